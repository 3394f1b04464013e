/*
 * Dagger factory that supplies a Context by calling the module's provideApplicationContext afresh
 * on each get. A null result is refused.
 */
package com.evvino.smartcharge.Module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls the module's provideApplicationContext on every get; DaggerDaggerComponent caches it.
 */
public final class DaggerSharedPreferenceModule_ProvideApplicationContextFactory implements Factory<Context> {

    private final DaggerSharedPreferenceModule module;

    public DaggerSharedPreferenceModule_ProvideApplicationContextFactory(DaggerSharedPreferenceModule module) {
        // assert checks only when assertions are enabled; otherwise a null module fails later, in
        // get.
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry the component uses to build this factory.
     */
    public static Factory<Context> create(DaggerSharedPreferenceModule module) {
        return new DaggerSharedPreferenceModule_ProvideApplicationContextFactory(module);
    }
}
