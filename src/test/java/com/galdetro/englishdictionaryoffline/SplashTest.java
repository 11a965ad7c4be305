/*
 * Checks that Splash hides its action bar at once, then, after at least 1.1 seconds, starts
 * MainActivity and finishes itself.
 */
package com.galdetro.englishdictionaryoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** Waits for SplashDelayThread, which starts an activity after 1.1 s. */
    static Intent awaitStartedActivity(Splash splash) throws InterruptedException {
        // Polls 100 times at 50 ms, up to five seconds; peeking leaves the intent queued for the
        // checks that follow.
        for (int i = 0; i < 100; i++) {
            Intent started = shadowOf(splash).peekNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Splash started no activity");
    }

    @Test
    public void splashHidesItsBarThenOpensMainActivityAndFinishes() throws InterruptedException {
        long start = System.currentTimeMillis();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Idling the main looper runs any work posted during setup before the bar is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(splash.getSupportActionBar().isShowing());

        Intent started = awaitStartedActivity(splash);
        // Timing starts before the activity is built, so this bounds the whole delay from launch.
        assertTrue(System.currentTimeMillis() - start >= 1100);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
