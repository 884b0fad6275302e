package com.syvetor.main;

import android.app.Application;

/** The program's Application: sets up the base parts before any screen starts. */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
