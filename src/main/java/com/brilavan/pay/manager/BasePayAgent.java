package com.brilavan.pay.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.InputStream;

/**
 * A pay channel. It reads its fee file, pays and hands each finished payment to the game.
 */
public abstract class BasePayAgent {
    private static final String TAG = "BasePayAgent";

    /**
     * Told of every finished payment.
     */
    public interface PayFinishListener {
        void onPayFinish(PayParams params);
    }

    public FeeInfo mFeeInfo;
    /**
     * Only onInitFinish sets this, and nothing here resets it.
     */
    public boolean inited = false;
    public PayFinishListener payFinishListener;

    public abstract boolean init(Context context);

    public abstract int getPayType();

    public abstract int getPayAttribute();

    public abstract String getFeeInfoFileName();

    public abstract void pay(Activity activity, PayParams params);

    /**
     * Reads the fee file from the app's assets into mFeeInfo; false when it is missing or unreadable.
     */
    public boolean initFeeInfo(Context context) {
        // The stream is closed either way. Any exception, a parse error or a bad number included,
        // gives false and leaves mFeeInfo as it was.
        try (InputStream in = context.getAssets().open(getFeeInfoFileName())) {
            mFeeInfo = FeeInfo.read(in);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "fee file " + getFeeInfoFileName() + " can't be read: " + e);
            return false;
        }
    }

    public void onInitFinish() {
        inited = true;
    }

    public boolean isInited() {
        return inited;
    }

    public void setPayFinishListener(PayFinishListener listener) {
        payFinishListener = listener;
    }

    /**
     * Always logs. Without a listener, the payment goes no further.
     */
    public void onPayFinish(PayParams params) {
        Log.i(TAG, "pay finished: id=" + params.getPayId() + ", result=" + params.getPayResult()
                + ", reason=" + params.getReason());
        if (payFinishListener != null) {
            payFinishListener.onPayFinish(params);
        }
    }
}
