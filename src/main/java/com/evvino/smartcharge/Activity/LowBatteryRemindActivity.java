/*
 * Shows a switch that turns the low-battery reminder service on or off and remembers the choice.
 * On creation it reads the "Reminder" flag, where 1 means on, -1 off and 0 never set. It starts
 * CheckBatteryService when the flag is 1 and only then attaches the listener, so restoring the
 * switch does not write the flag again. Each toggle commits the new flag and then starts or stops
 * the service.
 */
package com.evvino.smartcharge.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.evvino.smartcharge.R;
import com.evvino.smartcharge.ServiceAndRecievers.CheckBatteryService;

public class LowBatteryRemindActivity extends AppCompatActivity {
     Switch reminderSwitch;
    int stateFlag=0;
    int level=0;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_low_battery_remind);
        // The file that DaggerSharedPreferenceModule opens, where SplashActivity reads "Reminder".
        preferences=getSharedPreferences("SmartCharge",MODE_PRIVATE);
        editor=preferences.edit();
        stateFlag=preferences.getInt("Reminder",stateFlag);
        Log.e("stateFlag >","..."+stateFlag+"...");
        reminderSwitch=(Switch)findViewById(R.id.batterySwitch);
        // Both setChecked calls happen before the listener is set, so they fire no callback, and
        // the service is started directly instead.
        reminderSwitch.setChecked(false);
        if(stateFlag==1)
        {
            reminderSwitch.setChecked(true);
            Intent i =new Intent(this, CheckBatteryService.class);
            startService(i);
        }
        reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Reads the switch itself, which matches isChecked; the flag is committed before
                // the service call.
                if (reminderSwitch.isChecked())
                {
                    stateFlag=1;
                    editor.putInt("Reminder",stateFlag);
                    editor.commit();
                    startService(new Intent(LowBatteryRemindActivity.this, CheckBatteryService.class));
                }
                else
                {
                    stateFlag=-1;
                    editor.putInt("Reminder",stateFlag);
                    editor.commit();
                    stopService(new Intent(LowBatteryRemindActivity.this, CheckBatteryService.class));
                }

            }
        });

    }
}
