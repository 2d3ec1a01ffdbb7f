/*
 * Plays the host app under Robolectric and drives several library features in turn, printing what
 * each one reports: the shine text view, the watermark checks, the OAID lookup, MeizuAgent
 * payment, LoginController login and KSAgent ads. run sets up the shared state first. Log output
 * goes to the console, CoreManager gets the application and tracks the activity built next, and
 * that one activity hosts every scenario. Services that the library binds to are answered by local
 * binder objects registered on the shadow application. The main looper is idled by hand so that
 * callbacks posted to it are delivered.
 */
package com.brilavan.example;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilavan.ad.ADAgents.KSAgent;
import com.brilavan.ad.ADAgents.KSSpalsh;
import com.brilavan.ad.ADAgents.KSSplashActivity;
import com.brilavan.ad.common.ADContainer;
import com.brilavan.ad.common.ADParam;
import com.brilavan.ad.nat.LightTextView;
import com.brilavan.ad.nat.NativeMsgView;
import com.brilavan.core.common.ui.UIConmentUtil;
import com.brilavan.core.kinetic.api.CoreManager;
import com.brilavan.mediation.ad.manager.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.brilavan.pay.manager.PayParams;
import com.brilavan.pay.meizu.MeizuAgent;
import com.meizu.gamecenter.GameServiceStandIn;
import com.meizu.gamesdk.controller.LoginController;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.model.GameAppInfo;
import com.meizu.gamesdk.offline.core.MzPluginConfig;
import com.meizu.gameservice.offline.OfflinePluginStandIn;
import com.uodis.opendevice.aidl.OpenDeviceIdentifierService;
import com.velbeno.kuaishou.addfp.kwai.oaid.OaidClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import unnamed.OaidCallback;
import unnamed.WatermarkImage;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's example: plays the host app's part under Robolectric and runs the library's jobs,
 * printing what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadmeExample {

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output, such as the events ADParam and BasePayAgent log, to the
        // console so it appears next to the printed results.
        ShadowLog.stream = System.out;
        Application application = RuntimeEnvironment.getApplication();
        // This must come before buildActivity. It registers the lifecycle callbacks, so the
        // activity's create and resume are seen and CoreManager.getActivity returns it afterwards.
        CoreManager.getInstance().init(application);
        // setup() takes the activity through create, start and resume, and it becomes visible.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();

        shineText(activity);
        watermark();
        oaid(application);
        meizuPay(application, activity);
        meizuLogin(application, activity);
        kuaishouAds(application, activity);
    }

    private void kuaishouAds(Application application, Activity activity) {
        // The app id given here is the same one passed to KSSpalsh.openSplash further down.
        KSAgent.initKsSDK(application, "90001");
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // materialType 1 comes with a video cover and a video view. The second ad uses
        // materialType 2 with an image list.
        KsNativeAd video = new KsNativeAd();
        video.materialType = 1;
        video.appName = "Star Racer";
        video.adDescription = "Race your friends on any road";
        video.videoCoverImage = new KsImage("https://ads.example/cover.jpg");
        video.videoView = new View(application);
        KsNativeAd image = new KsNativeAd();
        image.materialType = 2;
        image.interactionType = 2;
        image.appName = "Garden Match";
        image.adDescription = "Three in a row, every day";
        image.imageList = List.of(new KsImage("https://ads.example/garden.jpg"));
        // Each stocked ad is keyed by the code that the matching ADParam carries. Code 9999, used
        // at the end, is never stocked.
        loadManager.stock(1001, video);
        loadManager.stock(1002, image);
        loadManager.stock(2001, new KsSplashScreenAd());
        loadManager.stock(3001, new KsRewardVideoAd());
        loadManager.stock(4001, new KsFullScreenVideoAd());

        KSAgent agent = new KSAgent();
        ADContainer container = new ADContainer(activity);
        // Ids 1 and 2 carry codes 1001 (the video ad) and 1002 (the image ad). Each goes through
        // load and open, and then its view is looked up in KSAgent.msgViews by param id.
        for (ADParam param : new ADParam[]{new ADParam(1, "1001"), new ADParam(2, "1002")}) {
            agent.loadMsg(param);
            agent.openMsg(param, container);
            NativeMsgView view = agent.msgViews.get(param.getId());
            // The check for "video shown" is true only when msg_media holds exactly one child.
            // NativeMsgView.renderView adds the media view only for render type "video" with a
            // media view set.
            System.out.println("Message ad " + param.getCode() + ": "
                    + ((TextView) view.findViewById(R.id.msg_title)).getText() + " | "
                    + ((TextView) view.findViewById(R.id.msg_desc)).getText() + " | button "
                    + ((LightTextView) view.findViewById(R.id.msg_button)).getTxt().getText() + " | video shown: "
                    + (((ViewGroup) view.findViewById(R.id.msg_media)).getChildCount() == 1));
            // The view is clicked first and then its close control, so the print that follows
            // shows the events those clicks left on the param.
            view.performClick();
            view.findViewById(R.id.msg_close).performClick();
            print(param);
        }

        // The splash runs twice. The first run goes through KSAgent with a param. The second goes
        // through KSSpalsh directly, so the activity gets no AD_PARAM extra and reports
        // "standalone".
        ADParam splash = new ADParam(3, "2001");
        agent.loadSplash(splash);
        agent.openSplash(splash, container);
        runSplash(application);
        print(splash);
        new KSSpalsh().openSplash("2001", "90001", "ks-key");
        runSplash(application);

        ADParam reward = new ADParam(4, "3001");
        agent.loadVideo(reward);
        agent.openVideo(reward, container);
        print(reward);
        ADParam interstitial = new ADParam(5, "4001");
        agent.loadInterstitial(interstitial);
        agent.openInterstitial(interstitial, container);
        print(interstitial);
        ADParam noAd = new ADParam(6, "9999");
        agent.loadVideo(noAd);
        print(noAd);
    }

    /** Runs the splash activity that was started, clicks the ad and skips it. */
    private void runSplash(Application application) {
        // Robolectric records a started activity but does not launch it. The next started Intent
        // is taken off the queue and the activity is built from it by hand, extras included.
        Intent intent = shadowOf(application).getNextStartedActivity();
        KSSplashActivity splash = Robolectric.buildActivity(KSSplashActivity.class, intent).setup().get();
        // setContentView puts the splash view under android.R.id.content, so it is child 0 there.
        ViewGroup adView = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        adView.performClick();
        adView.getChildAt(0).performClick();
        // isFinishing turns true once the activity's listener has called finish, which it does on
        // show end and on show error.
        System.out.println("Splash activity shown" + (splash.param == null ? " standalone" : "")
                + ", finished: " + splash.isFinishing());
    }

    private void print(ADParam param) {
        // errorCode and errorMsg are printed only when errorMsg is set, for example after
        // setStatusLoadFail or openFail.
        System.out.println("ADParam " + param.getId() + " (" + param.getCode() + "): status " + param.status
                + ", events " + param.events + (param.errorMsg == null ? ""
                : ", error " + param.errorCode + " " + param.errorMsg));
    }

    private void meizuLogin(Application application, Activity activity) throws InterruptedException {
        // Binding an Intent with this action and package now connects to the given binder object,
        // which holds an account name and uid.
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.meizu.account.auth.service").setPackage("com.meizu.gamecenter.service"),
                new ComponentName("com.meizu.gamecenter.service", "AccountAuthService"),
                new GameServiceStandIn("player_one", "10086"));
        // This is a one-element array so the lambda can set the flag; a plain local boolean would
        // have to be effectively final.
        boolean[] answered = {false};
        MzLoginListener listener = (code, account, msg) -> {
            answered[0] = true;
            System.out.println("Meizu login: code " + code + ", account "
                    + (account == null ? null : account.getName() + "/" + account.getUid() + "/" + account.getToken())
                    + ", msg " + msg);
        };
        GameAppInfo appInfo = new GameAppInfo("2810391", "5f0c8e2a41d7");
        new LoginController(activity, listener, appInfo).sendRequest(1);
        // The login answer arrives through background work, so the main looper is pumped until the
        // listener has run.
        waitFor(answered);

        // From here on, bindService for this action returns false, so the second login runs
        // without the service.
        shadowOf(application).declareActionUnbindable("com.meizu.account.auth.service");
        // The flag is reset before the second request. Otherwise waitFor would return at once on
        // the first answer.
        answered[0] = false;
        new LoginController(activity, listener, appInfo).sendRequest(1);
        waitFor(answered);
    }

    /** Runs the main looper until the background work has answered, for ten seconds at most. */
    private void waitFor(boolean[] answered) throws InterruptedException {
        // Runs at most 1000 rounds of idle plus a 10 ms sleep. Each idle runs whatever background
        // threads have posted to the paused main looper.
        for (int i = 0; i < 1000 && !answered[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle delivers anything posted in the same round that set the flag.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void meizuPay(Application application, Activity activity) {
        // These keys go straight into the package's applicationInfo.metaData, so a
        // getApplicationInfo lookup with GET_META_DATA finds them, as PayManagerImpl.modifyMeta
        // does.
        Bundle meta = new Bundle();
        meta.putString("wb_meizu_app_id", "2810391");
        meta.putString("wb_meizu_app_key", "5f0c8e2a41d7");
        meta.putString("wb_meizu_app_secret", "b7e19d03c2aa");
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
                .applicationInfo.metaData = meta;
        // Binding an Intent with MzPluginConfig.ACTION in the plugin package now connects to an
        // OfflinePluginStandIn.
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(MzPluginConfig.ACTION).setPackage(MzPluginConfig.PLUGIN_PACKAGE),
                new ComponentName(MzPluginConfig.PLUGIN_PACKAGE, "OfflinePluginService"), new OfflinePluginStandIn());

        MeizuAgent agent = new MeizuAgent();
        agent.setPayFinishListener(params -> System.out.println("Meizu pay " + params.getPayId()
                + ": result " + params.getPayResult() + ", reason " + params.getReason()));
        System.out.println("MeizuAgent.init: " + agent.init(application));
        // Runs the main-looper work queued during init before the first payment starts.
        shadowOf(Looper.getMainLooper()).idle();
        // The two payments are both 600 cents and differ only in pay id. FeeInfo.getFeeItem needs
        // both the pay id and the price to match an item.
        agent.pay(activity, new PayParams(2, 600));
        shadowOf(Looper.getMainLooper()).idle();
        agent.pay(activity, new PayParams(9, 600));
    }

    private void oaid(Application application) {
        // Binding this action in this package now reaches an OpenDeviceIdentifierService that
        // holds a fixed id.
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid");
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.huawei.hwid", "OpenIdsService"),
                new OpenDeviceIdentifierService("device-oaid-5f3a"));
        OaidCallback callback = (success, provider) -> System.out.println("OAID result: " + success
                + ", id: " + (provider == null ? null : provider.getOaid()));
        new OaidClient(application, callback).requestOaid(callback);
        // Delivers the callback if it was posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        // The second request runs with a value stored under "pps_oaid" in Settings.Global; the
        // first ran without one.
        Settings.Global.putString(application.getContentResolver(), "pps_oaid", "settings-oaid-77c1");
        new OaidClient(application, callback).requestOaid(callback);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void shineText(Activity activity) throws InterruptedException {
        LightTextView light = new LightTextView(activity);
        light.setText("Download now");
        activity.setContentView(light);
        // Measures at most 480 by 800 pixels and lays the view out at its measured size. There is
        // no real drawing, so pre-draw listeners are fired by hand.
        light.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        light.layout(0, 0, light.getMeasuredWidth(), light.getMeasuredHeight());
        light.getViewTreeObserver().dispatchOnPreDraw();
        System.out.println("LightTextView text: " + light.getTxt().getText()
                + ", size: " + light.getMeasuredWidth() + "x" + light.getMeasuredHeight());
        // The shine's offset is read before and after 300 ms of wall time to show whether it
        // moved.
        int offset = light.badgeView.offset;
        Thread.sleep(300);
        System.out.println("Shine offset moved from " + offset + " to " + light.badgeView.offset);
        // The shine re-lays itself out on every frame; it leaves the window before the looper runs.
        UIConmentUtil.removeView(light);
    }

    private void watermark() {
        System.out.println("WatermarkImage.PrepareImage(): " + WatermarkImage.PrepareImage());
        System.out.println("WatermarkImage.CheckWatermarkData(): " + WatermarkImage.CheckWatermarkData());
    }
}
