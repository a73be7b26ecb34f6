package com.brinotia;

import android.app.Application;
import android.content.Context;

/**
 * Application base: keeps the application context for code that has no Context at hand.
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * The application context; null before onCreate.
     */
    public static Context getContext() {
        return context;
    }
}
