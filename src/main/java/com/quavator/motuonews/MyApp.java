package com.quavator.motuonews;

import android.app.Application;

import com.igexin.sdk.PushManager;

public class MyApp extends Application {
    private static MyApp application;

    public static MyApp getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before activities and services start, so they can rely on
        // getApplication() being set from here on.
        application = this;
    }

    /**
     * Starts the push service. Helper runs it once, on the first run after the user agreed.
     */
    public void init() {
        PushManager.getInstance().initialize(this);
    }
}
