/*
 * Saves the active theme index for the colour-theme screen into the preferences handed to it.
 */
package com.evvino.smartcharge.Activity.ColorTheme;

import android.content.SharedPreferences;
import android.util.Log;

import com.evvino.smartcharge.ThemeUtils;

public class ColorThemePresenter implements ColorThemeModal.Presenter{

    ColorThemeModal.View view;
    ThemeUtils themeUtils;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    @Override
    public void addView(ColorThemeModal.View newView) {
        view=newView;
    }

    @Override
    public void ChangeTheme(SharedPreferences prefs,ThemeUtils utils) {
        this.themeUtils=utils;
        this.preferences=prefs;
        Log.e("themeUtils","/////"+themeUtils+"**********");
        Log.e("preferences","......."+preferences+"**********");
        // The value stored is ThemeUtils.getTheme(), not anything read from utils, so it depends
        // on changeToTheme having run first; commit writes synchronously before returning.
        editor=preferences.edit();
        editor.putInt("ColorTheme",ThemeUtils.getTheme());
        editor.commit();
    }
}
