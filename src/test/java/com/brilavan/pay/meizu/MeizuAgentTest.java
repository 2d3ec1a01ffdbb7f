/*
 * Drives MeizuAgent against an in-process plugin binder, which Robolectric returns when anything
 * binds the plugin's action and package, with app id, key and secret set in the application's
 * manifest metadata. Each pay call idles the main looper so the agent's answer lands before the
 * asserts. The finish listener keeps every PayParams the agent reports, in order. The tests check
 * the order bundle sent to the plugin, the result codes before init and for bad items, how the
 * plugin's answer codes map to results and reasons, and a proxy/stub round trip.
 */
package com.brilavan.pay.meizu;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.brilavan.core.kinetic.api.CoreManager;
import com.brilavan.pay.manager.PayParams;
import com.meizu.gamesdk.offline.core.MzGameCenterPlatform;
import com.meizu.gamesdk.offline.core.MzPluginConfig;
import com.meizu.gameservice.offline.IPluginCallback;
import com.meizu.gameservice.offline.OfflinePluginStandIn;
import com.meizu.offline.IPluginGameCenterPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeizuAgentTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private final OfflinePluginStandIn plugin = new OfflinePluginStandIn();
    private final MeizuAgent agent = new MeizuAgent();
    private final List<PayParams> finished = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // Clears the static plugin reference so a connection left by an earlier test does not
        // carry into this one.
        MzGameCenterPlatform.plugin = null;
        CoreManager.getInstance().init(application);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle meta = new Bundle();
        meta.putString("wb_meizu_app_id", "2810391");
        meta.putString("wb_meizu_app_key", "key");
        meta.putString("wb_meizu_app_secret", "secret");
        // Writes the metadata into the package info Robolectric keeps; init reads wb_meizu_app_id
        // from it and passes it to the plugin as appId.
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
                .applicationInfo.metaData = meta;
        agent.setPayFinishListener(finished::add);
    }

    /**
     * Tests that want a plugin call this before init; without it the bind finds no service, as
     * failsWithNoPluginConnected shows.
     */
    private void connectPlugin() {
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(MzPluginConfig.ACTION).setPackage(MzPluginConfig.PLUGIN_PACKAGE),
                new ComponentName(MzPluginConfig.PLUGIN_PACKAGE, "Plugin"), plugin);
    }

    private PayParams pay(int payId, int price) {
        PayParams params = new PayParams(payId, price);
        agent.pay(activity, params);
        // The agent's answer is posted to the main looper, so it is only on params after the idle.
        shadowOf(Looper.getMainLooper()).idle();
        return params;
    }

    @Test
    public void paysThroughThePluginAndAnswersUnpaidUntilTheTestPays() {
        connectPlugin();
        assertTrue(agent.init(application));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2810391", plugin.initBundle.getString("appId"));

        // The plugin's default payCode 1 answers unpaid and becomes result 1; pay id 2 becomes pay
        // code MZ002.
        PayParams unpaid = pay(2, 600);
        assertEquals(1, unpaid.getPayResult());
        assertEquals("MZ002", unpaid.getPayCode());
        Bundle order = plugin.lastPayBundle;
        // The price of 600 reaches the plugin as the amount "6.0".
        assertEquals("6.0", order.getString("amount"));
        assertEquals("Starter pack", order.getString("productSubject"));
        // Only the sign's form is checked: 32 lowercase hex digits.
        assertTrue(order.getString("sign").matches("[0-9a-f]{32}"));

        // With payCode 0 the plugin answers "paid", which the agent reports as result 0.
        plugin.payCode = 0;
        PayParams paid = pay(2, 600);
        assertEquals(0, paid.getPayResult());
        assertEquals("支付成功", paid.getReason());
        // Both the unpaid and the paid call reach the listener as the same objects, in call order.
        assertEquals(List.of(unpaid, paid), finished);
    }

    @Test
    public void refusesBeforeInitAndForAnItemTheFeeFileLacks() {
        // Before init the agent refuses with -2 and still reports to the listener.
        assertEquals(-2, pay(2, 600).getPayResult());

        connectPlugin();
        agent.init(application);
        shadowOf(Looper.getMainLooper()).idle();
        // Unknown pay id 9 and known id 2 at price 100 instead of 600 both give -3, and each of
        // the three refusals reaches the listener.
        assertEquals(-3, pay(9, 600).getPayResult());
        assertEquals(-3, pay(2, 100).getPayResult());
        assertEquals(3, finished.size());
    }

    @Test
    public void mapsThePluginsCodes() {
        connectPlugin();
        agent.init(application);
        shadowOf(Looper.getMainLooper()).idle();
        // Each pair is the plugin's code, then the expected result: 2 gives 2, while 6, 5 and 7
        // all give 1, with the reason at the same index in reasons.
        int[][] cases = {{2, 2}, {6, 1}, {5, 1}, {7, 1}};
        String[] reasons = {"支付取消", "重复支付", "支付验证失败", "支付失败"};
        for (int i = 0; i < cases.length; i++) {
            plugin.payCode = cases[i][0];
            PayParams params = pay(1, 100);
            assertEquals(cases[i][1], params.getPayResult());
            assertEquals(reasons[i], params.getReason());
        }
        // Code -1 reaches no listener: the count stays at four, one per mapped case.
        plugin.payCode = -1;
        pay(1, 100);
        assertEquals(cases.length, finished.size());
    }

    @Test
    public void failsWithNoPluginConnected() {
        agent.init(application);
        shadowOf(Looper.getMainLooper()).idle();

        // With no plugin bound, pay after init fails with result 1 and the same reason as plugin
        // code 7.
        PayParams params = pay(1, 100);
        assertEquals(1, params.getPayResult());
        assertEquals("支付失败", params.getReason());
    }

    @Test
    public void pluginCallIsMarshalledThroughProxyAndStub() throws Exception {
        List<String> answers = new ArrayList<>();
        // The proxy wraps the stub as its own IBinder, so the call goes through Parcel marshalling
        // and onTransact in process, and the answer arrives before singlePay returns.
        IPluginGameCenterPlatform proxy = new IPluginGameCenterPlatform.Stub.Proxy(plugin);
        Bundle order = new Bundle();
        order.putString("orderId", "42");
        proxy.singlePay(order, new IPluginCallback.Stub() {
            @Override
            public void onResult(int code, Bundle info, String msg) {
                answers.add(code + ":" + info.getString("orderId") + ":" + msg);
            }
        });

        assertEquals("42", plugin.lastPayBundle.getString("orderId"));
        // The default payCode 1 answers "unpaid" and echoes the orderId back in the info bundle.
        assertEquals(List.of("1:42:unpaid"), answers);
    }
}
