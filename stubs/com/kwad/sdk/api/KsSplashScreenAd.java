/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service that can't be had here.
 * Not the real SDK: a plain replacement with only the members this library calls.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * A splash ad. Its view reports show start when shown, a click when clicked, and show end when
 * its skip button is pressed.
 */
public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        FrameLayout view = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                listener.onAdShowStart();
            }
        };
        view.setBackgroundColor(Color.rgb(255, 106, 0));
        view.setOnClickListener(clicked -> listener.onAdClicked());
        Button skip = new Button(context);
        skip.setText("Skip");
        skip.setOnClickListener(clicked -> listener.onAdShowEnd());
        view.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return view;
    }
}
