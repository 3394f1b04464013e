/*
 * Dagger members injector that fills BatteryService's three @Inject fields from providers fixed at
 * construction. Each injectMembers call asks every provider for a value, so scoped bindings yield
 * their shared instance and unscoped ones are produced anew.
 */
package com.evvino.smartcharge.ServiceAndRecievers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatteryService_MembersInjector implements MembersInjector<BatteryService> {
    private final Provider<SharedPreferences> preferencesProvider;

    private final Provider<Context> contextProvider;

    private final Provider<Resources> resProvider;

    public BatteryService_MembersInjector(
            Provider<SharedPreferences> preferencesProvider,
            Provider<Context> contextProvider,
            Provider<Resources> resProvider) {
        // These null checks run only when Java assertions are enabled.
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert resProvider != null;
        this.resProvider = resProvider;
    }

    public static MembersInjector<BatteryService> create(
            Provider<SharedPreferences> preferencesProvider,
            Provider<Context> contextProvider,
            Provider<Resources> resProvider) {
        return new BatteryService_MembersInjector(preferencesProvider, contextProvider, resProvider);
    }

    @Override
    public void injectMembers(BatteryService instance) {
        // A null target is rejected with a clear message instead of failing on the first
        // assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are set in declaration order.
        instance.preferences = preferencesProvider.get();
        instance.context = contextProvider.get();
        instance.res = resProvider.get();
    }
}
