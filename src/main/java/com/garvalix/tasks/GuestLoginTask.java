/*
 * Sends the positional params as named fields to the guest login endpoint, stores the returned
 * account through LoginActivity.storeUser, and passes the caller's bundle back on success. Storing
 * happens on the background thread, and only while the context can still be reached. The outcome
 * is reported only to a context that is alive and implements IGuestLoginCompleted.
 */
package com.garvalix.tasks;

import android.content.Context;
import android.os.Bundle;

import com.dci.evrorex.retrofit.EvrorexService;
import com.garvalix.db.DbHelper;
import com.garvalix.loginnew.ui.LoginActivity;
import com.garvalix.utils.AsyncTask;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Signs this device in as a guest (the backend makes the guest account), keeps that user, and hands back the
 * bundle it was given. params: device id, FCM token, language, country, os, app version, magazine id. Starts itself.
 */
public class GuestLoginTask extends AsyncTask<Void, Void, JsonObject> {

    public interface IGuestLoginCompleted {
        void onGuestLoginCompleted(Bundle data);

        void onGuestLoginFailed();
    }

    private final WeakReference<Context> contextRef;
    private final DbHelper dbHelper;
    private final Bundle bundle;
    private final Map<String, String> fields = new HashMap<>();

    public GuestLoginTask(Context context, DbHelper dbHelper, Bundle bundle, String[] params) {
        this.contextRef = new WeakReference<>(context);
        this.dbHelper = dbHelper;
        this.bundle = bundle;
        // Positions map to these names in order. Params past the seventh are ignored, a shorter
        // array leaves the remaining names out, and null entries are skipped, so the request may
        // carry fewer than seven fields.
        String[] names = {"device_id", "fcm_token", "language", "country", "os", "app_version", "mag_id"};
        for (int i = 0; i < names.length && i < params.length; i++) {
            if (params[i] != null) {
                fields.put(names[i], params[i]);
            }
        }
        execute();
    }

    @Override
    protected JsonObject doInBackground(Void... voids) {
        JsonObject account = EvrorexService.fetch(EvrorexService.getApi().guestLogin(fields));
        Context context = contextRef.get();
        if (account != null && context != null) {
            // If the context was collected, the account is still returned but not stored.
            LoginActivity.storeUser(context, dbHelper, account, "1");
        }
        return account;
    }

    @Override
    protected void onPostExecute(JsonObject account) {
        Context context = contextRef.get();
        // The bundle is handed back untouched on success; onGuestLoginFailed gets nothing.
        if (context instanceof IGuestLoginCompleted) {
            if (account != null) {
                ((IGuestLoginCompleted) context).onGuestLoginCompleted(bundle);
            } else {
                ((IGuestLoginCompleted) context).onGuestLoginFailed();
            }
        }
    }
}
