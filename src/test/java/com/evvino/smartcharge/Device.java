/*
 * Test helpers that act as the device. battery() publishes a sticky ACTION_BATTERY_CHANGED intent
 * and drains the main looper so that registered receivers see it at once. waitFor() polls a
 * condition while it idles the looper, so that work which background threads post to the main
 * thread gets to run.
 */
package com.evvino.smartcharge;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * The host's part in the tests: the device's battery, as the sticky broadcast the app reads, and
 * waiting on the app's background threads while the main looper runs what they post.
 */
public final class Device {
    private Device() {
    }

    public static void battery(int level, int voltage, int temperature, int status, int health, boolean present) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, voltage)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_PRESENT, present);
        // The broadcast is sticky, so a later registerReceiver for this action also gets back the
        // latest intent, even with no receiver.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(intent);
        // Idling here delivers the broadcast to receivers that are already registered before the
        // method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void battery(int level, int temperature, int status) {
        // Fills in 4123 mV, good health and a present battery.
        battery(level, 4123, temperature, status, BatteryManager.BATTERY_HEALTH_GOOD, true);
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is evaluated again for the result, so at the deadline the caller gets
            // its final state. The looper is idled once before the deadline test, so even a millis
            // of 0 runs posted work once.
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
                return condition.getAsBoolean();
            }
            Thread.sleep(50);
        }
    }
}
