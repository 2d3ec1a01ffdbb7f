package com.brilavan.example;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.brilavan.ad.nat.LightTextView;
import com.brilavan.core.kinetic.api.CoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import unnamed.WatermarkImage;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's example: plays the host app's part under Robolectric and runs the library's jobs,
 * printing what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadmeExample {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Application application = RuntimeEnvironment.getApplication();
        CoreManager.getInstance().init(application);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();

        shineText(activity);
        watermark();
    }

    private void shineText(Activity activity) {
        LightTextView light = new LightTextView(activity);
        light.setText("Download now");
        activity.setContentView(light);
        light.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        light.layout(0, 0, light.getMeasuredWidth(), light.getMeasuredHeight());
        light.getViewTreeObserver().dispatchOnPreDraw();
        System.out.println("LightTextView text: " + light.getTxt().getText()
                + ", size: " + light.getMeasuredWidth() + "x" + light.getMeasuredHeight()
                + ", shine running: " + light.badgeView.running);
    }

    private void watermark() {
        System.out.println("WatermarkImage.PrepareImage(): " + WatermarkImage.PrepareImage());
        System.out.println("WatermarkImage.CheckWatermarkData(): " + WatermarkImage.CheckWatermarkData());
    }
}
