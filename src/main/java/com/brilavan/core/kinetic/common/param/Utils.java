package com.brilavan.core.kinetic.common.param;

import android.app.Application;
import android.provider.Settings;

import com.brilavan.core.kinetic.api.CoreManager;

public class Utils {
    /**
     * The project id: the host app's package name.
     */
    public static String get_prjid() {
        // Needs CoreManager.init first. Without it, getApplication returns null and this throws
        // NullPointerException.
        return CoreManager.getInstance().getApplication().getPackageName();
    }

    /**
     * The device id: the device's ANDROID_ID, since apps can no longer read the IMEI.
     */
    public static String get_imei() {
        // Needs CoreManager.init first. From Android 8 on, ANDROID_ID differs by app signing key.
        Application application = CoreManager.getInstance().getApplication();
        return Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
