/*
 * Tests the battery dashboard with Robolectric, and the presenter alone with a recording view. The
 * first test sets a charging battery through Device and waits for the first push. It then checks
 * text, chart, the two started services and the three buttons, and finally that a reading after
 * destroy never reaches the screen. The second test drives HomePresenter directly. It checks the
 * -1 label ids for unknown status and health, and that nothing is pushed when Device.battery's
 * last argument is false.
 */
package com.evvino.smartcharge.Activity.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.BatteryManager;

import com.evvino.smartcharge.Activity.ColorTheme.ColorThemeActivity;
import com.evvino.smartcharge.Activity.LowBatteryRemindActivity;
import com.evvino.smartcharge.Activity.Setting.SettingsActivity;
import com.evvino.smartcharge.Device;
import com.evvino.smartcharge.R;
import com.evvino.smartcharge.ServiceAndRecievers.BatteryService;
import com.evvino.smartcharge.ServiceAndRecievers.CheckTemperatureService;
import com.github.mikephil.charting.data.PieData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Records services and activities the app starts; each getNext call takes the next one in
     * order.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Test
    public void showsTheBatteryAndItsChartStartsTheServicesAndOpensTheOtherScreens() throws Exception {
        Device.battery(73, 4123, 315, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_HEALTH_GOOD, true);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The first update arrives asynchronously, so the test waits up to three seconds for the
        // level text.
        assertTrue(Device.waitFor(() -> home.levelText.length() > 0, 3000));

        assertEquals("Level: 73%", home.levelText.getText().toString());
        assertEquals("Voltage: 4.123V", home.voltageText.getText().toString());
        assertEquals("Temperature: 31.5\u00B0C", home.temperatureText.getText().toString());
        assertEquals("Charging", home.statusText.getText().toString());
        assertEquals("Good", home.healthText.getText().toString());
        PieData chart = home.pieChart.getData();
        // The slices are the level and the rest: 73 and 100 − 73 = 27.
        assertEquals(73f, chart.getDataSet().getYVals().get(0).getVal(), 0f);
        assertEquals(27f, chart.getDataSet().getYVals().get(1).getVal(), 0f);

        // Order matters: onCreate starts BatteryService before CheckTemperatureService.
        assertEquals(BatteryService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertEquals(CheckTemperatureService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        int[] buttons = {R.id.settingsButton, R.id.colorThemeButton, R.id.reminderButton};
        Class<?>[] screens = {SettingsActivity.class, ColorThemeActivity.class, LowBatteryRemindActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), app.getNextStartedActivity().getComponent().getClassName());
        }

        // Once destroyed, the screen is no longer polled: a later reading never reaches it.
        controller.pause().stop().destroy();
        Device.battery(50, 250, BatteryManager.BATTERY_STATUS_DISCHARGING);
        // Waits 5.5 s, longer than the five-second poll, so at least one more poll would have run
        // had it not stopped.
        Device.waitFor(() -> false, 5500);
        assertEquals("Level: 73%", home.levelText.getText().toString());
    }

    /** Records what the presenter pushes. */
    static class RecordingView implements HomeModel.View {
        /**
         * Keeps level, status label id and health label id for each push.
         */
        final List<int[]> statuses = new ArrayList<>();

        @Override
        public void updateBatteryStatus(int level, int voltage, int temperature, int statusResId, int healthResId) {
            statuses.add(new int[]{level, statusResId, healthResId});
        }

        @Override
        public void updatePiechart(PieData pieData) {
        }

        @Override
        public void UpdateView(String log) {
        }

        @Override
        public void destroyingView() {
        }
    }

    @Test
    public void unknownStatusAndHealthGiveNoLabelAndAnAbsentBatteryPushesNothing() throws Exception {
        RecordingView view = new RecordingView();
        HomePresenter presenter = new HomePresenter();
        presenter.addView(view);

        Device.battery(40, 4000, 250, BatteryManager.BATTERY_STATUS_UNKNOWN, BatteryManager.BATTERY_HEALTH_UNKNOWN, true);
        presenter.updateBatteryDetails(RuntimeEnvironment.getApplication());
        assertTrue(Device.waitFor(() -> !view.statuses.isEmpty(), 3000));
        // Stops polling before asserting, so no later push changes the list.
        presenter.destroyingView();
        assertEquals(40, view.statuses.get(0)[0]);
        // -1 is the value HomeActivity treats as no label.
        assertEquals(-1, view.statuses.get(0)[1]);
        assertEquals(-1, view.statuses.get(0)[2]);

        view.statuses.clear();
        Device.battery(40, 4000, 250, BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_HEALTH_GOOD, false);
        presenter.updateBatteryDetails(RuntimeEnvironment.getApplication());
        // With the last argument false, half a second passes and nothing must be pushed.
        Device.waitFor(() -> false, 500);
        presenter.destroyingView();
        assertTrue(view.statuses.isEmpty());
    }
}
