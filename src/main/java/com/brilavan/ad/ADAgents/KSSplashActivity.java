/*
 * Shows the splash ad that KSSpalsh holds in its static ksSplashScreenAd and turns each of the
 * ad's events into a call on the ADParam from the Intent. When the Intent has no "AD_PARAM" extra,
 * the ad is still shown and its events change nothing, except that show end and show error finish
 * the activity.
 */
package com.brilavan.ad.ADAgents;

import android.app.Activity;
import android.os.Bundle;

import com.brilavan.ad.common.ADParam;
import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * Shows the splash ad that KSSpalsh handed over, and reports it to the param that came with the
 * Intent (none on the standalone path).
 */
public class KSSplashActivity extends Activity {
    /**
     * Public so the caller can read it after setup. It is null on the standalone path.
     */
    public ADParam param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when the Intent has no "AD_PARAM" extra.
        param = (ADParam) getIntent().getSerializableExtra("AD_PARAM");
        // The view comes from KSSpalsh's static field, so that field has to be set before this
        // activity is created.
        setContentView(KSSpalsh.ksSplashScreenAd.getView(this, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (param != null) {
                    param.onClicked();
                }
            }

            @Override
            public void onAdShowError(int code, String extra) {
                if (param != null) {
                    // The int code is passed on as text, so code 5 is recorded as errorCode "5".
                    param.openFail("" + code, extra);
                }
                // The activity finishes after a show error whether or not a param came with it.
                finish();
            }

            @Override
            public void onAdShowEnd() {
                if (param != null) {
                    param.setStatusClosed();
                }
                finish();
            }

            @Override
            public void onAdShowStart() {
                if (param != null) {
                    // The order is openSuccess first, then show, so events gains "openSuccess"
                    // followed by "show".
                    param.openSuccess();
                    param.onADShow();
                }
            }
        }));
    }
}
