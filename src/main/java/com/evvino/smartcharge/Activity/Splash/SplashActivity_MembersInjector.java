/*
 * Sets the preferences, context and resources fields of a SplashActivity from the providers given
 * to create. The component builds one instance and calls injectMembers from the activity's
 * onCreate, which then reads preferences at once, so injection must come before any use of these
 * fields.
 */
package com.evvino.smartcharge.Activity.Splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Resources> resProvider;

  public SplashActivity_MembersInjector(
      Provider<SharedPreferences> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<Resources> resProvider) {
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert resProvider != null;
    this.resProvider = resProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<Resources> resProvider) {
    return new SplashActivity_MembersInjector(preferencesProvider, contextProvider, resProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null activity fails here with a clear message instead of at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is asked separately; providers that cache, such as the component's preferences
    // and context, hand back the same object every time.
    instance.preferences = preferencesProvider.get();
    instance.context = contextProvider.get();
    instance.res = resProvider.get();
  }

}
