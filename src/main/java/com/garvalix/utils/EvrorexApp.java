package com.garvalix.utils;

import android.app.Application;

import com.dci.evrorex.retrofit.EvrorexService;
import com.evrorex.sariekos.R;
import com.google.firebase.FirebaseApp;

import java.io.File;

/** The application: sets the folder where issues and images are kept, points the API client at its server, starts Firebase. */
public class EvrorexApp extends Application {

    public static String ROOT_DIRECTORY;

    @Override
    public void onCreate() {
        super.onCreate();
        File dir = getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage isn't available. Issues then go
        // under the internal files folder.
        ROOT_DIRECTORY = (dir != null ? dir : getFilesDir()).getAbsolutePath();
        // Set here because Application.onCreate runs before any activity can make an API call.
        EvrorexService.setBaseUrl(getString(R.string.evrorex_url));
        FirebaseApp.initializeApp(this);
    }
}
