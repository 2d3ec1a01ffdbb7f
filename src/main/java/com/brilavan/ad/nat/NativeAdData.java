package com.brilavan.ad.nat;

import android.content.Context;

import com.brilavan.ad.common.ADParam;

/**
 * Native data loaded for one ad request.
 */
public class NativeAdData extends NativeData {
    public Context context;
    public ADParam param;

    /**
     * Holds the context and the request this data was loaded for.
     */
    public NativeAdData(Context context, ADParam param) {
        this.context = context;
        this.param = param;
    }
}
