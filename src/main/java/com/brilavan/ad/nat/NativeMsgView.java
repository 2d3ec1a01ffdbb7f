/*
 * Builds a message ad view by inflating native_msg_layout into itself and wiring its close
 * control. renderView copies title, description and button text from a NativeData and adds the
 * media view for video ads. A click on close is passed to the listener set through
 * setClickCloseListener, if any.
 */
package com.brilavan.ad.nat;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brilavan.ad.common.ADParam;
import com.brilavan.mediation.ad.manager.R;

/**
 * A message ad: title, description, a shine button and, for a video ad, the video; with a close
 * control.
 */
public class NativeMsgView extends FrameLayout {
    public interface CloseClickListener {
        void closeClicked();
    }

    /**
     * Null until setClickCloseListener is called. Close clicks before then do nothing.
     */
    public CloseClickListener closeClickListener;

    public NativeMsgView(Context context) {
        super(context);
        // Because this view is the root, the layout's views are added as its children and found
        // with findViewById.
        FrameLayout.inflate(context, R.layout.native_msg_layout, this);
        findViewById(R.id.msg_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeClickListener != null) {
                    closeClickListener.closeClicked();
                }
            }
        });
    }

    public void renderView(NativeData data, ADParam param) {
        ((TextView) findViewById(R.id.msg_title)).setText(data.getTittle());
        ((TextView) findViewById(R.id.msg_desc)).setText(data.getDesc());
        ((LightTextView) findViewById(R.id.msg_button)).setText(data.getButtonText());
        // The constant goes first, so a null render type simply fails the test. A non-video ad, or
        // one with no media view, leaves msg_media empty.
        if ("video".equals(data.getRenderType()) && data.getMediaView() != null) {
            ((FrameLayout) findViewById(R.id.msg_media)).addView(data.getMediaView());
        }
    }

    public void setClickCloseListener(CloseClickListener listener) {
        closeClickListener = listener;
    }
}
