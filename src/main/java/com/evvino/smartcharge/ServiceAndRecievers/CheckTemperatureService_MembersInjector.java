/*
 * Dagger members injector that assigns CheckTemperatureService's preferences, context and
 * resources fields from the providers it was built with. Each injectMembers call asks every
 * provider for a fresh value.
 */
package com.evvino.smartcharge.ServiceAndRecievers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckTemperatureService_MembersInjector implements MembersInjector<CheckTemperatureService> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Resources> resProvider;

  public CheckTemperatureService_MembersInjector(
      Provider<SharedPreferences> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<Resources> resProvider) {
    // The asserts check for null providers only when assertions are enabled. Otherwise a null
    // provider fails at the first injection.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert resProvider != null;
    this.resProvider = resProvider;
  }

  public static MembersInjector<CheckTemperatureService> create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<Resources> resProvider) {
    return new CheckTemperatureService_MembersInjector(preferencesProvider, contextProvider, resProvider);
  }

  @Override
  public void injectMembers(CheckTemperatureService instance) {
    // A null service is rejected up front with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() either builds a new object or returns a shared one, depending on how the binding
    // is scoped.
    instance.preferences = preferencesProvider.get();
    instance.context = contextProvider.get();
    instance.res = resProvider.get();
  }
}
