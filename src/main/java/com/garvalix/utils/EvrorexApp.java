package com.garvalix.utils;

import android.app.Application;

import com.dci.evrorex.retrofit.EvrorexService;
import com.evrorex.sariekos.R;

import java.io.File;

/** The application: sets the folder where issues and images are kept and points the API client at its server. */
public class EvrorexApp extends Application {

    public static String ROOT_DIRECTORY;

    @Override
    public void onCreate() {
        super.onCreate();
        File dir = getExternalFilesDir(null);
        ROOT_DIRECTORY = (dir != null ? dir : getFilesDir()).getAbsolutePath();
        EvrorexService.setBaseUrl(getString(R.string.evrorex_url));
    }
}
