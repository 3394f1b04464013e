/*
 * Keeps the selected theme index in a static field and applies it to activities. changeToTheme
 * sets the index and recreates the calling activity by finishing it and launching a fresh instance
 * of its class. That instance's onCreate calls onActivityCreateSetTheme to map the index to a
 * style. The index lives only in memory for the life of the process and starts at DEFAULT (0).
 */
package com.evvino.smartcharge;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

public class ThemeUtils {

    public static final int DEFAULT = 0;
    public static final int SEAWATER = 1;
    public static final int ROSE = 2;
    public static final int GREENRY=3;
    public static final int REDDISH=4;

    private static int cTheme;

    /**
     * Stores the chosen theme and restarts the activity so it takes effect.
     */
    public static void changeToTheme(AppCompatActivity activity, int theme) {
        cTheme = theme;
        activity.finish();

        activity.startActivity(new Intent(activity, activity.getClass()));
    }
    /**
     * The theme last chosen with changeToTheme.
     */
    public static int getTheme() {
        return cTheme;
    }
    //set theme before setContentView
    public static void onActivityCreateSetTheme(Activity activity)
    {
        switch (cTheme)
        {
            case DEFAULT:
                activity.setTheme(R.style.DefaultTheme);
                break;
            case SEAWATER:
                activity.setTheme(R.style.SeaWaterTheme);
                break;
            case ROSE:
                activity.setTheme(R.style.RoseTheme);
                break;
            case GREENRY:
                activity.setTheme(R.style.GreenryTheme);
                break;
            case REDDISH:
                activity.setTheme(R.style.ReddishTheme);
                break;
            // Indexes outside 0 to 4 leave the activity's existing theme in place.
            default:
                break;
        }
    }
}
