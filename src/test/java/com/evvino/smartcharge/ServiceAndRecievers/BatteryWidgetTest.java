/*
 * Checks the home-screen widget path. Placing a widget through ShadowAppWidgetManager must make
 * BatteryWidgetProvider start AppWidgetBatteryService with the widget's id. That service, built
 * from the same intent, must fill the widget's text views from the sticky battery broadcast. The
 * test also checks that a second start command cancels the earlier BatteryAsync task and that
 * destroy cancels the current one.
 */
package com.evvino.smartcharge.ServiceAndRecievers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.evvino.smartcharge.Device;
import com.evvino.smartcharge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class BatteryWidgetTest {

    @Test
    public void placedWidgetShowsLevelVoltageAndTemperatureUntilTheServiceStops() throws Exception {
        Device.battery(73, 4123, 315, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_HEALTH_GOOD, true);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(BatteryWidgetProvider.class, R.layout.app_widget);

        // getNextStartedService removes and returns the intent that the provider's update
        // recorded.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppWidgetBatteryService.class.getName(), start.getComponent().getClassName());
        assertEquals(id, start.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)[0]);
        ServiceController<AppWidgetBatteryService> controller =
                Robolectric.buildService(AppWidgetBatteryService.class, start).create().startCommand(0, 1);
        AppWidgetBatteryService service = controller.get();
        try {
            // Only the battery field is waited on. The other two fields are then read from the
            // same view.
            assertTrue(Device.waitFor(() -> text(widgets.getViewFor(id), R.id.battery).length() > 0, 3000));
            View widget = widgets.getViewFor(id);
            // Raw values map as follows: 73 gives "Battery=73%", 4123 mV divided by 1000 gives
            // "Volt=4.123V", and 315 tenths divided by 10 gives "Temp=31.5° C".
            assertEquals("Battery=73%", text(widget, R.id.battery));
            assertEquals("Volt=4.123V", text(widget, R.id.voltage));
            assertEquals("Temp=31.5\u00B0 C", text(widget, R.id.temp));
            // The first task is kept so the test can show that the next start command cancels it
            // rather than merely replacing it.
            AppWidgetBatteryService.BatteryAsync first = service.batteryAsync;
            controller.startCommand(0, 2);
            assertTrue(first.isCancelled());
        } finally {
            controller.destroy();
        }
        // service still refers to the destroyed instance, so its latest task must be cancelled
        // once destroy has run.
        assertTrue(service.batteryAsync.isCancelled());
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }
}
