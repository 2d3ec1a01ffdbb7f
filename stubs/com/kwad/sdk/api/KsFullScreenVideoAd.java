/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service that can't be had here.
 * Not the real SDK: a plain replacement with only the members this library calls.
 */
package com.kwad.sdk.api;

import android.app.Activity;

/**
 * A full-screen video; shown, it plays through: start, end, dismiss.
 */
public class KsFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();

        void onAdClicked();
    }

    public boolean adEnable = true;
    public FullScreenVideoAdInteractionListener listener;

    public boolean isAdEnable() {
        return adEnable;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        listener.onVideoPlayStart();
        listener.onVideoPlayEnd();
        listener.onPageDismiss();
    }
}
