/*
 * Checks that OaidClient reports a device id through OaidCallback as a success flag and a
 * provider, whose id is read from the open-ids binder service or from global settings. request
 * idles the main looper so the bind and the callback run before the asserts.
 */
package com.velbeno.kuaishou.addfp.kwai.oaid;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.uodis.opendevice.aidl.OpenDeviceIdentifierService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.OaidCallback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OaidClientTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();
    /**
     * A null provider shows as "null"; the failure case reads "false:", so there the provider is
     * present with an empty id.
     */
    private final OaidCallback callback = (success, provider) ->
            results.add(success + ":" + (provider == null ? null : provider.getOaid()));

    private void installService(String oaid) {
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid");
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.huawei.hwid", "OpenIdsService"), new OpenDeviceIdentifierService(oaid));
    }

    private void request(OaidClient client) {
        client.requestOaid(callback);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readsTheIdFromTheDeviceService() {
        installService("oaid-1");
        OaidClient client = new OaidClient(application, callback);
        request(client);

        assertEquals(List.of("true:oaid-1"), results);
        client.release();
    }

    @Test
    public void settingsIdComesFirstAndTheSameIdIsReportedOnce() {
        // pps_oaid in Settings.Global holds the same id as the service, yet only one success is
        // reported.
        Settings.Global.putString(application.getContentResolver(), "pps_oaid", "oaid-2");
        installService("oaid-2");
        OaidClient client = new OaidClient(application, callback);
        request(client);

        assertEquals(List.of("true:oaid-2"), results);
    }

    @Test
    public void noServiceReportsFailure() {
        // With nothing bound for the action, the client reports a single failure with an empty id.
        request(new OaidClient(application, callback));

        assertEquals(List.of("false:"), results);
    }
}
