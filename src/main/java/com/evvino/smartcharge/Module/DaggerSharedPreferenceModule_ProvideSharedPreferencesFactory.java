/*
 * Dagger factory for SharedPreferences. Each get pulls a Context from contextProvider and passes
 * it to the module's provideSharedPreferences, rejecting null. Whether that context is new or
 * reused depends on the provider it was built with.
 */
package com.evvino.smartcharge.Module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls the module's provideSharedPreferences with the context from its provider on every get.
 */
public final class DaggerSharedPreferenceModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {

    private final DaggerSharedPreferenceModule module;

    /**
     * Source of the Context, resolved on every get rather than once at construction.
     */
    private final Provider<Context> contextProvider;

    public DaggerSharedPreferenceModule_ProvideSharedPreferencesFactory(DaggerSharedPreferenceModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        // As with module, this check runs only with assertions enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        // A null from the module throws NullPointerException with this message instead of reaching
        // an injected field.
        return Preconditions.checkNotNull(module.provideSharedPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry the component uses, pairing the module with the context provider.
     */
    public static Factory<SharedPreferences> create(DaggerSharedPreferenceModule module, Provider<Context> contextProvider) {
        return new DaggerSharedPreferenceModule_ProvideSharedPreferencesFactory(module, contextProvider);
    }
}
