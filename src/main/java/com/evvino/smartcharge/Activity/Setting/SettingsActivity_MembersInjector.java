/*
 * Fills the three injected fields of a SettingsActivity, which are shared preferences, a context
 * and resources, from one provider each. The component builds this injector once through create
 * and calls injectMembers for each activity instance. Whether get returns a shared or a new object
 * is decided by each provider, not here.
 */
package com.evvino.smartcharge.Activity.Setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Resources> resProvider;

  public SettingsActivity_MembersInjector(
      Provider<SharedPreferences> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<Resources> resProvider) {
    // These asserts run only when the runtime enables assertions; otherwise a null provider shows
    // up later as a NullPointerException in injectMembers.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert resProvider != null;
    this.resProvider = resProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<Resources> resProvider) {
    return new SettingsActivity_MembersInjector(preferencesProvider, contextProvider, resProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly, so they must stay visible to this class in the same package.
    instance.preferences = preferencesProvider.get();
    instance.context = contextProvider.get();
    instance.res = resProvider.get();
  }

}
