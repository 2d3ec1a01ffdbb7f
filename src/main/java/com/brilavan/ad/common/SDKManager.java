package com.brilavan.ad.common;

import android.app.Activity;
import android.app.Application;

import com.brilavan.core.kinetic.api.CoreManager;

/**
 * The ad framework's view of the host app, handed on to CoreManager.
 */
public class SDKManager {
    /**
     * Both getters read CoreManager, so they return null until CoreManager.init has run.
     */
    private static final SDKManager instance = new SDKManager();

    public static SDKManager getInstance() {
        return instance;
    }

    public Application getApplication() {
        return CoreManager.getInstance().getApplication();
    }

    public Activity getCurrentActivity() {
        return CoreManager.getInstance().getActivity();
    }
}
