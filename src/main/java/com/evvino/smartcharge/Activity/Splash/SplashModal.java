/*
 * Defines the splash view's callbacks and a presenter typed to that view, which is bound by
 * addView and then driven by updateAnimation with the app's preferences.
 */
package com.evvino.smartcharge.Activity.Splash;

import android.content.SharedPreferences;

public interface SplashModal {
    interface View {
        void UpdateView(String log);
        void finishActivity();
        void switchHomeActivity();
        void SwitchCheckBattery();
    }
    interface Presenter<V extends View> {
          void updateAnimation(final SharedPreferences preferences);
          void addView(V view);
    }
}
