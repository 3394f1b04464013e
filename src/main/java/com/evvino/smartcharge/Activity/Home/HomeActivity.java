/*
 * Shows the battery reading on a screen that also starts the two battery services and links to the
 * settings, theme and reminder screens. onCreate applies the theme before inflating the layout. It
 * then injects preferences, context and resources, builds a HomePresenter, registers itself as its
 * view and starts the poll. The presenter pushes readings back through updateBatteryStatus and
 * updatePiechart. onDestroy passes destroyingView on to the presenter, so a destroyed screen is no
 * longer updated.
 */
package com.evvino.smartcharge.Activity.Home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.evvino.smartcharge.Activity.ColorTheme.ColorThemeActivity;
import com.evvino.smartcharge.Activity.LowBatteryRemindActivity;
import com.evvino.smartcharge.Activity.Setting.SettingsActivity;
import com.evvino.smartcharge.Dagger.DaggerApplication;
import com.evvino.smartcharge.R;
import com.evvino.smartcharge.ServiceAndRecievers.BatteryService;
import com.evvino.smartcharge.ServiceAndRecievers.CheckTemperatureService;
import com.evvino.smartcharge.ThemeUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;

import javax.inject.Inject;

/**
 * The battery dashboard: HomePresenter polls the battery every five seconds and pushes the values
 * and the chart here.
 */
public class HomeActivity extends AppCompatActivity implements HomeModel.View {
    @Inject SharedPreferences preferences;
    @Inject Context context;
    @Inject Resources res;
    HomePresenter presenter;
    PieChart pieChart;
    TextView levelText, voltageText, temperatureText, statusText, healthText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView; views inflated earlier would keep the
        // manifest theme.
        ThemeUtils.onActivityCreateSetTheme(this);
        setContentView(R.layout.activity_home);
        ((DaggerApplication) getApplication()).getComponent().inject(this);
        pieChart = (PieChart) findViewById(R.id.pieChart);
        levelText = (TextView) findViewById(R.id.level);
        voltageText = (TextView) findViewById(R.id.voltage);
        temperatureText = (TextView) findViewById(R.id.temperature);
        statusText = (TextView) findViewById(R.id.status);
        healthText = (TextView) findViewById(R.id.health);
        opens(R.id.settingsButton, SettingsActivity.class);
        opens(R.id.colorThemeButton, ColorThemeActivity.class);
        opens(R.id.reminderButton, LowBatteryRemindActivity.class);

        startService(new Intent(this, BatteryService.class));
        startService(new Intent(this, CheckTemperatureService.class));

        presenter = new HomePresenter();
        presenter.addView(this);
        // Starts the poll; results arrive later through updateBatteryStatus and updatePiechart,
        // not as a return value.
        presenter.updateBatteryDetails(context);
    }

    /**
     * Binds a button to open the given screen; screen is final so the anonymous listener can
     * capture it.
     */
    private void opens(int buttonId, final Class<? extends Activity> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, screen));
            }
        });
    }

    @Override
    public void updateBatteryStatus(int level, int voltage, int temperature, int statusResId, int healthResId) {
        levelText.setText("Level: " + level + "%");
        // Voltage arrives in millivolts and temperature in tenths of a degree Celsius.
        voltageText.setText("Voltage: " + voltage / 1000.0f + "V");
        // Worked example: a reading of 4123 shows as 4.123V above and 315 as 31.5°C here; float
        // division keeps the decimal.
        temperatureText.setText("Temperature: " + temperature / 10.0f + "\u00B0C");
        // -1 marks a status or health with no label, such as BATTERY_STATUS_UNKNOWN. The field is
        // then cleared instead of calling getString, which throws for an invalid id.
        statusText.setText(statusResId == -1 ? "" : res.getString(statusResId));
        healthText.setText(healthResId == -1 ? "" : res.getString(healthResId));
    }

    @Override
    public void updatePiechart(PieData pieData) {
        // The slices come from the presenter; at level 73 they are 73 and 27.
        pieChart.setData(pieData);
    }

    @Override
    public void UpdateView(String log) {
    }

    @Override
    public void destroyingView() {
        presenter.destroyingView();
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's polling before teardown; without it readings would keep arriving
        // for views of a destroyed screen.
        destroyingView();
        super.onDestroy();
    }
}
