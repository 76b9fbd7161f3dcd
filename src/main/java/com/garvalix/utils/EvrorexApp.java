package com.garvalix.utils;

import android.app.Application;

import java.io.File;

/** The application: sets the folder where issues and images are kept. */
public class EvrorexApp extends Application {

    public static String ROOT_DIRECTORY;

    @Override
    public void onCreate() {
        super.onCreate();
        File dir = getExternalFilesDir(null);
        ROOT_DIRECTORY = (dir != null ? dir : getFilesDir()).getAbsolutePath();
    }
}
