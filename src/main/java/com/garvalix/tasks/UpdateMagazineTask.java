/*
 * Fetches the current magazine's issue list from the backend, writes it to the local database, and
 * then reports success or failure. StartTask builds the task with a fresh DbHelper and a result
 * receiver, and doInBackground runs on a pool thread. Then onPostExecute runs on the main thread
 * and sends a code to the receiver, which forwards it to the callback.
 */
package com.garvalix.tasks;

import android.content.Context;

import com.dci.evrorex.retrofit.EvrorexService;
import com.evrorex.sariekos.MainActivityNew;
import com.garvalix.db.DbHelper;
import com.garvalix.model.Issues;
import com.garvalix.utils.AsyncTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Brings the magazine's issues (the master table) from the backend into DbHelper's issue table. */
public class UpdateMagazineTask extends AsyncTask<String, Void, Boolean> {

    private final DbHelper dbHelper;
    private final UpdateMagazineResultReceiver receiver;

    private UpdateMagazineTask(Context context, UpdateMagazineResultReceiver receiver) {
        this.dbHelper = new DbHelper(context);
        this.receiver = receiver;
    }

    public static void StartTask(Context context, UpdateMagazineResultReceiver.ResultReceiverCallBack callBack) {
        // The magazine id is read from MainActivityNew's static field when this is called, so that
        // field must be set before the task starts.
        new UpdateMagazineTask(context, new UpdateMagazineResultReceiver(callBack)).execute(MainActivityNew.magazine_id);
    }

    @Override
    protected Boolean doInBackground(String... magazineId) {
        JsonObject answer = EvrorexService.fetch(EvrorexService.getApi().getIssues(magazineId[0], null, null, null));
        // A null response from fetch ends the task as a failure without touching the database.
        if (answer == null) {
            return false;
        }
        ArrayList<Issues> issues = new Gson().fromJson(answer.get("issues"), new TypeToken<ArrayList<Issues>>() {
        }.getType());
        dbHelper.insertMagazineIssues(magazineId[0], issues, true);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean updated) {
        receiver.send(updated ? UpdateMagazineResultReceiver.RESULT_SUCCESS : UpdateMagazineResultReceiver.RESULT_ERROR, null);
    }
}
