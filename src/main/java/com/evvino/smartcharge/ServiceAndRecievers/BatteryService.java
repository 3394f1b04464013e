/*
 * Sounds an alarm when the battery reaches full charge. Each start reads the chosen tone name from
 * preferences, ends any earlier watcher thread and starts a new one that reads the sticky battery
 * broadcast in a loop. At level 100 the watcher plays the tone on loop for about a minute, stops
 * it, then waits five minutes before checking again. A helper thread ends the minute by setting
 * the volatile waitFlag, which the watcher polls. Preferences are injected in onCreate, so
 * onStartCommand depends on that having run first.
 */
package com.evvino.smartcharge.ServiceAndRecievers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.IBinder;
import android.util.Log;

import com.evvino.smartcharge.Dagger.DaggerApplication;
import com.evvino.smartcharge.R;

import javax.inject.Inject;

public class BatteryService extends Service {
    /**
     * These fields are public so the generated members injector can assign them directly.
     */
    @Inject
    public SharedPreferences preferences;
    @Inject
    public Context context;
    @Inject
    public Resources res;
    MediaPlayer mediaPlayer = null;
    String alarmTone = "";
    String filePath = "";
    /**
     * Holds -1 while idle or while an alarm plays, and 1 once its minute has passed. It is
     * volatile so the watcher thread sees the helper thread's write.
     */
    volatile int waitFlag = -1;
    NotificationManager mNotificationManager;
    Notification mNotification = null;
    int level = 0;
    int voltage = 0;
    int temperature = 0;
    int timer_count = 0;
    Timer timer;
    Thread checkLevel;

    @Override
    public void onCreate() {
        mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        ((DaggerApplication) getApplication()).getComponent().inject(this);
    }

    @Override
    public void onStart(Intent intent, int startId) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The tone name is read once per start, so a tone chosen later only applies after the
        // service is started again.
        alarmTone = preferences.getString("alarmTone", "");
        Log.e("..alarmTone", "....." + alarmTone + ".......");


        Log.e("..BatteryService", ".onStart.");
        Log.e("..alarmTone", "....." + alarmTone + ".......");


        // A new start ends the previous thread; onDestroy ends the last one.
        if (checkLevel != null) {
            checkLevel.interrupt();
        }
        checkLevel = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        timer = new Timer();

                        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                        // A null receiver returns the last sticky battery intent without
                        // registering anything.
                        Intent batteryStatus = registerReceiver(null, ifilter);
                        level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                        voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
                        temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
                        // Only an exact 100 triggers the alarm. A missing level reads as -1 and
                        // never does.
                        if (level == 100) {
                            if (mediaPlayer != null) {
                                // Frees the player left over from the previous alarm before a new
                                // one is created.
                                mediaPlayer.release();
                            }
                            // "Default" selects the bundled tone. Any other value, including the
                            // empty default, falls through to the stored "Path".
                            if (alarmTone.equals("Default")) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.red_alert);
                                mediaPlayer.setLooping(true);
                            } else {
                                filePath = preferences.getString("Path", "");
                                Log.e("filePath", ".." + filePath + "..");
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), Uri.parse(filePath));
                                // create returns null for a path it can't play, such as the empty
                                // one before any tone is chosen; the bundled tone plays instead.
                                if (mediaPlayer == null) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.red_alert);
                                }
                                mediaPlayer.setLooping(true);
                            }
                            mediaPlayer.start();
                            // A thread ended by a new start may not have reset waitFlag.
                            waitFlag = -1;
                            // ends the alarm after one minute
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(60000);
                                        waitFlag = 1;
                                    } catch (InterruptedException e) {
                                    }
                                }
                            }).start();
                            // Spins without sleeping for that minute, or until the thread is
                            // ended, and restarts playback whenever it stops.
                            while (waitFlag != 1 && !Thread.currentThread().isInterrupted()) {
                                if (!mediaPlayer.isPlaying()) {
                                    mediaPlayer.start();
                                }
                            }

                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                            }
                            // Sleeps five minutes after the alarm so a battery still at 100 does
                            // not ring again at once. An interrupt during this sleep jumps to the
                            // catch and ends the loop.
                            Thread.sleep(300000);
                            // Clears the flag so the next alarm starts from the idle state.
                            waitFlag = -1;
                        }
                    } catch (InterruptedException e) {
                        // The catch clears the interrupt status, so it is set again here for the
                        // while condition to see, which ends the thread.
                        Thread.currentThread().interrupt();
                    }
                }
            }
        });
        checkLevel.start();

        // Keeps the base class's restart behaviour. The intent itself is never read.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // The interrupt ends the watcher whether it is sleeping or looping through an alarm.
        if (checkLevel != null) {
            checkLevel.interrupt();
        }
        if (mediaPlayer != null) {
            // Stops a tone that may still be playing.
            mediaPlayer.stop();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is driven only by start commands.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    class Timer extends AsyncTask<Integer, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Integer... params) {
            timer_count = params[0];
            while (!isCancelled()) {
                try {
                    Thread.sleep(1000);

                } catch (InterruptedException e) {
                }
                timer_count++;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

    }
}
