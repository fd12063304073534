/*
 * Checks the condition up to 250 times, running every task queued on the main looper before each
 * check and sleeping 20 ms after a miss. A wait therefore gives up with an AssertionError after
 * about five seconds.
 */
package com.example.livetvpractice;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

// Runs the main looper until the condition holds, for work that comes back from other threads.
final class Await {
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
