/*
 * Loads one page of a magazine's issues on a background thread, continuing after lastEditionId,
 * and hands it to the context, which must implement IMagazineIssueTask. doInBackground fetches the
 * page and stores it in the database. It then adds the edition ids the user's subscriptions cover,
 * through GetSubscriptionList, and the backend prices of each issue's price identifier, through
 * GetPriceFromIdentifierTask.backendPrices. A null fetch answer becomes onIssueTaskFailed; any
 * other result goes to onIssueTaskCompleted.
 */
package com.garvalix.tasks;

import android.content.Context;

import com.dci.evrorex.retrofit.EvrorexService;
import com.garvalix.db.DbHelper;
import com.garvalix.model.Issues;
import com.garvalix.model.SingleIssuePrice;
import com.garvalix.utils.AsyncTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Fetches the next page of issues after the last edition shown, with what the user owns of them and their prices; starts itself. */
public class GetMagazineIssueTask extends AsyncTask<Void, Void, GetMagazineIssueTask.IssueTaskResult> {

    /** How many issues a page of the issue list holds. */
    public static final int PAGE_SIZE = 3;

    /**
     * Implemented by the context; onPostExecute casts the context to it without checking.
     */
    public interface IMagazineIssueTask {
        void onIssueTaskCompleted(IssueTaskResult data);

        void onIssueTaskFailed();
    }

    /** A page of issues. */
    public static class IssueTaskResult {
        private final ArrayList<Issues> issues;
        private final ArrayList<String> subscribedList;
        private final ArrayList<SingleIssuePrice> singleIssuePrices;

        IssueTaskResult(ArrayList<Issues> issues, ArrayList<String> subscribedList, ArrayList<SingleIssuePrice> singleIssuePrices) {
            this.issues = issues;
            this.subscribedList = subscribedList;
            this.singleIssuePrices = singleIssuePrices;
        }

        public ArrayList<Issues> getIssues() {
            return issues;
        }

        public ArrayList<String> getSubscribedList() {
            return subscribedList;
        }

        public ArrayList<SingleIssuePrice> getSingleIssuePrices() {
            return singleIssuePrices;
        }
    }

    private final Context context;
    private final DbHelper dbHelper;
    private final String magazineId;
    private final String lastEditionId;

    /**
     * Building the task starts it, so each instance runs once; a new one is needed for each page.
     */
    public GetMagazineIssueTask(Context context, DbHelper dbHelper, String magazineId, String lastEditionId, String sortType, boolean special) {
        this.context = context;
        this.dbHelper = dbHelper;
        this.magazineId = magazineId;
        this.lastEditionId = lastEditionId;
        execute();
    }

    @Override
    protected IssueTaskResult doInBackground(Void... voids) {
        // lastEditionId is the cursor and PAGE_SIZE is sent as text, so the request asks for "3"
        // issues after that edition.
        JsonObject answer = EvrorexService.fetch(EvrorexService.getApi().getIssues(magazineId, "0", lastEditionId, String.valueOf(PAGE_SIZE)));
        if (answer == null) {
            return null;
        }
        ArrayList<Issues> issues = new Gson().fromJson(answer.get("issues"), new TypeToken<ArrayList<Issues>>() {
        }.getType());
        // The page is cached in the database as soon as it arrives, before the ownership and price
        // lookups below.
        dbHelper.insertMagazineIssues(magazineId, issues, false);
        // One price identifier per issue, in page order, for the backend price query; prices in
        // this task never come from Play Billing.
        ArrayList<String> identifiers = new ArrayList<>();
        for (Issues issue : issues) {
            identifiers.add(issue.getEditionPriceIdentifier());
        }
        // The covered list holds only the edition ids a subscription covers, so it is shorter than
        // the page whenever some issue is not covered.
        return new IssueTaskResult(issues, new GetSubscriptionList().getSubscribedList(dbHelper, issues, magazineId),
                GetPriceFromIdentifierTask.backendPrices(dbHelper, identifiers));
    }

    @Override
    protected void onPostExecute(IssueTaskResult result) {
        IMagazineIssueTask host = (IMagazineIssueTask) context;
        if (result != null) {
            host.onIssueTaskCompleted(result);
        } else {
            host.onIssueTaskFailed();
        }
    }
}
