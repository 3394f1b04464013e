/*
 * Runs one background thread per start that reads the sticky battery broadcast every two seconds.
 * It notifies once when the level is between 0 and 15 and the status is not charging.
 * onStartCommand clears the once-only flag and interrupts any earlier thread before starting a new
 * one. onDestroy interrupts the current thread. The notification opens HomeActivity and removes
 * itself when tapped.
 */
package com.evvino.smartcharge.ServiceAndRecievers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.evvino.smartcharge.Activity.Home.HomeActivity;
import com.evvino.smartcharge.R;

/**
 * The low-battery reminder: polls the battery every two seconds and posts one notification per
 * start when the level is 15 % or less and the battery isn't charging.
 */
public class CheckBatteryService extends Service {
    /**
     * A fixed id, so a repeated notify replaces the notice rather than adding another.
     */
    static final int NOTIFICATION_ID = 15;

    Thread checkBattery;
    /**
     * Set after the first notice and cleared only by a new start, so a level that rises and falls
     * again brings no second notice.
     */
    boolean notified;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        notified = false;
        if (checkBattery != null) {
            checkBattery.interrupt();
        }
        checkBattery = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!Thread.currentThread().isInterrupted()) {
                        // Sleeps first, so the first reading comes two seconds after start; an
                        // interrupt during the sleep ends the loop through the catch.
                        Thread.sleep(2000);
                        // A null receiver returns the last sticky ACTION_BATTERY_CHANGED intent
                        // without registering anything.
                        Intent batteryStatus = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                        // -1 means the level extra was missing. Level 12 while discharging
                        // notifies; level 12 while charging does not, and level 40 never does.
                        // Full or discharging both count as not charging.
                        if (level >= 0 && level <= 15 && status != BatteryManager.BATTERY_STATUS_CHARGING && !notified) {
                            generateNotification();
                            notified = true;
                        }
                    }
                } catch (InterruptedException e) {
                    // onDestroy or a new start ends this thread
                }
            }
        });
        checkBattery.start();
        return super.onStartCommand(intent, flags, startId);
    }

    private void generateNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.logo_emptybattery)
                .setContentTitle("Battery Low")
                .setContentText("Battery is low, connect the charger")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The same id each time, so the system shows at most one such notice.
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (checkBattery != null) {
            checkBattery.interrupt();
        }
    }
}
