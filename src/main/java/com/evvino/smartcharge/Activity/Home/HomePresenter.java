/*
 * Polls the device battery every five seconds and pushes the readings to the home screen.
 * updateBatteryDetails keeps the context and starts BatteryAsync, whose background loop only wakes
 * the UI thread. onProgressUpdate then reads the sticky battery broadcast, maps status and health
 * codes to string resource IDs, builds the pie chart through updatePieChart and hands both results
 * to the view. addView must be called before the first tick. destroyingView cancels the task, so
 * updateBatteryDetails must have run before it.
 */
package com.evvino.smartcharge.Activity.Home;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.util.Log;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.evvino.smartcharge.R;

import java.util.ArrayList;

public class HomePresenter implements HomeModel.Presenter{

    HomeModel.View view;
    private BatteryAsync batteryTask;
    private Context context;
    private int level;
    private int voltage;
    /**
     * Whole of the pie: the empty slice is this value minus the charge.
     */
    private int totalvalue=100;
    private int temperature;
    private int status;
    private int health;
    private int colorTheme;
    int temperatureFlag=0;

    @Override
    public void addView(HomeModel.View newView) {
        this.view=newView;
    }

    @Override
    public void updateBatteryDetails(Context appContext) {
        // Held for onProgressUpdate, which registers against it on every tick.
        this.context=appContext;
        batteryTask=new BatteryAsync();
        // On the pool, so the widget's endless task can't hold it back on the serial executor.
        batteryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void updatePieChart(int batteryPercent) {
        ArrayList<Entry> yvalues = new ArrayList<Entry>();
        Entry entry1 = new Entry(batteryPercent,0);
        yvalues.add(entry1);
        // For batteryPercent 73 the slices are 73 and 100 - 73 = 27, which PercentFormatter shows
        // as 73 % and 27 %.
        Entry entry2=new Entry(totalvalue-batteryPercent,1);
        yvalues.add(entry2);
        // create a dataset
        PieDataSet dataSet = new PieDataSet(yvalues, "Battery");
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("Charged");
        xVals.add("Empty");
        // Colours pair with entries by index: the first (green) for the charged slice, the second
        // (red) for the empty one.
        dataSet.setColors(new int[]{Color.rgb(168,245,188), Color.rgb(254,46,46)});
        PieData pieData = new PieData(xVals, dataSet);
        // In Percentage
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(9f);
        pieData.setValueTextColor(Color.WHITE);
        view.updatePiechart(pieData);
    }

    @Override
    public void destroyingView() {
        // batteryTask is assigned only in updateBatteryDetails. cancel(true) interrupts the
        // worker's sleep; the InterruptedException is caught, and the loop then sees isCancelled
        // and exits.
        batteryTask.cancel(true);
        Log.e("batteryTask Again","...."+batteryTask+"....");


    }

    private class BatteryAsync extends AsyncTask<Void,Void,Void>
    {
        @Override
        protected Void doInBackground(Void... params) {
            // The background thread does no battery work; publishProgress moves each reading to
            // the UI thread, where calls on the view are allowed.
            while (!isCancelled())
            {
                try
                {
                    publishProgress();
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            try
            {
                IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                // A null receiver registers nothing and just returns the last sticky battery
                // intent, so no unregister is needed.
                Intent batteryStatus = context.registerReceiver(null, ifilter);
                level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
                temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
                status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

                // Statuses not listed keep the discharging label, while an unknown status yields
                // -1 instead of a resource ID.
                int statusLbl = R.string.battery_status_discharging;
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        statusLbl = R.string.battery_status_charging;
                        break;

                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        statusLbl = R.string.battery_status_discharging;
                        break;

                    case BatteryManager.BATTERY_STATUS_FULL:
                        statusLbl = R.string.battery_status_full;
                        break;

                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        statusLbl = R.string.battery_status_not_charging;
                        break;

                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                        statusLbl = -1;
                        break;
                }

                // battery health
                boolean present = batteryStatus.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
                // With no battery present, neither the chart nor the status is updated on this
                // tick.
                if (present) {
                    health = batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);

                    // Health codes with no case below stay -1, so the view receives -1 for either
                    // label in those cases.
                    int healthLbl = -1;
                    switch (health) {
                        case BatteryManager.BATTERY_HEALTH_COLD:
                            healthLbl = R.string.battery_health_cold;
                            break;

                        case BatteryManager.BATTERY_HEALTH_DEAD:
                            healthLbl = R.string.battery_health_dead;
                            break;

                        case BatteryManager.BATTERY_HEALTH_GOOD:
                            healthLbl = R.string.battery_health_good;
                            break;

                        case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                            healthLbl = R.string.battery_health_overheat;
                            break;

                        case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                            healthLbl = R.string.battery_health_over_voltage;
                            break;

                        case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                            healthLbl = R.string.battery_health_unspecified_failure;
                            break;
                    }


                    updatePieChart(level);
                    view.updateBatteryStatus(level,voltage,temperature,statusLbl,healthLbl);
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }
}
