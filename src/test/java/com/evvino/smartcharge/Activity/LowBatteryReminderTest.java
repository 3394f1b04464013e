/*
 * Checks the low-battery reminder switch and CheckBatteryService. The switch test expects Reminder
 * to be 1 when on and -1 when off in the SmartCharge preferences. Each change must start or stop
 * the service at once, and a new SplashActivity must do the same from the saved value. The
 * notification test runs the real service against Device readings and expects exactly one notice,
 * only for a low level while not charging.
 */
package com.evvino.smartcharge.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.widget.Switch;

import com.evvino.smartcharge.Activity.Splash.SplashActivity;
import com.evvino.smartcharge.Device;
import com.evvino.smartcharge.R;
import com.evvino.smartcharge.ServiceAndRecievers.CheckBatteryService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class LowBatteryReminderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    /**
     * The preferences file the reminder screen and the splash share.
     */
    private final SharedPreferences preferences = context.getSharedPreferences("SmartCharge", Context.MODE_PRIVATE);

    @Test
    public void switchSavesTheReminderWhereTheSplashReadsItAndStartsOrStopsTheService() {
        LowBatteryRemindActivity screen = Robolectric.buildActivity(LowBatteryRemindActivity.class).setup().get();
        Switch reminder = (Switch) screen.findViewById(R.id.batterySwitch);

        reminder.setChecked(true);
        // The read defaults to 0, so 1 proves the switch wrote it.
        assertEquals(1, preferences.getInt("Reminder", 0));
        assertEquals(CheckBatteryService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        // A fresh splash reads the saved 1 and starts the service again.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(CheckBatteryService.class.getName(), app.getNextStartedService().getComponent().getClassName());

        reminder.setChecked(false);
        assertEquals(-1, preferences.getInt("Reminder", 0));
        assertEquals(CheckBatteryService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(CheckBatteryService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void notifiesOnceAtFifteenPercentOrLessWhileNotCharging() throws Exception {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        // Starts at 40 %, above the 15 % limit, so no notice is expected.
        Device.battery(40, 250, BatteryManager.BATTERY_STATUS_DISCHARGING);
        ServiceController<CheckBatteryService> service =
                Robolectric.buildService(CheckBatteryService.class).create().startCommand(0, 1);
        try {
            // 2.5 s covers one two-second poll.
            Device.waitFor(() -> false, 2500);
            assertEquals(0, notifications.size());

            // Low level but charging, so still no notice.
            Device.battery(12, 250, BatteryManager.BATTERY_STATUS_CHARGING);
            Device.waitFor(() -> false, 2500);
            assertEquals(0, notifications.size());

            Device.battery(12, 250, BatteryManager.BATTERY_STATUS_DISCHARGING);
            // Allows up to five seconds, enough for at least two polls.
            assertTrue(Device.waitFor(() -> notifications.size() == 1, 5000));
            // After cancelling, further polls must not post again, because the once-only flag
            // stays set until the next start.
            manager.cancelAll();
            Device.waitFor(() -> false, 2500);
            assertEquals(0, notifications.size());
        } finally {
            service.destroy();
        }
    }
}
