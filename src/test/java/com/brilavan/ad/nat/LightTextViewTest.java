package com.brilavan.ad.nat;

import android.app.Activity;

import com.brilavan.mediation.ad.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class LightTextViewTest {

    @Test
    public void showsItsTextThroughTheLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LightTextView light = new LightTextView(activity);
        light.setText("Play");
        activity.setContentView(light);

        assertSame(light.findViewById(R.id.mix_tv_txt), light.getTxt());
        assertEquals("Play", light.getTxt().getText().toString());
        assertSame(light.badgeView, light.findViewById(R.id.mix_tv_badge));
    }
}
