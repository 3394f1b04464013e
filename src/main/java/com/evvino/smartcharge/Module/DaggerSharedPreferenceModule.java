/*
 * Supplies Dagger bindings that all come from the one application object: that object as both
 * Context and Application, its Resources, and a SharedPreferences file named "SmartCharge" opened
 * in private mode. Context and SharedPreferences are singletons within the component, so injected
 * services share one preference instance. The Resources and Application providers are unscoped, so
 * each request calls back into the module.
 */
package com.evvino.smartcharge.Module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;

import com.evvino.smartcharge.Dagger.DaggerApplication;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DaggerSharedPreferenceModule {

    /**
     * Every binding below is backed by the application passed in at construction.
     */
    private final DaggerApplication daggerApplication;

    public DaggerSharedPreferenceModule(DaggerApplication daggerApplication) {
        this.daggerApplication = daggerApplication;
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        return daggerApplication;
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(Context context) {
        Log.e("AppModule","SharedPreferences");
        return context.getSharedPreferences("SmartCharge", Context.MODE_PRIVATE);
    }

    @Provides
    Resources providesResources() {
        Log.e("AppModule","Resources");
        return this.daggerApplication.getResources();
    }

    @Provides
    Application provideApplication() {
        return daggerApplication;
    }
}
