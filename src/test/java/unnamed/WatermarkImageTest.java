/*
 * Checks that WatermarkImage.PrepareImage returns false on a first and a repeated call, and that
 * CheckWatermarkData then returns false too.
 */
package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class WatermarkImageTest {

    @Test
    public void imageThatFailedToPrepareStaysUnprepared() {
        assertFalse(WatermarkImage.PrepareImage());
        assertFalse(WatermarkImage.PrepareImage());
        assertFalse(WatermarkImage.CheckWatermarkData());
    }
}
