/*
 * Holds one loaded native ad as its views show it. The ad platform's agent fills the text, images
 * and media view and sets a RegisterListener. The views later call registerView, which hands the
 * container and clickable views back to that listener. Download and media listeners are stored
 * here for the host to set and for the agent to get and call. The render type decides what
 * NativeMsgView shows: only "video" gets the media view placed.
 */
package com.brilavan.ad.nat;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * A loaded native ad as the views show it. The ad platform's agent fills it and sets how its views
 * are registered; the host may attach download and media listeners.
 */
public class NativeData {
    /**
     * The agent's hook for tying the shown views to its ad, so clicks on clickViews count for it.
     */
    public interface RegisterListener {
        void registerAd(ViewGroup adContainer, List<View> clickViews, FrameLayout.LayoutParams layout);
    }

    /**
     * Download progress for ads that install an app. progress is passed on as given by the caller.
     */
    public interface DownloadListener {
        void downloadActive(int progress);

        void downloadFinished();

        void appInstalled();

        void downloadFailed(int code, String msg);
    }

    public interface MediaListener {
        void onVideoAdStartPlay();

        void onVideoAdComplete();

        void onVideoError(int code, String msg);
    }

    public Bitmap adLogo;
    /**
     * The ad title, shown as the message title.
     */
    public String tittle;
    public String desc;
    public String iconBitmapUrl;
    public String buttonText;
    public List<String> imageList;
    /**
     * Placed into the view only when renderType is "video".
     */
    public View mediaView;
    /**
     * NativeMsgView compares this with "video". Any other value, or null, leaves the media view
     * out.
     */
    public String renderType;
    public RegisterListener registerListener;
    public DownloadListener downloadListener;
    public MediaListener mediaListener;

    public void setAdLogo(Bitmap adLogo) {
        this.adLogo = adLogo;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconBitmapUrl(String iconBitmapUrl) {
        this.iconBitmapUrl = iconBitmapUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public View getMediaView() {
        return mediaView;
    }

    public void setMediaView(View mediaView) {
        this.mediaView = mediaView;
    }

    public String getRenderType() {
        return renderType;
    }

    public void setRenderType(String renderType) {
        this.renderType = renderType;
    }

    public void setRegisterListener(RegisterListener registerListener) {
        this.registerListener = registerListener;
    }

    /**
     * setRegisterListener must be called first; with no listener set, this throws
     * NullPointerException. Layout params are passed on only when they are
     * FrameLayout.LayoutParams. A LinearLayout.LayoutParams, for example, arrives as null.
     */
    public void registerView(ViewGroup container, List<View> clickViews, ViewGroup.LayoutParams layoutParams) {
        registerListener.registerAd(container, clickViews, layoutParams instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) layoutParams : null);
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public MediaListener getMediaListener() {
        return mediaListener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }
}
