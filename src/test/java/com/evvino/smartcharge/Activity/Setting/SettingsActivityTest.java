/*
 * Drives the settings screen through its whole flow with Robolectric. The steps are the default
 * tone, a refused and then granted storage permission, a picked file URI, both heat-alert
 * positions and the done button. Each step is checked both in the SmartCharge preferences and on
 * screen.
 */
package com.evvino.smartcharge.Activity.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.evvino.smartcharge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final SharedPreferences preferences =
            RuntimeEnvironment.getApplication().getSharedPreferences("SmartCharge", Context.MODE_PRIVATE);

    @Test
    public void choosesTheAlarmToneAndTheHeatAlert() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowActivity screen = shadowOf(settings);
        // Nothing is saved yet, so the flag defaults to 0 and the switch starts on.
        assertTrue(settings.temperatureSwitch.isChecked());

        settings.findViewById(R.id.defaultTone).performClick();
        assertEquals("Default", preferences.getString("alarmTone", ""));
        assertEquals("Alarm tone: Default", settings.alarmToneText.getText().toString());

        // Refused permission: the picker stays closed.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        settings.findViewById(R.id.customTone).performClick();
        Intent next = screen.getNextStartedActivity();
        // A denial may start a permission request instead, so only a picker start is ruled out.
        assertTrue(next == null || !Intent.ACTION_GET_CONTENT.equals(next.getAction()));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        settings.findViewById(R.id.customTone).performClick();
        ShadowActivity.IntentForResult picker = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // receiveResult delivers RESULT_OK with this URI to onActivityResult, as the picker would.
        screen.receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///sdcard/Music/siren.ogg")));
        // The last path segment of the URI becomes the tone's name here.
        assertEquals("siren.ogg", preferences.getString("alarmTone", ""));
        assertEquals("file:///sdcard/Music/siren.ogg", preferences.getString("Path", ""));
        assertEquals("Alarm tone: siren.ogg", settings.alarmToneText.getText().toString());

        settings.temperatureSwitch.setChecked(false);
        // Each read uses the opposite default, so every assert proves a write happened.
        assertEquals(1, preferences.getInt("temperature", 0));
        settings.temperatureSwitch.setChecked(true);
        assertEquals(0, preferences.getInt("temperature", 1));

        settings.findViewById(R.id.done).performClick();
        assertTrue(settings.isFinishing());
    }
}
