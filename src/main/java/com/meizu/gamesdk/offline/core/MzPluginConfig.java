/*
 * Binds the offline plugin's service by a fixed action and package and turns each connect or
 * disconnect into a call to MzGameCenterPlatform.onPluginConnected.
 */
package com.meizu.gamesdk.offline.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.meizu.offline.IPluginGameCenterPlatform;

/**
 * Connects the game to the offline plugin's service and hands the plugin to MzGameCenterPlatform.
 */
public class MzPluginConfig {
    private static final String TAG = "MzPluginConfig";
    public static final String ACTION = "com.meizu.gameservice.offline.PLUGIN_SERVICE";
    public static final String PLUGIN_PACKAGE = "com.meizu.gamecenter.service";

    public static Context context;

    /**
     * Must run before onCreate, which binds through this context.
     */
    public static void attachBaseContext(Context base) {
        context = base;
    }

    public static void onCreate() {
        Intent intent = new Intent(ACTION).setPackage(PLUGIN_PACKAGE);
        // BIND_AUTO_CREATE starts the plugin service if it is not already running.
        boolean bound = context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                MzGameCenterPlatform.onPluginConnected(IPluginGameCenterPlatform.Stub.asInterface(service));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Passing null makes the platform stop using the plugin, so init and
                // onActivityCreate stay pending until a later connect delivers them.
                MzGameCenterPlatform.onPluginConnected(null);
            }
        }, Context.BIND_AUTO_CREATE);
        // When bindService returns false no connection ever arrives, and singlePay answers with
        // CODE_PLUGIN_UNAVAILABLE.
        Log.i(TAG, "offline plugin bind: " + bound);
    }
}
