/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service that can't be had here.
 * Not the real SDK: a plain replacement with only the members this library calls.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A native ad as the host stocked it. Material type 1 is video, 2 a single image, 3 an image group.
 */
public class KsNativeAd {
    public interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayComplete();

        void onVideoPlayError(int what, int extra);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);
    }

    public Bitmap sdkLogo;
    public String appName;
    public String adDescription;
    public String appIconUrl;
    public String actionDescription;
    public int interactionType;
    public int materialType;
    public KsImage videoCoverImage;
    public View videoView;
    public List<KsImage> imageList;
    public KsAppDownloadListener downloadListener;
    public VideoPlayListener videoPlayListener;

    public Bitmap getSdkLogo() {
        return sdkLogo;
    }

    public String getAppName() {
        return appName;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public String getActionDescription() {
        return actionDescription;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public int getMaterialType() {
        return materialType;
    }

    public KsImage getVideoCoverImage() {
        return videoCoverImage;
    }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        return videoView;
    }

    public List<KsImage> getImageList() {
        return imageList;
    }

    public void setDownloadListener(KsAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        videoPlayListener = listener;
    }

    /** Reports the show at once, and makes each click view report a click. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
                                           final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(clicked -> listener.onAdClicked(clicked, KsNativeAd.this));
        }
        listener.onAdShow(this);
    }
}
