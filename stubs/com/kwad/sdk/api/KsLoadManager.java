/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service that can't be had here.
 * Not the real SDK: a plain replacement with only the members this library calls.
 */
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers each load with the ads the host stocked for the scene's posId (see stock), and with
 * onError for a posId with none or before KsAdSDK.init.
 */
public class KsLoadManager {
    public static final int ERROR_NO_AD = 40003;
    public static final int ERROR_NOT_INIT = 40001;

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);

        void onRequestResult(int adNumber);
    }

    public final Map<Long, List<Object>> stocked = new HashMap<>();

    /** The host's one call: the ads that loads for this posId answer with (none for an empty load). */
    public void stock(long posId, Object... ads) {
        stocked.put(posId, Arrays.asList(ads));
    }

    /** The stocked ads of the given kind, or null after reporting the error. */
    private <T> List<T> adsFor(KsScene scene, Class<T> kind, ErrorSink errors) {
        if (KsAdSDK.config == null) {
            errors.onError(ERROR_NOT_INIT, "SDK is not initialised");
            return null;
        }
        List<Object> ads = stocked.get(scene.posId);
        if (ads == null) {
            errors.onError(ERROR_NO_AD, "no ad for posId " + scene.posId);
            return null;
        }
        List<T> result = new ArrayList<>();
        for (Object ad : ads) {
            if (kind.isInstance(ad) && result.size() < scene.adNum) {
                result.add(kind.cast(ad));
            }
        }
        return result;
    }

    private interface ErrorSink {
        void onError(int code, String msg);
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        List<KsNativeAd> ads = adsFor(scene, KsNativeAd.class, listener::onError);
        if (ads != null) {
            listener.onNativeAdLoad(ads);
        }
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        List<KsSplashScreenAd> ads = adsFor(scene, KsSplashScreenAd.class, listener::onError);
        if (ads != null) {
            listener.onRequestResult(ads.size());
            listener.onSplashScreenAdLoad(ads.isEmpty() ? null : ads.get(0));
        }
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        List<KsRewardVideoAd> ads = adsFor(scene, KsRewardVideoAd.class, listener::onError);
        if (ads != null) {
            listener.onRequestResult(ads.size());
            listener.onRewardVideoAdLoad(ads);
        }
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        List<KsFullScreenVideoAd> ads = adsFor(scene, KsFullScreenVideoAd.class, listener::onError);
        if (ads != null) {
            listener.onRequestResult(ads.size());
            listener.onFullScreenVideoAdLoad(ads);
        }
    }
}
