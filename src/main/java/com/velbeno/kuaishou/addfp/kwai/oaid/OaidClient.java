/*
 * Fetches a device identifier and reports it through a callback. On API 24 and up, requestOaid
 * first tries a value in the global settings store and reports at once if one is found. It then
 * binds a service through the connector, which calls back onOaidReceived with the service's value
 * or onServiceFailed. oaid and available are shared between these paths, and release unbinds.
 */
package com.velbeno.kuaishou.addfp.kwai.oaid;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import com.velbeno.kuaishou.addfp.kwai.identifier.OaidProvider;

import unnamed.ErrorLogger;
import unnamed.OaidCallback;
import unnamed.OaidConnectionListener;
import unnamed.OaidServiceConnector;

public final class OaidClient implements OaidConnectionListener, OaidProvider {
    public OaidServiceConnector connector;
    public Context context;

    public OaidCallback callback;

    public String oaid = "";

    public String auxiliaryId = "";

    public String reserveId = "";

    public boolean available = false;

    public OaidClient(Context context, OaidCallback callback) {
        this.context = context;
        this.callback = callback;
        this.connector = new OaidServiceConnector(context);
    }

    @Override
    public final boolean isLimited() {
        return false;
    }

    @Override
    public final String getOaid() {
        return oaid;
    }

    @Override
    public final boolean isAvailable() {
        return available;
    }

    @Override
    public final IBinder asBinder() {
        return null;
    }

    @Override
    public final void requestOaid(OaidCallback callback) {
        // A null argument keeps the callback given to the constructor.
        if (callback != null) {
            this.callback = callback;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                String settingsOaid = Settings.Global.getString(context.getContentResolver(), "pps_oaid");
                if (!TextUtils.isEmpty(settingsOaid)) {
                    oaid = settingsOaid;
                    available = true;
                    if (this.callback != null) {
                        this.callback.onResult(true, this);
                    }
                }
            } catch (Throwable e) {
            }
        }
        // Binding happens even after a settings hit, so the service can still deliver a value
        // later.
        this.connector.bind(this);
    }

    @Override
    public final void onOaidReceived(String oaid) {
        try {
            if (!TextUtils.isEmpty(oaid)) {
                // A non-empty value equal to the one already held, such as one from settings, is
                // dropped so the callback is not fired twice for it.
                if (oaid.equals(this.oaid)) {
                    return;
                }
            }
            this.oaid = oaid;
            if (!TextUtils.isEmpty(this.oaid)) {
                available = true;
                if (this.callback != null) {
                    this.callback.onResult(true, this);
                }
            } else {
                // An empty or null value reports false with no provider, and available keeps any
                // earlier true value.
                if (this.callback != null) {
                    this.callback.onResult(false, null);
                }
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public final void release() {
        if (this.connector != null) {
            this.connector.unbind();
        }
    }

    @Override
    public final void onServiceFailed() {
        // A failure passes this client, unlike the empty-value case, which passes null.
        if (this.callback != null) {
            this.callback.onResult(false, this);
        }
    }
}
