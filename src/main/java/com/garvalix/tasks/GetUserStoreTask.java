/*
 * Asks the backend for the store that matches the device locale's country and writes the returned
 * store_id and country_code into the user details. The callback to the context runs whether or not
 * that lookup succeeded. Unlike most tasks here it does not start itself, so the caller must
 * execute it.
 */
package com.garvalix.tasks;

import android.content.ContentValues;
import android.content.Context;

import com.dci.evrorex.retrofit.EvrorexService;
import com.garvalix.db.DbHelper;
import com.garvalix.utils.AsyncTask;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.Locale;

/** Finds the store and country of this device's user and keeps them in the user row. */
public class GetUserStoreTask extends AsyncTask<Void, Void, Void> {

    public interface IGetUserStoreTask {
        void onUserStoreTaskCompleted();
    }

    private final WeakReference<Context> contextRef;
    private final DbHelper dbHelper;

    public GetUserStoreTask(Context context) {
        contextRef = new WeakReference<>(context);
        dbHelper = new DbHelper(context);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The country comes from the device's default locale, not from the stored user.
        JsonObject store = EvrorexService.fetch(EvrorexService.getApi().getStore(Locale.getDefault().getCountry()));
        // On a null answer the stored user details are left as they were.
        if (store != null) {
            ContentValues values = new ContentValues();
            values.put("store_id", store.get("store_id").getAsString());
            values.put("country_code", store.get("country_code").getAsString());
            dbHelper.insertUserDetails(values);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        Context context = contextRef.get();
        // Reached after a failed lookup too, so the host cannot tell success from failure here.
        if (context instanceof IGetUserStoreTask) {
            ((IGetUserStoreTask) context).onUserStoreTaskCompleted();
        }
    }
}
