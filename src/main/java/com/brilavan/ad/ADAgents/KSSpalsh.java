/*
 * Loads and at once shows a splash ad outside the ADParam flow, and starts KSSplashActivity for
 * splash ads from either this class or KSAgent. The ad reaches the activity through the static
 * ksSplashScreenAd field, with the ADParam, when there is one, as an intent extra. Load outcomes
 * here are reported only as splash tracking events under the code kept in adCode.
 */
package com.brilavan.ad.ADAgents;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.brilavan.ad.common.ADContainer;
import com.brilavan.ad.common.ADParam;
import com.brilavan.ad.common.SDKManager;

public class KSSpalsh {
    public  String tag="KuaiShouSpalsh";
    /**
     * Static hand-off to KSSplashActivity; each showSplash call overwrites it.
     */
    public  static KsSplashScreenAd ksSplashScreenAd;
    /**
     * Last code requested by openSplash, used in the tracking events of its callbacks.
     */
    public static String adCode;

    /**
     * A null id or appId returns without any tracking event; appKey is only logged.
     */
    public void openSplash(String id,String appId,String appKey) {

        Log.i(tag,"openSplash - id = " + id + " appId = " + appId + "  appKey = " + appKey);

        if (id == null || appId == null) {
            Log.i(tag,"appId or code is null");
            return;
        }
        Log.i(tag,"Start load Splash");
        adCode =  id;

        // Initialises the SDK unless an earlier call already has.
        KSAgent.initKsSDK(SDKManager.getInstance().getApplication(), appId);
        KsScene scene = new KsScene.Builder(Long.parseLong(id)).build();

        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.i(tag,"Splash load failed;errorCode="+i+",errorMsg="+s);
                ADParam.splashTrack("kuaishou", ADParam.EVENTStatus.LOADFAIL, adCode);

            }

            @Override
            public void onRequestResult(int i) {
            	 Log.i(tag,"Splash onRequestResult "+i);
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                if (ksSplashScreenAd != null) {
                	Log.i(tag,"Splash load success");
                    // Shown straight away with no param or container, so the activity is started
                    // from the current activity.
                    KSSpalsh.showSplash(ksSplashScreenAd, null,null);
                    ADParam.splashTrack("kuaishou", ADParam.EVENTStatus.LOADSUCC, adCode);

                } else {
                    Log.i(tag,"Splash loaded,but is not ready");
                    ADParam.splashTrack("kuaishou", ADParam.EVENTStatus.LOADFAIL, adCode);

                }
            }
        });
    }

    /**
     * Stores the ad for KSSplashActivity before starting it. The param goes along as AD_PARAM only
     * when non-null, and without a container activity the SDK manager's current activity starts
     * it.
     */
    public static void showSplash(KsSplashScreenAd ksSplashAd,ADParam param,ADContainer container) {

         KSSpalsh.ksSplashScreenAd=ksSplashAd;

        Intent intent = new Intent(SDKManager.getInstance().getApplication(), KSSplashActivity.class);
        if(param!=null){
        	intent.putExtra("AD_PARAM",param);
        }
        if (container!=null&&container.getActivity()!=null)

            container.getActivity().startActivity(intent);
        else SDKManager.getInstance().getCurrentActivity().startActivity(intent);



    }
}
