/*
 * Robolectric test of the theme picker. Each of the five buttons must finish the screen and store
 * its theme number under ColorTheme in the Theme preferences file. It must also restart
 * ColorThemeActivity, whose theme then resolves the expected primary colour.
 */
package com.evvino.smartcharge.Activity.ColorTheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import com.evvino.smartcharge.R;
import com.evvino.smartcharge.ThemeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorThemeActivityTest {

    /**
     * Reads the theme's colorPrimary; passing true makes resolveAttribute follow references to the
     * final colour value.
     */
    private static int primaryColour(ColorThemeActivity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void eachButtonRestartsTheScreenInItsTheme() {
        int[] buttons = {R.id.seaWaterTheme, R.id.roseTheme, R.id.greenryTheme, R.id.reddishTheme, R.id.defaultTheme};
        // Expected colours in the same order as buttons and themes; the three arrays must stay
        // index-aligned.
        int[] colours = {0xFF00838F, 0xFFC2185B, 0xFF388E3C, 0xFFD32F2F, 0xFF3F51B5};
        int[] themes = {ThemeUtils.SEAWATER, ThemeUtils.ROSE, ThemeUtils.GREENRY, ThemeUtils.REDDISH, ThemeUtils.DEFAULT};
        ColorThemeActivity screen = Robolectric.buildActivity(ColorThemeActivity.class).setup().get();
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            assertTrue(screen.isFinishing());
            assertEquals(themes[i], screen.getSharedPreferences("Theme", Context.MODE_PRIVATE).getInt("ColorTheme", -1));
            Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ColorThemeActivity.class.getName(), restart.getComponent().getClassName());
            // Builds the next screen from the restart intent, so the following click runs on the
            // newly themed activity.
            screen = Robolectric.buildActivity(ColorThemeActivity.class, restart).setup().get();
            assertEquals(colours[i], primaryColour(screen));
        }
    }
}
