/*
 * Composite view that inflates a layout holding a text view and a shine overlay, and forwards
 * text, size and auto-size settings to the inner text view. On every pre-draw pass it reads its
 * own measured size and gives the overlay a full-width layout of the same height. It then passes
 * those numbers to the overlay's start method, so the sweep spans the text area.
 */
package com.brilavan.ad.nat;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import com.brilavan.mediation.ad.manager.R;

/**
 * @功能描述 文本textview
 */
public class LightTextView extends FrameLayout {
    public TextView textView;
    public MyBadgeView badgeView;

    public LightTextView(Context context) {
        super(context);
        initView();
    }

    public LightTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LightTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        // Inflating with this as the root attaches the layout's children to this frame, so the
        // lookups below find the inflated views.
        FrameLayout.inflate(getContext(), R.layout.light_txtview_layout, this);
        textView = findViewById(R.id.mix_tv_txt);
        //闪光动画
        badgeView = findViewById(R.id.mix_tv_badge);
        ViewTreeObserver vtObserver = this.getViewTreeObserver();
        // The listener runs before each draw, not just once, so the overlay follows later size
        // changes. Returning true lets the draw go ahead.
        vtObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int wid = LightTextView.this.getMeasuredWidth();
                int he = LightTextView.this.getMeasuredHeight();
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, he);
                badgeView.setLayoutParams(layoutParams);
                badgeView.start(wid, he);
                return true;
            }
        });
    }

    public TextView getTxt() {
        return textView;
    }

    public void setAutoSizeText(int autoSizeTypeUniform) {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this.textView, autoSizeTypeUniform);
    }

    public void setText(String tx) {
        textView.setText(tx);
    }

    public void setTextSize(float textSize) {
        // The size is read as scaled pixels, so it follows the user's font scale setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }
}
