/*
 * Loads a magazine's special issues together with the forex prices for the user's country and what
 * the user owns of those issues, then reports to the context if it is still alive and implements
 * IGetMagazineSpecialIssueTask. The country code is read from the stored user details before
 * either request. Both requests are always made, and if either answer is null the task reports
 * failure. The context is held weakly so that the task does not keep a finished screen alive.
 */
package com.garvalix.tasks;

import android.content.Context;

import com.dci.evrorex.retrofit.EvrorexService;
import com.garvalix.db.DbHelper;
import com.garvalix.model.ForexPrice;
import com.garvalix.model.IssueDetailsHolder;
import com.garvalix.model.Issues;
import com.garvalix.utils.AsyncTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/** Fetches the magazine's special issues and the user's currency, with what the user owns; starts itself. */
public class GetMagazineSpecialIssuesTask extends AsyncTask<String, Void, IssueDetailsHolder> {

    public interface IGetMagazineSpecialIssueTask {
        void onSpecialIssueCompleted(IssueDetailsHolder issueHolder);

        void onSpecialIssueFailed();
    }

    private final WeakReference<Context> contextRef;
    private final DbHelper dbHelper;

    public GetMagazineSpecialIssuesTask(Context context, String magazineId) {
        contextRef = new WeakReference<>(context);
        dbHelper = new DbHelper(context);
        execute(magazineId);
    }

    @Override
    protected IssueDetailsHolder doInBackground(String... magazineId) {
        String country = dbHelper.getUserDetails().getCountry_Code();
        // No cursor and no page size are sent, unlike the paged issue list.
        JsonObject issues = EvrorexService.fetch(EvrorexService.getApi().getIssues(magazineId[0], "1", null, null));
        JsonObject forex = EvrorexService.fetch(EvrorexService.getApi().getForex(country));
        if (issues == null || forex == null) {
            return null;
        }
        Gson gson = new Gson();
        ArrayList<Issues> list = gson.fromJson(issues.get("issues"), new TypeToken<ArrayList<Issues>>() {
        }.getType());
        // Ownership is built from the database for exactly the fetched list, through
        // GetSubscriptionList.userPurchases.
        return new IssueDetailsHolder(list, gson.fromJson(forex, ForexPrice.class),
                GetSubscriptionList.userPurchases(dbHelper, list, magazineId[0]));
    }

    @Override
    protected void onPostExecute(IssueDetailsHolder holder) {
        Context context = contextRef.get();
        // A context that was collected, or that does not implement the interface, receives no
        // callback at all.
        if (context instanceof IGetMagazineSpecialIssueTask) {
            if (holder != null) {
                ((IGetMagazineSpecialIssueTask) context).onSpecialIssueCompleted(holder);
            } else {
                ((IGetMagazineSpecialIssueTask) context).onSpecialIssueFailed();
            }
        }
    }
}
