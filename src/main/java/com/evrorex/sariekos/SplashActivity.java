/*
 * Runs the splash screen's startup chain and then routes to the main screen or an external
 * browser. onCreate records an app-open event. If the storage read permission is already granted,
 * it calls SyncUserData.moveFilesToAppStorage and init waits for onSyncCompleted; otherwise it
 * calls init directly. init starts the user-store task, and onUserStoreTaskCompleted starts the
 * magazine update, whose success and error callbacks both end in startMainActivity. dbHelper is
 * opened in onCreate before any of these steps read user details from it.
 */
package com.evrorex.sariekos;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.garvalix.EventSections;
import com.garvalix.db.DbHelper;
import com.garvalix.tasks.GetUserStoreTask;
import com.garvalix.tasks.SyncUserData;
import com.garvalix.tasks.UpdateMagazineResultReceiver;
import com.garvalix.tasks.UpdateMagazineTask;
import com.garvalix.utils.FireBaseLogEvent;
import com.garvalix.utils.SharedPreferenceUtility;
import com.garvalix.utils.UtilsKt;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;

public class SplashActivity extends AppCompatActivity implements GetUserStoreTask.IGetUserStoreTask, SyncUserData.ISyncUserDataCompleted {

    /**
     * Kept across permission results: the first denial builds and shows the dialog, the next only
     * clears it, and the one after builds it again.
     */
    private AlertDialog.Builder builder;
    /**
     * Opened in onCreate before the first read; startMainActivity still reads user details from it
     * after the asynchronous steps.
     */
    private DbHelper dbHelper;

    /**
     * Runs the user-store task on the shared thread pool, off the UI thread, with this activity as
     * its callback. Also subscribes to the messaging topic named by MainActivityNew.magazine_id.
     */
    private void init() {
        new GetUserStoreTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        FirebaseMessaging.getInstance().subscribeToTopic(MainActivityNew.magazine_id);
    }

    /**
     * Holds the activity only weakly, so a long update does not keep a destroyed splash screen in
     * memory; a cleared reference makes both callbacks do nothing. Success and error lead to the
     * same launch, so a failed update never stops startup.
     */
    private static class UpdateMagazineResult implements UpdateMagazineResultReceiver.ResultReceiverCallBack {

        private WeakReference<SplashActivity> activityRef;

        public UpdateMagazineResult(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onError() {
            if (activityRef != null && activityRef.get() != null) {
                launchMain(activityRef.get());
            }
        }

        @Override
        public void onSuccess() {
            if (activityRef != null && activityRef.get() != null) {
                launchMain(activityRef.get());
            }
        }
    }

    /**
     * Static entry point the nested callback uses to reach startMainActivity on a given instance.
     */
    static void launchMain(SplashActivity activity) {
        activity.startMainActivity();
    }


    /**
     * Chooses the next screen from this activity's launch intent. openExternalBrowser sends the
     * url to whatever handles ACTION_VIEW. Otherwise MainActivityNew opens with at most one
     * forwarded extra, checked in the order showSubscribe, openInternalBrowser, coupon. Both
     * branches finish the splash so Back does not return to it.
     */
    private void startMainActivity() {
        // Read up front; only the first-install event below uses it.
        String user_id = dbHelper.getUserDetails().getUserID();
        if (getIntent().hasExtra("openExternalBrowser")) {
            String url = getIntent().getStringExtra("url");
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            finish();
        } else {
            Intent i = new Intent(this, MainActivityNew.class);
            if (getIntent() != null) {
                if(getIntent().hasExtra("showSubscribe")) {
                    i.putExtra("showSubscribe", true);
                }else if(getIntent().hasExtra("openInternalBrowser")){
                    i.putExtra("openInternalBrowser", true);
                    i.putExtra("url", getIntent().getStringExtra("url"));
                }else if(getIntent().hasExtra("coupon")){
                    // Only the presence of coupon is forwarded; the value put is always the fixed
                    // string test.
                    i.putExtra("coupon", "test");
                }
            }
            startActivity(i);
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            SharedPreferenceUtility sharedPreferenceUtility = SharedPreferenceUtility.getInstance(this) ;
            // The flag defaults to true when absent, so the first launch after install flips it to
            // false and sends the install events exactly once.
            if (sharedPreferenceUtility.getBoolean("install_first_time", true)) {
                sharedPreferenceUtility.setBoolean("install_first_time", false);
                HashMap<String, String> dbParams = new HashMap<>();
                dbParams.put("installed_date", new Date(System.currentTimeMillis()).toInstant().toString());
                UtilsKt.sendDHEvent(this, "app_install", dbHelper.getUserDetails(), "", EventSections.MG_SPLASH, SharedPreferenceUtility.getInstance(this).getBooleanSettings("dark_theme_enabled"), dbParams);


                String androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
                FireBaseLogEvent logFireBaseEvent = new FireBaseLogEvent(this);
                logFireBaseEvent.firebaseAppInstallEvent(getString(R.string.app_name), getPackageName(), user_id, androidId);

                mFirebaseAnalytics.setUserProperty("app_name", getResources().getString(R.string.app_name));
            }
            finish();
        }
    }

    /**
     * Runs only after the user-store task reports back; its callback continues into
     * startMainActivity.
     */
    private void startUpdatingMasterTable() {
        UpdateMagazineTask.StartTask(this, new UpdateMagazineResult(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // A screen_type resource equal to 1, in any letter case, locks portrait; other values
        // leave orientation to the system.
        if (getResources().getString(R.string.screen_type).equalsIgnoreCase("1"))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must be open before the app_open event and the user-id reads below, which both query it.
        dbHelper = new DbHelper(this);
        dbHelper.open();

        HashMap<String, String> dbParams = new HashMap<>();
        dbParams.put("opened_timestamp", String.valueOf(System.currentTimeMillis()));
        dbParams.put("opened_date", new Date(System.currentTimeMillis()).toInstant().toString());
        UtilsKt.sendDHEvent(this, "app_open", dbHelper.getUserDetails(), "", EventSections.MG_SPLASH, SharedPreferenceUtility.getInstance(this).getBooleanSettings("dark_theme_enabled"), dbParams);
        // A finishing activity also takes the init path.
        if (!isFinishing() && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            new SyncUserData(SplashActivity.this, null, MainActivityNew.magazine_id).moveFilesToAppStorage();
        } else {
            init();
        }
        String user_id = dbHelper.getUserDetails().getUserID();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Null or empty ids are reported as Guest, so the property is always set.
        if(user_id != null && !user_id.equals(""))
            mFirebaseAnalytics.setUserProperty("UserId", user_id);
        else
            mFirebaseAnalytics.setUserProperty("UserId", "Guest");

        mFirebaseAnalytics.setUserProperty("app_name", getResources().getString(R.string.app_name));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    init();
                } else {
                    if (builder == null) {
                        builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                        builder.setTitle("Permission Required");
                        builder.setMessage("To use this app allow Storage permission");
                        builder.setPositiveButton("ALLOW", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                startActivity(intent);
                            }
                        });
                        builder.setNegativeButton("DENY", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        builder.show();
                    } else {
                        // A denial while a builder exists shows nothing and clears it, so the next
                        // denial builds a fresh dialog.
                        builder = null;
                    }
                }
                break;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Continues startup after the file-moving step reports completion.
     */
    @Override
    public void onSyncCompleted() {
        init();
    }

    @Override
    public void onUserStoreTaskCompleted() {
        // Skips the update when the splash is already closing, so no main screen is launched from
        // a finishing activity.
        if (!this.isFinishing()) {
            startUpdatingMasterTable();
        }
    }
}
