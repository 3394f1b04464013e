/*
 * Lets the user pick the full-charge alarm tone and switch the heat alert, storing both in the
 * injected preferences. onCreate injects, builds a SettingPresenter on those preferences and shows
 * the saved tone and flag. The custom button goes through the presenter's permission check, then
 * SelectButton opens the sound picker. onActivityResult hands the chosen URI back to the
 * presenter. After each save the label is read again from preferences, so it shows what was
 * stored.
 */
package com.evvino.smartcharge.Activity.Setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evvino.smartcharge.Dagger.DaggerApplication;
import com.evvino.smartcharge.R;
import com.evvino.smartcharge.ThemeUtils;

import javax.inject.Inject;

/**
 * Chooses the full-charge alarm tone and turns the heat alert on ("temperature" 0) or off (1).
 */
public class SettingsActivity extends AppCompatActivity implements SettingModal.View {
    /**
     * Request code matched in onActivityResult to recognise the picker's answer.
     */
    static final int PICK_TONE = 2;
    @Inject SharedPreferences preferences;
    @Inject Context context;
    @Inject Resources res;
    SettingPresenter presenter;
    TextView alarmToneText;
    android.widget.Switch temperatureSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.onActivityCreateSetTheme(this);
        setContentView(R.layout.activity_settings);
        ((DaggerApplication) getApplication()).getComponent().inject(this);
        // The presenter needs the injected preferences, so it is created only after injection.
        presenter = new SettingPresenter(preferences);
        presenter.addView(this);
        alarmToneText = (TextView) findViewById(R.id.alarmTone);
        temperatureSwitch = (android.widget.Switch) findViewById(R.id.temperatureSwitch);
        showAlarmTone();
        // The flag defaults to 0, so a first run shows the alert on. The listener is attached
        // later, so this initial setChecked writes nothing back.
        Switch(preferences.getInt("temperature", 0));

        findViewById(R.id.defaultTone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.defaultbtnPlay(SettingsActivity.this);
                // Runs after the presenter's commit, so the label reads Default.
                showAlarmTone();
            }
        });
        findViewById(R.id.customTone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity itself is passed because the permission request casts the context
                // to Activity.
                presenter.CheckPermission(SettingsActivity.this);
            }
        });
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinshActivity();
            }
        });
        temperatureSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked stores 0 (alert on), unchecked stores 1, matching the reading in Switch.
                preferences.edit().putInt("temperature", isChecked ? 0 : 1).commit();
            }
        });
    }

    private void showAlarmTone() {
        // Default is shown when no tone has been saved yet.
        alarmToneText.setText("Alarm tone: " + preferences.getString("alarmTone", "Default"));
    }

    /**
     * Opens the system sound picker; the picked sound comes back in onActivityResult.
     */
    @Override
    public void SelectButton() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Restricts the picker to audio of any subtype.
        intent.setType("audio/*");
        startActivityForResult(intent, PICK_TONE);
    }

    /**
     * Shows the heat alert's saved flag: 0 is on.
     */
    @Override
    public void Switch(int Flag) {
        // Any flag other than 0 shows the switch off.
        temperatureSwitch.setChecked(Flag == 0);
    }

    @Override
    public void FinshActivity() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check covers an empty result array, which comes back when the request is
        // interrupted; a denial leaves the picker closed.
        if (requestCode == SettingPresenter.PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            SelectButton();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no OK result or no data, and the saved tone then stays as it
        // was.
        if (requestCode == PICK_TONE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            presenter.custombtnPlay(this, data.getData().toString());
            showAlarmTone();
        }
    }
}
