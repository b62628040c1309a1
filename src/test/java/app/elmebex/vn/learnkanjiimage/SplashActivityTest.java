/*
 * Checks the launcher screen: its logo view carries an animation as soon as it is created, and
 * after at least three seconds of wall-clock time it starts the home activity and finishes itself.
 */
package app.elmebex.vn.learnkanjiimage;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the launcher shows its animated logo, then opens the home screen after 3 s. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void opensHomeAfterItsDelayAndFinishes() throws Exception {
        // Taken before creation, so the measured delay covers the whole life of the screen.
        long start = System.currentTimeMillis();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();
        assertNotNull(splash.findViewById(R.id.imageViewTextCompany).getAnimation());
        controller.start().resume().visible();
        // Right after resume the delay has not passed, so nothing may have started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());

        Intent next = null;
        // Polls every 100 ms, idling the main looper so work posted to it runs. It gives up after
        // 10 s; next then stays null and the class-name check fails.
        while (next == null && System.currentTimeMillis() - start < 10000) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertEquals(KanjiActivity1.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
