/*
 * Creates the dependency graph once in onCreate, with the module built on this application.
 * Screens and services later inject themselves through getComponent.
 */
package com.evvino.smartcharge.Dagger;

import android.app.Application;

import com.evvino.smartcharge.Module.DaggerSharedPreferenceModule;

/**
 * Builds the app-wide graph once and hands it to the screens and services through getComponent.
 */
public class DaggerApplication extends Application {
    private DaggerComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        component = DaggerDaggerComponent.builder()
                .daggerSharedPreferenceModule(new DaggerSharedPreferenceModule(this))
                .build();
        // Injects the application's own members from the same graph.
        component.inject(this);
    }

    public DaggerComponent getComponent() {
        return component;
    }
}
