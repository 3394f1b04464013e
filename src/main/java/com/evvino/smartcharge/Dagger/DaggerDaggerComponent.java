/*
 * Implements the injector by wiring module factories into providers once, at construction, and
 * reusing them for every inject call. The context and shared preferences are wrapped in
 * DoubleCheck, so each is created on first use and then cached for the component's life, while
 * resources come from the module on every request. The preferences factory receives the context
 * provider, so both use the same cached context. Callers go through builder(), must supply the
 * module, then call build, and each inject call delegates to a member injector for that type.
 */
package com.evvino.smartcharge.Dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.evvino.smartcharge.Activity.Home.HomeActivity;
import com.evvino.smartcharge.Activity.Home.HomeActivity_MembersInjector;
import com.evvino.smartcharge.Activity.Setting.SettingsActivity;
import com.evvino.smartcharge.Activity.Setting.SettingsActivity_MembersInjector;
import com.evvino.smartcharge.Activity.Splash.SplashActivity;
import com.evvino.smartcharge.Activity.Splash.SplashActivity_MembersInjector;
import com.evvino.smartcharge.Module.DaggerSharedPreferenceModule;
import com.evvino.smartcharge.Module.DaggerSharedPreferenceModule_ProvideApplicationContextFactory;
import com.evvino.smartcharge.Module.DaggerSharedPreferenceModule_ProvideSharedPreferencesFactory;
import com.evvino.smartcharge.Module.DaggerSharedPreferenceModule_ProvidesResourcesFactory;
import com.evvino.smartcharge.ServiceAndRecievers.BatteryService;
import com.evvino.smartcharge.ServiceAndRecievers.BatteryService_MembersInjector;
import com.evvino.smartcharge.ServiceAndRecievers.CheckTemperatureService;
import com.evvino.smartcharge.ServiceAndRecievers.CheckTemperatureService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDaggerComponent implements DaggerComponent {
  /**
   * DoubleCheck-wrapped, so the module's context method runs at most once per component.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Also cached, and built after the context provider because its factory takes that provider.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Not wrapped, so every get() asks the module again.
   */
  private Provider<Resources> providesResourcesProvider;

  /**
   * All member injectors share the same three providers, so every injected class sees the same
   * cached context and preferences.
   */
  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

  private MembersInjector<BatteryService> batteryServiceMembersInjector;

  private MembersInjector<CheckTemperatureService>
      checkTemperatureServiceMembersInjector;

  /**
   * Private so the only route is Builder.build, which checks for the module first.
   */
  private DaggerDaggerComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must exist before the member injectors capture it, and the
   * context provider before the preferences factory that takes it; otherwise create would receive
   * null.
   */
  private void initialize(final Builder builder) {
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            DaggerSharedPreferenceModule_ProvideApplicationContextFactory.create(
                builder.daggerSharedPreferenceModule));

    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            DaggerSharedPreferenceModule_ProvideSharedPreferencesFactory.create(
                builder.daggerSharedPreferenceModule, provideApplicationContextProvider));

    this.providesResourcesProvider =
        DaggerSharedPreferenceModule_ProvidesResourcesFactory.create(
            builder.daggerSharedPreferenceModule);

    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideApplicationContextProvider,
            providesResourcesProvider);

    this.homeActivityMembersInjector =
        HomeActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideApplicationContextProvider,
            providesResourcesProvider);

    this.settingsActivityMembersInjector =
        SettingsActivity_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideApplicationContextProvider,
            providesResourcesProvider);

    this.batteryServiceMembersInjector =
        BatteryService_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideApplicationContextProvider,
            providesResourcesProvider);

    this.checkTemperatureServiceMembersInjector =
        CheckTemperatureService_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideApplicationContextProvider,
            providesResourcesProvider);
  }

  @Override
  public void inject(DaggerApplication daggerApplication) {
    // The application has no injected members, so a no-op injector is used.
    MembersInjectors.<DaggerApplication>noOp().injectMembers(daggerApplication);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    // A null activity causes a NullPointerException from the member injector's check.
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(HomeActivity bindHomeActivity) {
    homeActivityMembersInjector.injectMembers(bindHomeActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    settingsActivityMembersInjector.injectMembers(settingsActivity);
  }

  @Override
  public void inject(BatteryService batteryService) {
    batteryServiceMembersInjector.injectMembers(batteryService);
  }

  @Override
  public void inject(CheckTemperatureService temperatureService) {
    checkTemperatureServiceMembersInjector.injectMembers(temperatureService);
  }

  @Override
  public Context getContext() {
    // Returns the same cached Context that activities and services receive.
    return provideApplicationContextProvider.get();
  }

  /**
   * Collects the single required module; build throws IllegalStateException if it was never set.
   */
  public static final class Builder {
    private DaggerSharedPreferenceModule daggerSharedPreferenceModule;

    private Builder() {}

    public DaggerComponent build() {
      if (daggerSharedPreferenceModule == null) {
        throw new IllegalStateException(
            DaggerSharedPreferenceModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerDaggerComponent(this);
    }

    public Builder daggerSharedPreferenceModule(
        DaggerSharedPreferenceModule daggerSharedPreferenceModule) {
      // checkNotNull rejects null at once, so the check in build catches only the case where this
      // setter was never called.
      this.daggerSharedPreferenceModule = Preconditions.checkNotNull(daggerSharedPreferenceModule);
      return this;
    }
  }
}
