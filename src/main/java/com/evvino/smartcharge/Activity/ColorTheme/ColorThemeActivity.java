/*
 * Lets the user pick one of five colour themes and keeps the choice. The activity applies the
 * current theme from ThemeUtils before inflating its layout. It then wires each button so a click
 * first calls ThemeUtils.changeToTheme, which records the theme and restarts this activity. The
 * click then asks ColorThemePresenter to save ThemeUtils.getTheme() into the "Theme" preferences
 * file. The presenter gets its view from addView before any button is wired, and the two view
 * callbacks are empty, so nothing flows back here from the presenter.
 */
package com.evvino.smartcharge.Activity.ColorTheme;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.evvino.smartcharge.R;
import com.evvino.smartcharge.ThemeUtils;

public class ColorThemeActivity extends AppCompatActivity implements ColorThemeModal.View {

    Button seaWaterBtn,roseBtn,greenryBtn,reddishBtn,defaultBtn;
    /**
     * Never set; it is only logged and handed to the presenter, which reads the theme from
     * ThemeUtils itself.
     */
    ThemeUtils themeUtils;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    ColorThemePresenter colorThemePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so a restarted instance inflates its layout with the theme
        // just chosen; after a click, the new instance shows the change, not this one.
        ThemeUtils.onActivityCreateSetTheme(this);
        setContentView(R.layout.activity_color_theme);
        colorThemePresenter=new ColorThemePresenter();
        colorThemePresenter.addView(this);
        seaWaterBtn=(Button)findViewById(R.id.seaWaterTheme);
        roseBtn=(Button)findViewById(R.id.roseTheme);
        greenryBtn=(Button)findViewById(R.id.greenryTheme);
        reddishBtn=(Button)findViewById(R.id.reddishTheme);
        defaultBtn=(Button)findViewById(R.id.defaultTheme);
        // Private "Theme" file that is passed to the presenter on every click; it is a different
        // file from the "SmartCharge" preferences that LowBatteryRemindActivity uses.
        preferences=getSharedPreferences("Theme", MODE_PRIVATE);
        seaWaterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The theme is set and the restart requested first; the save below still runs
                    // in this instance, because finish() only schedules teardown and does not stop
                    // the listener.
                    ThemeUtils.changeToTheme(ColorThemeActivity.this, ThemeUtils.SEAWATER);
                Log.e("themeUtils","/////"+themeUtils+"**********");

                    colorThemePresenter.ChangeTheme(preferences,themeUtils);

            }
        });

        roseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeUtils.changeToTheme(ColorThemeActivity.this, ThemeUtils.ROSE);
                colorThemePresenter.ChangeTheme(preferences,themeUtils);

            }
        });

        greenryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeUtils.changeToTheme(ColorThemeActivity.this, ThemeUtils.GREENRY);
                colorThemePresenter.ChangeTheme(preferences,themeUtils);

            }
        });
        reddishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeUtils.changeToTheme(ColorThemeActivity.this, ThemeUtils.REDDISH);
                colorThemePresenter.ChangeTheme(preferences,themeUtils);

            }
        });
        defaultBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeUtils.changeToTheme(ColorThemeActivity.this, ThemeUtils.DEFAULT);
                colorThemePresenter.ChangeTheme(preferences,themeUtils);

            }
        });


    }

    @Override
    public void UpdateView(String log) {

    }

    @Override
    public void updateChange() {

    }
}
