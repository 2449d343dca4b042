/*
 * Polls a condition up to 100 times. Each round moves the main looper's clock forward 100 ms, then
 * sleeps 50 ms of real time so background threads can post their results, and the test fails if
 * the condition never holds.
 */
package com.dalnoren.consequenceofsound;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper while background threads (splash timer, Volley, Palette) do their work. */
final class Wait {
    private Wait() {
    }

    static void until(BooleanSupplier done) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
