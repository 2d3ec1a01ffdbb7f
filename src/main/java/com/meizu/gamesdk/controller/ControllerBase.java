package com.meizu.gamesdk.controller;

import android.app.Activity;

/**
 * Gives a failed service bind one more try before the failure is reported.
 */
public abstract class ControllerBase {
    public boolean serviceRecoverable = true;

    public abstract void retryBind();

    public void recoverService(Activity activity) {
        // Cleared before the retry, so a second failure is no longer recoverable. Nothing here
        // sets it back to true.
        serviceRecoverable = false;
        retryBind();
    }
}
