/*
 * Robolectric checks of LightTextView's inflated layout and of MyBadgeView's shine. The shine test
 * samples the badge's offset field during real sleeps to see whether the animation advances while
 * the view is attached, stops after removal, and resumes once the view is added back.
 */
package com.brilavan.ad.nat;

import android.app.Activity;
import android.view.ViewGroup;

import com.brilavan.mediation.ad.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LightTextViewTest {

    @Test
    public void showsItsTextThroughTheLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LightTextView light = new LightTextView(activity);
        light.setText("Play");
        activity.setContentView(light);

        // getTxt must return the same TextView the layout holds under mix_tv_txt, and badgeView
        // must be the view under mix_tv_badge.
        assertSame(light.findViewById(R.id.mix_tv_txt), light.getTxt());
        assertEquals("Play", light.getTxt().getText().toString());
        assertSame(light.badgeView, light.findViewById(R.id.mix_tv_badge));
    }

    @Test
    public void shineStopsOutsideTheWindowAndMovesAgainBackInIt() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyBadgeView badge = new MyBadgeView(activity);
        activity.setContentView(badge);
        // The test only asserts that the shine moves after this start.
        badge.start(100, 10);
        assertTrue(moves(badge));

        ((ViewGroup) badge.getParent()).removeView(badge);
        // Waits 1.5 s after removal, then expects the offset to stay unchanged for a further 1.5
        // s.
        Thread.sleep(1500);
        assertFalse(moves(badge));

        // Reattaching must restart the movement without a second start call.
        activity.setContentView(badge);
        assertTrue(moves(badge));
    }

    /** Whether the shine's offset changes within 1.5 s, longer than its pause at the end of a sweep. */
    private static boolean moves(MyBadgeView badge) throws InterruptedException {
        int offset = badge.offset;
        // Polls every 100 ms, at most 15 times, and stops at the first change of offset.
        for (int i = 0; i < 15 && badge.offset == offset; i++) {
            Thread.sleep(100);
        }
        return badge.offset != offset;
    }
}
