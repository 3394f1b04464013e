/*
 * Contract between the colour-theme screen and its presenter: the presenter is bound to a view
 * with addView and persists a theme through ChangeTheme, while the view exposes two update
 * callbacks.
 */
package com.evvino.smartcharge.Activity.ColorTheme;

import android.content.SharedPreferences;

import com.evvino.smartcharge.ThemeUtils;

public interface ColorThemeModal {
    interface Presenter<V extends View>{

        void addView(V view);

        void ChangeTheme(SharedPreferences preferences,ThemeUtils themeUtils);
    }
    interface View{

        void UpdateView(String log);

        void updateChange();
    }
}
