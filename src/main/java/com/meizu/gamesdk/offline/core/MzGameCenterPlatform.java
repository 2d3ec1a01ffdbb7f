package com.meizu.gamesdk.offline.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gameservice.offline.IPluginCallback;
import com.meizu.offline.IPluginGameCenterPlatform;

/**
 * The game's side of the offline platform: its calls reach the plugin through
 * IPluginGameCenterPlatform. init and onActivityCreate are kept pending until a plugin is
 * connected, and sent then.
 */
public class MzGameCenterPlatform {
    private static final String TAG = "MzGameCenterPlatform";
    /** Pay result when no plugin is connected. */
    public static final int CODE_PLUGIN_UNAVAILABLE = 1;

    /**
     * Set on connect and set to null on disconnect by MzPluginConfig's connection. While it is
     * null, calls stay pending or report unavailable.
     */
    public static IPluginGameCenterPlatform plugin;
    public static Bundle pendingInit;
    public static Bundle pendingActivityCreate;

    /**
     * On a disconnect this gets null. sendPending then returns at once and the pending bundles are
     * kept.
     */
    static void onPluginConnected(IPluginGameCenterPlatform connected) {
        plugin = connected;
        sendPending();
    }

    /** Sends what is pending once a plugin is connected; what could not be sent stays pending. */
    private static void sendPending() {
        if (plugin == null) {
            return;
        }
        try {
            // Each bundle is cleared only after its call returns. A RemoteException keeps it, and
            // any later one, pending for the next connection.
            if (pendingInit != null) {
                plugin.init(pendingInit);
                pendingInit = null;
            }
            if (pendingActivityCreate != null) {
                plugin.onActivityCreate(pendingActivityCreate);
                pendingActivityCreate = null;
            }
        } catch (RemoteException e) {
            Log.w(TAG, e);
        }
    }

    public static void init(Context context, String appId, String appKey) {
        Bundle bundle = new Bundle();
        bundle.putString("packageName", context.getPackageName());
        bundle.putString("appId", appId);
        bundle.putString("appKey", appKey);
        // Replaces an init that is still pending, so only the latest one is ever sent.
        pendingInit = bundle;
        sendPending();
    }

    public static void onActivityCreate(Activity activity) {
        Bundle bundle = new Bundle();
        // A null activity still produces a pending, empty bundle.
        if (activity != null) {
            bundle.putString("activity", activity.getClass().getName());
        }
        pendingActivityCreate = bundle;
        sendPending();
    }

    /**
     * Asks the plugin to pay; its answer reaches the listener on the main thread.
     */
    public static void singlePay(Activity activity, Bundle bundle, final MzPayListener listener) {
        // Main-looper handler, so the listener always runs on the main thread. The plugin's answer
        // arrives on a binder thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        if (plugin != null) {
            try {
                plugin.singlePay(bundle, new IPluginCallback.Stub() {
                    @Override
                    public void onResult(final int code, final Bundle info, final String msg) {
                        handler.post(() -> listener.onPayResult(code, info, msg));
                    }
                });
                // Returns only once the call went out. A RemoteException falls through to the
                // unavailable result.
                return;
            } catch (RemoteException e) {
                Log.w(TAG, e);
            }
        }
        // Posted, not called directly, so the listener runs after singlePay returns, just as on
        // the plugin path.
        handler.post(() -> listener.onPayResult(CODE_PLUGIN_UNAVAILABLE, null, "offline plugin is not connected"));
    }
}
