/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service that can't be had here.
 * Not the real SDK: a plain replacement with only the members this library calls.
 */
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    public static Context context;
    public static SdkConfig config;
    public static final KsLoadManager loadManager = new KsLoadManager();

    public static void init(Context appContext, SdkConfig sdkConfig) {
        context = appContext;
        config = sdkConfig;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
