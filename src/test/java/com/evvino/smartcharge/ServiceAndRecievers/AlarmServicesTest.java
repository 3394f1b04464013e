/*
 * Drives BatteryService and CheckTemperatureService through Robolectric service controllers. Each
 * test sets the sticky battery state through Device, starts a service and waits for its background
 * polling to show an effect: a playing MediaPlayer, a count of polling threads, or a posted
 * notification. Settings go into the "SmartCharge" shared preferences with commit(), so they are
 * in place before the service next polls. Every service that is started is destroyed in a finally
 * block or at the end of its loop pass, so its thread does not outlive the check.
 */
package com.evvino.smartcharge.ServiceAndRecievers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BatteryManager;

import com.evvino.smartcharge.Device;
import com.evvino.smartcharge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

/** The full-charge alarm (BatteryService) and the heat alert (CheckTemperatureService). */
@RunWith(RobolectricTestRunner.class)
public class AlarmServicesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = app.getSharedPreferences("SmartCharge", Context.MODE_PRIVATE);

    /**
     * Registers source with ShadowMediaPlayer (500 ms duration, no preparation delay) so that it
     * can be prepared. It then stores the tone choice and reports a full battery at 300 tenths,
     * 30.0 °C. It returns the data source of the looping player that the service started.
     */
    private DataSource playedAtFullCharge(String alarmTone, String path, DataSource source) throws Exception {
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(500, 0));
        preferences.edit().putString("alarmTone", alarmTone).putString("Path", path).commit();
        Device.battery(100, 300, BatteryManager.BATTERY_STATUS_FULL);
        ServiceController<BatteryService> controller = Robolectric.buildService(BatteryService.class).create().startCommand(0, 1);
        BatteryService service = controller.get();
        try {
            // The null test comes first because the player does not exist until the service has
            // reacted to the full battery.
            assertTrue(Device.waitFor(() -> service.mediaPlayer != null && service.mediaPlayer.isPlaying(), 3000));
            assertTrue(service.mediaPlayer.isLooping());
            return shadowOf(service.mediaPlayer).getDataSource();
        } finally {
            // Destroying in finally stops the service's polling even when an assertion fails, so
            // the next call starts with no leftover thread.
            controller.destroy();
        }
    }

    @Test
    public void fullChargePlaysTheChosenTone() throws Exception {
        DataSource redAlert = DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.red_alert);
        // Both "Default" and an empty tone name must fall back to the bundled red_alert resource.
        // A named tone must play from the URI stored under "Path".
        assertEquals(redAlert, playedAtFullCharge("Default", "", redAlert));
        assertEquals(redAlert, playedAtFullCharge("", "", redAlert));
        DataSource custom = DataSource.toDataSource(app, Uri.parse("file:///sdcard/Music/siren.ogg"));
        assertEquals(custom, playedAtFullCharge("siren.ogg", "file:///sdcard/Music/siren.ogg", custom));
    }

    /** Live threads running the service's polling loop, its first anonymous class. */
    private static long pollingThreads(Class<?> service) {
        // A thread counts once if any frame of its current stack belongs to Service$1, however
        // many such frames it has.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> Arrays.stream(thread.getStackTrace())
                .anyMatch(frame -> frame.getClassName().equals(service.getName() + "$1"))).count();
    }

    @Test
    public void eachAlarmServicePollsInOneThreadUntilDestroyed() throws Exception {
        Device.battery(50, 250, BatteryManager.BATTERY_STATUS_DISCHARGING);
        for (Class<? extends Service> type : Arrays.asList(BatteryService.class, CheckTemperatureService.class)) {
            ServiceController<? extends Service> service = Robolectric.buildService(type).create().startCommand(0, 1);
            // A second start command must not start another loop, so exactly one thread is
            // expected.
            service.startCommand(0, 2);
            assertTrue(Device.waitFor(() -> pollingThreads(type) == 1, 3000));
            service.destroy();
            // A count of zero after destroy shows that the loop ends. Up to 3 s are allowed for
            // the thread to notice.
            assertTrue(Device.waitFor(() -> pollingThreads(type) == 0, 3000));
        }
    }

    @Test
    public void heatAlertFiresAtThirtyDegreesOnlyWhileSwitchedOn() throws Exception {
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        Device.battery(50, 250, BatteryManager.BATTERY_STATUS_DISCHARGING);
        ServiceController<CheckTemperatureService> service =
                Robolectric.buildService(CheckTemperatureService.class).create().startCommand(0, 1);
        try {
            // A condition that is never true makes waitFor simply run the looper for 2.5 s. That
            // gives the service time to check 25.0 °C and post nothing.
            Device.waitFor(() -> false, 2500);
            assertEquals(0, notifications.size());

            // With "temperature" at 1, a reading of 31.5 °C must still give no notification.
            // Setting it to 0 must let the same reading post one within 5 s.
            preferences.edit().putInt("temperature", 1).commit();
            Device.battery(50, 315, BatteryManager.BATTERY_STATUS_DISCHARGING);
            Device.waitFor(() -> false, 2500);
            assertEquals(0, notifications.size());

            preferences.edit().putInt("temperature", 0).commit();
            assertTrue(Device.waitFor(() -> notifications.size() == 1, 5000));
            // The notification is looked up by its id, which here is the resource id of the
            // logo_emptybattery drawable.
            assertEquals("Battery Heating",
                    notifications.getNotification(R.drawable.logo_emptybattery).extras.getString("android.title"));
        } finally {
            service.destroy();
        }
    }
}
