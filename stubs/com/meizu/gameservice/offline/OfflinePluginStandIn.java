/*
 * Stand-in for Meizu's offline game plugin, a billing service that can't be had here. Not the
 * real plugin: it takes no payment. singlePay answers unpaid unless a test's own call sets
 * payCode to 0; its other calls answer plainly.
 */
package com.meizu.gameservice.offline;

import android.os.Bundle;
import android.os.RemoteException;

import com.meizu.offline.IPluginGameCenterPlatform;

public class OfflinePluginStandIn extends IPluginGameCenterPlatform.Stub {
    public static final int UNPAID = 1;

    /** What singlePay answers; only a test sets it. */
    public int payCode = UNPAID;
    public Bundle initBundle;
    public Bundle activityBundle;
    public Bundle lastPayBundle;

    @Override
    public void init(Bundle bundle) {
        initBundle = bundle;
    }

    @Override
    public void onActivityCreate(Bundle bundle) {
        activityBundle = bundle;
    }

    @Override
    public void singlePay(Bundle bundle, IPluginCallback callback) throws RemoteException {
        lastPayBundle = bundle;
        if (callback == null) {
            return;
        }
        if (bundle == null) {
            callback.onResult(UNPAID, null, "no order");
            return;
        }
        Bundle info = new Bundle();
        info.putString("orderId", bundle.getString("orderId"));
        callback.onResult(payCode, info, payCode == 0 ? "paid" : "unpaid");
    }

    @Override
    public void login(Bundle bundle, IPluginCallback callback) throws RemoteException {
        if (callback != null) {
            callback.onResult(UNPAID, null, "no account");
        }
    }

    @Override
    public void logout(Bundle bundle, IPluginCallback callback) throws RemoteException {
        if (callback != null) {
            callback.onResult(0, null, "logged out");
        }
    }

    @Override
    public void orderQueryConfirm(IPluginCallback callback) throws RemoteException {
        if (callback != null) {
            callback.onResult(0, null, "no orders");
        }
    }

    @Override
    public void submitSMSPayoff(Bundle bundle) {
    }
}
