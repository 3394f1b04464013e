/*
 * Keeps home-screen widgets showing battery level, voltage and temperature. Each start reads the
 * widget ids from the intent and launches a background task that publishes progress every five
 * seconds. The progress callback runs on the main thread, reads the sticky battery broadcast and
 * pushes newly built views to those ids. The level, voltage, temperature and status fields and the
 * RemoteViews are rewritten on every tick.
 */
package com.evvino.smartcharge.ServiceAndRecievers;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.RemoteViews;

import com.evvino.smartcharge.R;

public class AppWidgetBatteryService extends Service {
    private int level;
    private int voltage;
    private int temperature;
    RemoteViews remoteViews;
    AppWidgetManager appWidgetManager;
    int[] allWidgetIds;
    private int status;
    int seconds = 0;
    BatteryAsync batteryAsync;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        // The update callback reads these ids on every tick.
        allWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
        // Each start command cancels the previous task and launches another; onDestroy cancels it.
        if (batteryAsync != null) {
            batteryAsync.cancel(true);
        }
        batteryAsync = new BatteryAsync();
        batteryAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // START_REDELIVER_INTENT has the system restart a killed service with the same intent, so
        // the widget ids are delivered again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (batteryAsync != null) {
            batteryAsync.cancel(true);
        }
    }

    /**
     * Runs on the thread pool rather than the serial executor, so this endless loop does not hold
     * up other AsyncTasks. Each publishProgress call is handed to onProgressUpdate on the main
     * thread.
     */
    class BatteryAsync extends AsyncTask<Void,Void,Void>{

        @Override
        protected Void doInBackground(Void... params) {
            // cancel(true) sets the cancelled flag and interrupts the sleep. The catch only logs,
            // and the loop then sees isCancelled and exits.
            while (!isCancelled()){
                try {
                    publishProgress();
                    Thread.sleep(5000);
                    Log.e("Thread After 5 sec","....");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            remoteViews = new RemoteViews(
                    getApplicationContext().getPackageName(),
                    R.layout.app_widget);

            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns
            // the last battery intent without subscribing to later ones.
            Intent batteryStatus = getApplicationContext().registerReceiver(null, ifilter);

            // A missing extra reads as -1, so a missing level shows as "Battery=-1%".
            level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

            remoteViews.setTextViewText(R.id.battery, "Battery=" + level + "%");

            // voltage is reported in millivolts, temperature in tenths of a degree
            // Example: 4200 shows as "Volt=4.2V" and 315 shows as "Temp=31.5° C".
            remoteViews.setTextViewText(R.id.voltage, "Volt=" + voltage / 1000.0f + "V");
            remoteViews.setTextViewText(R.id.temp, "Temp=" + temperature / 10.0f + "\u00B0" + " C");
            // Replaces the views of every id in allWidgetIds in one call.
            appWidgetManager.updateAppWidget(allWidgetIds, remoteViews);
        }
    }

}
