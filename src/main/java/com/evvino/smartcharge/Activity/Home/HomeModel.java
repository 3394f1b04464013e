/*
 * Contract between the home screen and its battery presenter: the view is attached with addView,
 * updateBatteryDetails starts periodic readings that come back through updateBatteryStatus and
 * updatePiechart, and destroyingView stops them.
 */
package com.evvino.smartcharge.Activity.Home;

import android.content.Context;

import com.github.mikephil.charting.data.PieData;

public interface HomeModel {

    interface Presenter<V extends View> {

        void addView(V view);

        void updateBatteryDetails(Context context);

        void updatePieChart(int batteryPercent);

        void destroyingView();

    }

    interface View{

        void updateBatteryStatus(int level,int voltage,int temperature,int statusResId,int healthResId);

        void updatePiechart(PieData pieData);

        void UpdateView(String log);

        void destroyingView();
    }
}
