/*
 * Reads values from the host app's manifest meta-data through the application that CoreManager
 * holds. Shared as a single instance.
 */
package com.brilavan.pay.manager;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.brilavan.core.kinetic.api.CoreManager;

public class PayManagerImpl {
    private static final PayManagerImpl instance = new PayManagerImpl();

    public static PayManagerImpl getInstance() {
        return instance;
    }

    /**
     * The app's manifest meta-data value for the key, as text; null when absent.
     */
    public String modifyMeta(String key) {
        Application application = CoreManager.getInstance().getApplication();
        try {
            Bundle metaData = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Any stored type is turned into text. A manifest integer meta-data value of 42, for
            // example, comes back as "42".
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package is treated the same as a missing key.
            return null;
        }
    }
}
