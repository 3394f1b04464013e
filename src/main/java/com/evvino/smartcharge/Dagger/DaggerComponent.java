/*
 * Declares the app-wide injector built from DaggerSharedPreferenceModule: each inject overload
 * fills the injected fields of one activity, service or the application, and getContext exposes
 * the module's context. Singleton scope matches the scoped bindings that the generated component
 * caches once per component.
 */
package com.evvino.smartcharge.Dagger;

import android.content.Context;

import com.evvino.smartcharge.Activity.Home.HomeActivity;
import com.evvino.smartcharge.Activity.Setting.SettingsActivity;
import com.evvino.smartcharge.Activity.Splash.SplashActivity;
import com.evvino.smartcharge.Module.DaggerSharedPreferenceModule;
import com.evvino.smartcharge.ServiceAndRecievers.BatteryService;
import com.evvino.smartcharge.ServiceAndRecievers.CheckTemperatureService;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {DaggerSharedPreferenceModule.class})
public interface DaggerComponent {
    void inject(DaggerApplication daggerApplication);
    void inject(SplashActivity splashActivity);
    void inject(HomeActivity bindHomeActivity);
    void inject(SettingsActivity settingsActivity);
    void inject(BatteryService batteryService);
    void inject(CheckTemperatureService temperatureService);
    Context getContext();

}
