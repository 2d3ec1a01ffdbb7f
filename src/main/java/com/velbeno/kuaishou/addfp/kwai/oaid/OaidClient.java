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

    public OaidCallback kwaiSignatureCaller;

    public String oaid = "";

    public String auxiliaryId = "";

    public String reserveId = "";

    public boolean available = false;

    public OaidClient(Context context, OaidCallback kwaiSignatureCaller) {
        this.context = context;
        this.kwaiSignatureCaller = kwaiSignatureCaller;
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
    public final void requestOaid(OaidCallback kwaiSignatureCaller) {
        if (kwaiSignatureCaller != null) {
            this.kwaiSignatureCaller = kwaiSignatureCaller;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                String xiaoMiOaid = Settings.Global.getString(context.getContentResolver(), "pps_oaid");
                if (!TextUtils.isEmpty(xiaoMiOaid)) {
                    oaid = xiaoMiOaid;
                    available = true;
                    if (this.kwaiSignatureCaller != null) {
                        this.kwaiSignatureCaller.onResult(true, this);
                    }
                }
            } catch (Throwable e2) {
            }
        }
        this.connector.bind(this);
    }

    @Override
    public final void onOaidReceived(String oaid) {
        try {
            if (!TextUtils.isEmpty(oaid)) {
                if (oaid.equals(this.oaid)) {
                    return;
                }
            }
            this.oaid = oaid;
            if (!TextUtils.isEmpty(this.oaid)) {
                available = true;
                if (this.kwaiSignatureCaller != null) {
                    this.kwaiSignatureCaller.onResult(true, this);
                }
            } else {
                if (this.kwaiSignatureCaller != null) {
                    this.kwaiSignatureCaller.onResult(false, null);
                }
            }
        } catch (Throwable e2) {
            ErrorLogger.log(e2);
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
        if (this.kwaiSignatureCaller != null) {
            this.kwaiSignatureCaller.onResult(false, this);
        }
    }
}
