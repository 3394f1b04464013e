/*
 * Checks the splash screen's start-up work. On a first run with no saved reminder, it must stop
 * CheckBatteryService and save Default as the alarm tone. After a delay it must open HomeActivity
 * and finish. With Reminder 1 saved, it must start the service instead.
 */
package com.evvino.smartcharge.Activity.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.evvino.smartcharge.Activity.Home.HomeActivity;
import com.evvino.smartcharge.Device;
import com.evvino.smartcharge.ServiceAndRecievers.CheckBatteryService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private final SharedPreferences preferences =
            RuntimeEnvironment.getApplication().getSharedPreferences("SmartCharge", Context.MODE_PRIVATE);

    @Test
    public void firstRunSavesDefaultToneStopsReminderThenOpensHomeAndFinishes() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(CheckBatteryService.class.getName(), app.getNextStoppedService().getComponent().getClassName());

        // Runs main-looper tasks due within 1.3 s; the home screen may come later still, hence the
        // wait below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        // Waits up to six seconds more for the home screen to be started.
        assertTrue(Device.waitFor(() -> app.peekNextStartedActivity() != null, 6000));
        Intent home = app.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(Device.waitFor(splash::isFinishing, 1000));
        assertEquals("Default", preferences.getString("alarmTone", ""));
    }

    @Test
    public void savedReminderStartsTheLowBatteryService() {
        // commit before building the splash, so onCreate reads the saved 1.
        preferences.edit().putInt("Reminder", 1).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(CheckBatteryService.class.getName(), app.getNextStartedService().getComponent().getClassName());
    }
}
