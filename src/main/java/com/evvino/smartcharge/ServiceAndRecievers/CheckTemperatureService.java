/*
 * Each start resets the notification flag, ends any earlier polling thread and starts a new one.
 * That thread reads the sticky battery broadcast and the "temperature" preference, then calls
 * generateNotification the first time the threshold holds. Dependencies are injected in onCreate,
 * and the polling thread reaches them through the context and preferences fields. A tap on the
 * notification opens HomeActivity.
 */
package com.evvino.smartcharge.ServiceAndRecievers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.evvino.smartcharge.Activity.Home.HomeActivity;
import com.evvino.smartcharge.Dagger.DaggerApplication;
import com.evvino.smartcharge.R;

import javax.inject.Inject;

/**
 * Polls battery temperature every two seconds and posts one heat notification per start while the
 * "temperature" preference is 0 and the reading is at least 30 °C (300, as it comes in tenths of a
 * degree).
 */
public class CheckTemperatureService extends Service {
    @Inject
    public SharedPreferences preferences;
    @Inject
    public Context context;
    @Inject
    public Resources res;

    /**
     * This flag is static and so shared by every instance. A value of 123 means nothing has been
     * posted in this start, and 321 means a notification has been posted.
     */
    public static int NOTIFICATION_FLAG = 123;

    Thread checkTemperature;
    int temperature;
    /**
     * Serves as the default when the preference is missing, so it keeps the last value read. It
     * starts at 0, which allows notifications.
     */
    int temperatureFlag = 0;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((DaggerApplication) getApplication()).getComponent().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Resetting to 123 lets a new start notify again even if an earlier start already did.
        NOTIFICATION_FLAG = 123;
        // Each start ends the previous thread and replaces checkTemperature, which onDestroy interrupts.
        if (checkTemperature != null) {
            checkTemperature.interrupt();
        }
        checkTemperature = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        // Sleeps first, so the first reading comes two seconds after the start.
                        Thread.sleep(2000);
                        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                        // Uses the injected application context, and a null receiver returns the
                        // last sticky battery intent.
                        Intent batteryStatus = context.registerReceiver(null, ifilter);
                        // A missing temperature reads as -1, which is below the threshold.
                        temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
                        // Any nonzero stored value turns notifications off, so a stored 1
                        // suppresses them even at a reading of 350.
                        temperatureFlag = preferences.getInt("temperature", temperatureFlag);
                        if (temperatureFlag == 0) {
                            // notifies only once per start of the service
                            if (temperature >= 300 && NOTIFICATION_FLAG == 123) {
                                generateNotification();
                                NOTIFICATION_FLAG = 321;
                                Log.e(" In NOTIFICATION_FLAG >", "......" + NOTIFICATION_FLAG + "...");
                            }
                        }
                    } catch (InterruptedException e) {
                        // Restores the interrupt status that the catch cleared, so the loop
                        // condition ends the thread.
                        Thread.currentThread().interrupt();
                    }
                }
            }
        });
        checkTemperature.start();
        // This runs in onStartCommand, which is on the main thread, so showing a Toast here is
        // allowed.
        Toast.makeText(getApplicationContext(), "TemperatureService Started", Toast.LENGTH_SHORT).show();
        return super.onStartCommand(intent, flags, startId);
    }

    private void generateNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSmallIcon(R.drawable.logo_emptybattery)
                .setContentTitle("Battery Heating")
                .setContentText("Battery is Heating Up")
                .setTicker("Battery Performance")
                .setSound(soundUri)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The icon resource id doubles as the notification id, so a later notification replaces
        // this one instead of adding another.
        notificationManager.notify(R.drawable.logo_emptybattery, builder.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        checkTemperature.interrupt();
    }
}
