/*
 * After the splash animation, waits about three seconds on a background thread, stores "Default"
 * as the alarm tone if none is saved, then tells the view to open the home screen and finish.
 * addView must be called before updateAnimation, because the thread calls the view.
 */
package com.evvino.smartcharge.Activity.Splash;

import android.content.SharedPreferences;
import android.util.Log;

public class SplashPresenter implements SplashModal.Presenter  {
    SplashModal.View view;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String alarmTone ="";
    int stateFlag =0;


    @Override
    public void addView(SplashModal.View view) {
        this.view = view;
    }
    Thread thread ;
    @Override
    public void updateAnimation(final SharedPreferences prefs) {
        this.prefs = prefs;
        editor = this.prefs.edit();
        // Read on the caller's thread before the worker starts; the worker compares this snapshot
        // with "" to decide whether to store the default.
        alarmTone = this.prefs.getString("alarmTone","");
        Log.e("updateAnimation","alarmTone"+alarmTone+".....");
        thread = new Thread() {
            @Override
            public void run() {

                try {
                    int waited = 0;
                    // Wait about three seconds before leaving the splash screen
                    while (waited < 3000) {
                        // 30 steps of 100 ms give the 3000 ms total.
                        sleep(100);
                        waited += 100;
                    }
                    if (alarmTone.equals("")) {
                        Log.e("In Spash Presenter", ".......");
                        editor.putString("alarmTone", "Default");
                        // commit writes synchronously, which blocks only this worker thread.
                        editor.commit();
                    }

                    view.switchHomeActivity();
                } catch (InterruptedException e) {
                    // do nothing
                } finally {
                    // Runs on interruption too, so the view is finished even when
                    // switchHomeActivity was skipped.
                    view.finishActivity();

                }
            }
        };

        thread.start();
    }

}
