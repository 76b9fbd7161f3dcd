/*
 * Posts the purchase data as form fields to the backend's single-issue insert endpoint and parses
 * the answer into a Flag. The context must implement ISingleIssueInserted. On success it gets the
 * Flag; on failure it gets only the purchase's raw data string. Both callbacks receive that same
 * string.
 */
package com.garvalix.tasks;

import android.content.Context;

import com.dci.evrorex.retrofit.EvrorexService;
import com.garvalix.model.Flag;
import com.garvalix.model.PurchaseData;
import com.garvalix.utils.AsyncTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** Records a single issue bought through in-app billing with the backend; starts itself. */
public class InsertSingleIssuePurchaseTask extends AsyncTask<Void, Void, Flag> {

    public interface ISingleIssueInserted {
        void onSingleIssueInserted(Flag data, String purchaseData);

        void onSingleIssueInsertionFailed(String data);
    }

    private final Context context;
    private final PurchaseData purchaseData;

    public InsertSingleIssuePurchaseTask(Context context, PurchaseData purchaseData) {
        this.context = context;
        this.purchaseData = purchaseData;
        execute();
    }

    @Override
    protected Flag doInBackground(Void... voids) {
        JsonObject answer = EvrorexService.fetch(EvrorexService.getApi().insertSingleIssue(EvrorexService.form(purchaseData)));
        // Only a null answer counts as failure; whatever the Flag holds is passed on for the host
        // to judge.
        return answer == null ? null : new Gson().fromJson(answer, Flag.class);
    }

    @Override
    protected void onPostExecute(Flag flag) {
        ISingleIssueInserted host = (ISingleIssueInserted) context;
        if (flag != null) {
            host.onSingleIssueInserted(flag, purchaseData.getPurchaseData());
        } else {
            host.onSingleIssueInsertionFailed(purchaseData.getPurchaseData());
        }
    }
}
