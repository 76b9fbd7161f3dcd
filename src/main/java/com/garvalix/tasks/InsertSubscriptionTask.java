/*
 * Posts the purchase data as form fields to the backend's subscription insert endpoint and parses
 * the answer into a Flag. The context must implement IInsertSubscription. On success it gets the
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

/** Records a subscription bought through in-app billing with the backend; starts itself. */
public class InsertSubscriptionTask extends AsyncTask<Void, Void, Flag> {

    public interface IInsertSubscription {
        void onSubscriptionInserted(Flag data, String purchaseData);

        void onSubscriptionFailed(String purchaseData);
    }

    private final Context context;
    private final PurchaseData purchaseData;

    public InsertSubscriptionTask(Context context, PurchaseData purchaseData) {
        this.context = context;
        this.purchaseData = purchaseData;
        execute();
    }

    @Override
    protected Flag doInBackground(Void... voids) {
        JsonObject answer = EvrorexService.fetch(EvrorexService.getApi().insertSubscription(EvrorexService.form(purchaseData)));
        // Only a null answer counts as failure; the Flag's contents are left for the host to
        // judge.
        return answer == null ? null : new Gson().fromJson(answer, Flag.class);
    }

    @Override
    protected void onPostExecute(Flag flag) {
        IInsertSubscription host = (IInsertSubscription) context;
        if (flag != null) {
            host.onSubscriptionInserted(flag, purchaseData.getPurchaseData());
        } else {
            host.onSubscriptionFailed(purchaseData.getPurchaseData());
        }
    }
}
