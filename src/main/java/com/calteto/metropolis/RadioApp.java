package com.calteto.metropolis;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for helpers that have none of their own, such as NetworkUtil.
 */
public class RadioApp extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
