/*
 * Forwards each widget update to AppWidgetBatteryService, passing the ids to refresh under the
 * standard EXTRA_APPWIDGET_IDS key.
 */
package com.evvino.smartcharge.ServiceAndRecievers;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * The home-screen widget: hands its ids to AppWidgetBatteryService, which fills them in.
 */
public class BatteryWidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent intent = new Intent(context, AppWidgetBatteryService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        // The provider draws nothing itself; the service fills in the widgets after onUpdate
        // returns.
        context.startService(intent);
    }
}
