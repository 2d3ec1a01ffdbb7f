/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service that can't be had here.
 * Not the real SDK: a plain replacement with only the members this library calls.
 */
package com.kwad.sdk.api;

import android.text.TextUtils;

public class KsImage {
    public String imageUrl;

    public KsImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(imageUrl);
    }
}
