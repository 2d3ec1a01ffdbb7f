/*
 * Robolectric tests of KSAgent. Each test stocks ads under a position id through
 * KsAdSDK.getLoadManager().stock, loads and opens them through the agent, and checks the ordered
 * event names recorded on ADParam, its status and error fields, and the agent's maps keyed by
 * param id. Splash ads show in KSSplashActivity, which is started by intent, so the splash tests
 * take that intent from the shadow application and launch the activity themselves.
 */
package com.brilavan.ad.ADAgents;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilavan.ad.common.ADContainer;
import com.brilavan.ad.common.ADParam;
import com.brilavan.ad.nat.NativeMsgView;
import com.brilavan.core.kinetic.api.CoreManager;
import com.brilavan.mediation.ad.manager.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KSAgentTest {
    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new instance for each test, so every test gets a new agent with empty maps.
     */
    private final KSAgent agent = new KSAgent();
    private ADContainer container;

    @Before
    public void setUp() {
        CoreManager.getInstance().init(application);
        // Opens need an activity to show in; opensWithoutAnActivityOrLoadedDataFail checks the
        // case without one.
        container = new ADContainer(Robolectric.buildActivity(Activity.class).setup().get());
        KSAgent.initKsSDK(application, "90001");
    }

    /**
     * In these tests material type 1 renders as video, 2 needs an image with a usable URL, and 4
     * is rejected as unknown.
     */
    private static KsNativeAd nativeAd(int materialType, KsImage... images) {
        KsNativeAd ad = new KsNativeAd();
        ad.materialType = materialType;
        ad.appName = "Title";
        ad.adDescription = "Description";
        ad.imageList = List.of(images);
        return ad;
    }

    /**
     * Stocks the loader so a load for this position finds the given ads. For example, param(1,
     * 101, ad) gives id 1, which keys the agent's maps, and position "101". With no ads the
     * position is stocked empty, which differs from a position never stocked.
     */
    private static ADParam param(int id, long posId, Object... ads) {
        KsAdSDK.getLoadManager().stock(posId, ads);
        return new ADParam(id, String.valueOf(posId));
    }

    private KSSplashActivity runSplash() {
        // The agent starts the splash through the application, so the intent is read from the
        // shadow and launched here.
        Intent intent = shadowOf(application).getNextStartedActivity();
        KSSplashActivity splash = Robolectric.buildActivity(KSSplashActivity.class, intent).setup().get();
        ViewGroup adView = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        // Clicking the ad view and then its first child produces the click and closed events that
        // the splash tests expect.
        adView.performClick();
        adView.getChildAt(0).performClick();
        return splash;
    }

    @Test
    public void videoMessageAdShowsClicksAndCloses() {
        KsNativeAd ad = nativeAd(1);
        ad.videoCoverImage = new KsImage("cover");
        ad.videoView = new View(application);
        ADParam param = param(1, 101, ad);
        agent.loadMsg(param);
        // Type 1 with a video view loads with render type "video".
        assertEquals("video", param.nativeData.getRenderType());

        agent.openMsg(param, container);
        NativeMsgView view = agent.msgViews.get(1);
        assertTrue(view.isAttachedToWindow());
        assertEquals("Title", ((TextView) view.findViewById(R.id.msg_title)).getText().toString());
        // The ad's own video view must end up inside msg_media.
        assertEquals(ad.videoView.getParent(), view.findViewById(R.id.msg_media));
        view.performClick();
        view.findViewById(R.id.msg_close).performClick();

        // The close click detaches the view from its parent.
        assertNull(view.getParent());
        // The expected list has openSuccess both before and after show.
        assertEquals(List.of("dataLoaded", "loadSuccess", "openSuccess", "show", "openSuccess", "click", "closed"),
                param.events);
    }

    @Test
    public void splashShowsInItsActivityAndReportsToTheParam() {
        ADParam param = param(2, 201, new KsSplashScreenAd());
        agent.loadSplash(param);
        agent.openSplash(param, container);

        // The splash activity finishes itself after the clicks.
        assertTrue(runSplash().isFinishing());
        assertEquals(List.of("dataLoaded", "loadSuccess", "openSuccess", "show", "click", "closed"), param.events);
    }

    @Test
    public void standaloneSplashLoadsShowsAndTracks() {
        KsAdSDK.getLoadManager().stock(301, new KsSplashScreenAd());
        // Clears earlier logs, so get(0) below is the first ADParam log of this run.
        ShadowLog.clear();
        new KSSpalsh().openSplash("301", "90001", "key");

        KSSplashActivity splash = runSplash();
        // A standalone splash carries no ADParam, so its load is checked through the log instead.
        assertNull(splash.param);
        assertTrue(splash.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("ADParam").get(0).msg.contains("LOADSUCC"));
    }

    @Test
    public void rewardVideoIsRewardedThenCloses() {
        ADParam reward = param(4, 401, new KsRewardVideoAd());
        agent.loadVideo(reward);
        agent.openVideo(reward, container);
        // For reward video, reward is recorded before openSuccess.
        assertEquals(List.of("dataLoaded", "loadSuccess", "show", "reward", "openSuccess", "closed"), reward.events);
    }

    @Test
    public void interstitialOpensOnceItHasPlayed() {
        ADParam interstitial = param(5, 501, new KsFullScreenVideoAd());
        agent.loadInterstitial(interstitial);
        agent.openInterstitial(interstitial, container);
        // The interstitial records no reward step; openSuccess comes after show.
        assertEquals(List.of("dataLoaded", "loadSuccess", "show", "openSuccess", "closed"), interstitial.events);
    }

    @Test
    public void failedLoadsReportWhy() {
        // No ads are given, so the position is stocked empty and the load fails right after
        // dataLoaded.
        ADParam empty = param(6, 601);
        agent.loadMsg(empty);
        assertEquals(List.of("dataLoaded", "loadFail"), empty.events);

        // Position 699 is never stocked, and the test expects error code 40003.
        ADParam none = new ADParam(7, "699");
        agent.loadInterstitial(none);
        assertEquals("40003", none.errorCode);

        ADParam unknown = param(8, 602, nativeAd(4));
        agent.loadMsg(unknown);
        assertEquals("Msg is unknown type", unknown.errorMsg);

        // The only image has an empty URL; the load fails and nothing is kept for id 9.
        ADParam invalidImage = param(9, 603, nativeAd(2, new KsImage("")));
        agent.loadMsg(invalidImage);
        assertEquals("Img url is null", invalidImage.errorMsg);
        assertNull(agent.nativeAds.get(9));
    }

    @Test
    public void rewardVideoClosedEarlyOrBrokenFailsToOpen() {
        // Fires the listener events directly: play starts, then the page is dismissed with no
        // reward callback.
        KsRewardVideoAd dismissedEarly = new KsRewardVideoAd() {
            @Override
            public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
                listener.onVideoPlayStart();
                listener.onPageDismiss();
            }
        };
        ADParam early = param(10, 1001, dismissedEarly);
        agent.loadVideo(early);
        agent.openVideo(early, container);
        assertEquals("Video is not rewarded", early.errorMsg);
        // An early dismiss still ends as closed, with the error message set.
        assertEquals("closed", early.status);

        KsRewardVideoAd broken = new KsRewardVideoAd() {
            @Override
            public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
                // Play error with the values 3 and 7; errorCode must take the first one.
                listener.onVideoPlayError(3, 7);
            }
        };
        ADParam error = param(11, 1002, broken);
        agent.loadVideo(error);
        agent.openVideo(error, container);
        assertEquals("openFail", error.status);
        assertEquals("3", error.errorCode);
        // The failed ad is removed from rewardVideoAds.
        assertNull(agent.rewardVideoAds.get(11));
    }

    @Test
    public void opensWithoutAnActivityOrLoadedDataFail() {
        ADParam reward = param(12, 1201, new KsRewardVideoAd());
        agent.loadVideo(reward);
        // The container has a null activity.
        agent.openVideo(reward, new ADContainer(null));
        assertEquals("openFail", reward.status);

        ADParam interstitial = param(13, 1301, new KsFullScreenVideoAd());
        agent.loadInterstitial(interstitial);
        agent.openInterstitial(interstitial, null);
        assertEquals("openFail", interstitial.status);

        // This param was never loaded, so openMsg has no data to show.
        ADParam msg = new ADParam(14, "1401");
        agent.openMsg(msg, container);
        assertEquals("openFail", msg.status);
    }
}
