/*
 * Fills a HomeActivity's preferences, context and res fields from three providers. create builds
 * the injector from the providers. injectMembers pulls one value from each provider on every call,
 * so a provider that returns new objects gives each activity its own.
 */
package com.evvino.smartcharge.Activity.Home;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<Context> contextProvider;
  private final Provider<Resources> resProvider;

  public HomeActivity_MembersInjector(
      Provider<SharedPreferences> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<Resources> resProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, when injectMembers calls get on it.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert resProvider != null;
    this.resProvider = resProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<Resources> resProvider) {
    return new HomeActivity_MembersInjector(preferencesProvider, contextProvider, resProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
    instance.context = contextProvider.get();
    instance.res = resProvider.get();
  }
}
