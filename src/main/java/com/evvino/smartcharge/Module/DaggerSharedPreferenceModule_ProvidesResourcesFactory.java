/*
 * Wraps the module's providesResources method as a Dagger Factory, so graph code can obtain
 * Resources through get() after building the factory with create(). Each get() calls the module
 * again without caching and rejects a null result.
 */
package com.evvino.smartcharge.Module;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerSharedPreferenceModule_ProvidesResourcesFactory implements Factory<Resources> {

    private final DaggerSharedPreferenceModule module;

    public DaggerSharedPreferenceModule_ProvidesResourcesFactory(DaggerSharedPreferenceModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Resources get() {
        // Throws NullPointerException with this message if the module returns null, because the
        // binding is not marked @Nullable.
        return Preconditions.checkNotNull(module.providesResources(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Resources> create(DaggerSharedPreferenceModule module) {
        return new DaggerSharedPreferenceModule_ProvidesResourcesFactory(module);
    }

    /**
     * Proxies {@link DaggerSharedPreferenceModule#providesResources()}.
     */
    public static Resources proxyProvidesResources(DaggerSharedPreferenceModule instance) {
        // Calls the module directly and skips the null check that get() makes.
        return instance.providesResources();
    }
}
