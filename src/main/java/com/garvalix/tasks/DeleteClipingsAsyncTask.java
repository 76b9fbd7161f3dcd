/*
 * Builds the delete request in the constructor from the user id in DbHelper, the joined clip ids,
 * the magazine id and the auth token. doInBackground sends it, and onPostExecute then calls the
 * host's onClipDeleted whatever the backend answered, because the fetch result is discarded.
 */
package com.garvalix.tasks;

import android.content.Context;

import com.dci.evrorex.retrofit.EvrorexService;
import com.garvalix.db.DbHelper;
import com.garvalix.utils.AsyncTask;
import com.garvalix.utils.SharedPreferenceUtility;

import java.util.HashMap;
import java.util.Map;

/** Deletes the user's clippings with these ids on the backend, then tells the host; starts itself. */
public class DeleteClipingsAsyncTask extends AsyncTask<Void, Void, Void> {

    public interface IDeleteClip {
        void onClipDeleted();
    }

    private final Context context;
    private final String userId;
    private final Map<String, String> fields = new HashMap<>();

    public DeleteClipingsAsyncTask(Context context, String[] clipIds, String magazineId) {
        this.context = context;
        this.userId = new DbHelper(context).getUserDetails().getUserID();
        // Ids are joined with commas, so {"a","b"} gives "a,b" and an empty array gives an empty
        // string.
        fields.put("clip_ids", String.join(",", clipIds));
        fields.put("mag_id", magazineId);
        fields.put("token", SharedPreferenceUtility.getInstance(context).getString("auth_token", ""));
        execute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        EvrorexService.fetch(EvrorexService.getApi().deleteClippings(userId, fields));
        return null;
    }

    /**
     * The context has to implement IDeleteClip, or the cast throws.
     */
    @Override
    protected void onPostExecute(Void result) {
        ((IDeleteClip) context).onClipDeleted();
    }
}
