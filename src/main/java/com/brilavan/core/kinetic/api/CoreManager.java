/*
 * Holds the host application and the activity last created or resumed, for the rest of the library
 * to read. init stores the application and registers lifecycle callbacks that keep the activity
 * field current. An activity created before init is never seen until it resumes again. Both fields
 * are shared singleton state with no locking.
 */
package com.brilavan.core.kinetic.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the host application and the activity now in front. The host app calls init once at start.
 */
public class CoreManager {
    private static final CoreManager instance = new CoreManager();

    public Application application;
    public Activity activity;

    public static CoreManager getInstance() {
        return instance;
    }

    /**
     * A second call registers a second set of callbacks, and they all write the same field.
     */
    public void init(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                CoreManager.this.activity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume also updates it, so returning to an earlier activity makes it current
                // again.
                CoreManager.this.activity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The field is cleared only when the destroyed activity is the one held. With A
                // created and then B resumed, destroying A leaves B in place.
                if (CoreManager.this.activity == activity) {
                    CoreManager.this.activity = null;
                }
            }
        });
    }

    public Application getApplication() {
        return application;
    }

    public Activity getActivity() {
        return activity;
    }
}
