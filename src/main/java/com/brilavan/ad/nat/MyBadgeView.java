/*
 * Draws a translucent slanted band that sweeps left to right across the view. A background loop,
 * submitted through the task manager, moves the shared offset while running is set and asks for a
 * redraw after each step. onDraw builds the band at that offset from the width and height given to
 * start. Width and height stay zero until start is called, and stop only pauses the sweep while
 * the loop keeps spinning.
 */
package com.brilavan.ad.nat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.brilavan.core.common.task.TaskManager;
import com.brilavan.core.common.utils.LogUtil;

/**
 * @功能描述 闪光动画
 */
public class MyBadgeView extends View {
    public Paint paint; //画笔
    public Path path;
    public int width; //宽度
    public int height; //高度
    public int offset; //偏移量
    /**
     * Volatile because it is set on the UI thread and read by the background loop.
     */
    public volatile boolean running;
    // The running shine loop; it ends when the view leaves its window.
    public volatile Runnable worker;

    public MyBadgeView(Context context) {
        this(context, null);
    }

    public MyBadgeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyBadgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startAnimation();
    }

    public void startAnimation() {
        // The new runnable is stored in worker before it runs, so the loop can compare itself with
        // worker. Replacing or clearing worker ends the old loop on its next pass.
        TaskManager.getInstance().runProxy(worker = new Runnable() {
            @Override
            public void run() {
                while (worker == this) {
                    if (running) {
                        // Example with width 200: offset climbs by 20 on each 130 ms step, as 0,
                        // 20, … 200. At 200 the loop pauses one second and resets to -20, so the
                        // band enters from just past the left edge.
                        if (offset >= width) {
                            //复位
                            LogUtil.e("MyBadgeView", "x:" + offset + ",mWidth:" + width);
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {

                            }
                            offset = -(int) (0.1 * width);
                        } else {
                            offset = (int) (offset + 0.1 * width);
                        }
                        try {
                            // postInvalidate is used because this runs off the UI thread.
                            MyBadgeView.this.postInvalidate();
                            Thread.sleep(130);
                        } catch (InterruptedException e) {

                        }
                    }


                }
            }

        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new loop starts only after detach has cleared worker, so reattaching resumes the sweep
        // without a second loop.
        if (worker == null) {
            startAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        worker = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // The alpha byte 0x5b gives a partly transparent white.
        paint.setColor(Color.parseColor("#5bffffff"));
        path = new Path();
        // The band is a parallelogram. Its top edge runs from offset to offset + 0.2w, and its
        // bottom edge from offset + 0.2w to offset + 0.4w, so it leans right going down. With
        // width 200 and offset 20, the top spans 20–60 and the bottom 60–100.
        path.moveTo(offset, 0);
        path.lineTo(offset + (int) (width * 0.2), 0);
        path.lineTo(offset + (int) (width * 0.4), height);
        path.lineTo(offset + (int) (width * 0.2), height);
        path.close();
        canvas.drawPath(path, paint);
    }

    public void start(int wid, int hei) {
        width = wid;
        height = hei;
        // Offset is not reset here, so a new size continues from the current position.
        running = true;
    }

    public void stop() {
        running = false;
    }
}
