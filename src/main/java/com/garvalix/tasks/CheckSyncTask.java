/*
 * Reads the user id from DbHelper and the auth token from preferences, then asks the backend for
 * the sync status. The listener receives both the backend's stamp and the stamp last saved under
 * SyncUserData.SYNC_STAMP, so the caller can compare them. Unlike the other tasks it does not
 * start itself, so the caller has to execute it.
 */
package com.garvalix.tasks;

import android.content.Context;

import com.dci.evrorex.retrofit.EvrorexService;
import com.garvalix.db.DbHelper;
import com.garvalix.model.CheckSyncResponse;
import com.garvalix.utils.AsyncTask;
import com.garvalix.utils.SharedPreferenceUtility;
import com.google.gson.JsonObject;

/** Asks the backend for the stamp of the signed-in user's purchases, to learn whether they changed. */
public class CheckSyncTask extends AsyncTask<Void, Void, CheckSyncResponse> {

    public interface ICheckSyncTask {
        void onCheckSyncCompleted(CheckSyncResponse data, String lipUpdatedDate);
    }

    private final Context context;
    private final ICheckSyncTask listener;

    public CheckSyncTask(Context context, ICheckSyncTask listener) {
        // Keeps the application context, so the task does not hold on to a screen.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected CheckSyncResponse doInBackground(Void... voids) {
        String userId = new DbHelper(context).getUserDetails().getUserID();
        String token = SharedPreferenceUtility.getInstance(context).getString("auth_token", "");
        JsonObject answer = EvrorexService.fetch(EvrorexService.getApi().getSyncStatus(userId, token));
        // When fetch yields null, the response wraps a null msg rather than the task returning
        // null.
        return new CheckSyncResponse(answer == null ? null : answer.get("msg").getAsString());
    }

    @Override
    protected void onPostExecute(CheckSyncResponse data) {
        listener.onCheckSyncCompleted(data, SharedPreferenceUtility.getInstance(context).getString(SyncUserData.SYNC_STAMP, ""));
    }
}
