/*
 * Shows a splash image that shrinks from five times its size while fading in over 1.2 seconds,
 * then hands control to the presenter, which waits about three more seconds, opens the home screen
 * and finishes this activity. Dependencies are injected before the presenter is created. The saved
 * "Reminder" preference decides whether the battery-check service is started or stopped at each
 * launch.
 */
package com.evvino.smartcharge.Activity.Splash;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.evvino.smartcharge.Activity.Home.HomeActivity;
import com.evvino.smartcharge.Dagger.DaggerApplication;
import com.evvino.smartcharge.R;
import com.evvino.smartcharge.ServiceAndRecievers.CheckBatteryService;

import javax.inject.Inject;

public class SplashActivity extends AppCompatActivity implements SplashModal.View {
    SplashPresenter presenter;
    ImageView splashImgView;
    @Inject public Context context;
    @Inject public SharedPreferences preferences;
    @Inject public Resources res;
    String alarmTone ="";
    /**
     * Holds the "Reminder" preference read in onCreate; its initial 0 is also the fallback when
     * the key was never saved.
     */
    int stateFlag =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        ((DaggerApplication) getApplication()).getComponent().inject(this);
        // The presenter keeps this activity as its view so its background thread can later call
        // switchHomeActivity and finishActivity.
        presenter = new SplashPresenter();
        presenter.addView(this);

        splashImgView = (ImageView) findViewById(R.id.imageView);
        Log.e("stateFlag Splash","...."+stateFlag+"...");
        // Works only because injection above has already set preferences; an absent key yields the
        // current value, 0.
        stateFlag = preferences.getInt("Reminder",stateFlag);
        Log.e("stateFlag Splash","...."+stateFlag+"...");

        // X and Y scale go from 5 to 1 while alpha goes from 0 to 1, each over 1200 ms with the
        // same easing, so the image settles into place as it appears.
        ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(splashImgView, "scaleX", 5.0F, 1.0F);
        scaleXAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleXAnimation.setDuration(1200);

        ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(splashImgView, "scaleY", 5.0F, 1.0F);
        scaleYAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleYAnimation.setDuration(1200);

        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(splashImgView, "alpha", 0.0F, 1.0F);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimation.setDuration(1200);

        AnimatorSet animatorSet = new AnimatorSet();
        // play().with() runs the three animators together rather than one after another.
        animatorSet.play(scaleXAnimation).with(scaleYAnimation).with(alphaAnimation);

        splashImgView.setVisibility(android.view.View.VISIBLE);
        animatorSet.start();

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the end callback does work: once the 1.2 s animation finishes, the
                // presenter starts its wait before leaving the splash.
                presenter.updateAnimation(preferences);
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        Log.e("SplashCheckBattery","."+stateFlag+"...");
        // 1 starts the service; 0 (never saved) and -1 (switched off) stop it.
        if (stateFlag !=1){
            // stopService on a service that is not running just returns false, so it can be called
            // on every launch.
            stopService(new Intent(this,CheckBatteryService.class));
            Log.e("CheckBatteryServicestop","."+stateFlag+"...");
        }
        if (stateFlag ==1){
            startService(new Intent(this,CheckBatteryService.class));
            Log.e("CheckBatteryServicestart","."+stateFlag+"...");

        }


    }

    public void startAnimation() {
    }
    @Override
    public void UpdateView(String log) {
    }
    @Override
    public void finishActivity() {
        // Reached from the presenter's finally block on its worker thread, so the splash closes
        // even when the wait is interrupted.
        finish();
    }
    @Override
    public void switchHomeActivity() {
        // Called from the presenter's worker thread, not the main thread.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        // setFlags replaces any existing flags with only NO_ANIMATION, so the home screen opens
        // without a transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @Override
    public void SwitchCheckBattery() {
        // Starts the battery-check service regardless of the "Reminder" flag checked in onCreate.
        startService(new Intent(this,CheckBatteryService.class));


    }

}
