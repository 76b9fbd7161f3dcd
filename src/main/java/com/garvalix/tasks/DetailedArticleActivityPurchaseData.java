/*
 * Looks up exchange data for the user's country code from DbHelper and falls back to an empty
 * ForexPrice when the backend gives nothing. It then passes that, with the caller's payment-route
 * string, to the context, which has to implement IDetailedArticlePurchaseData. The constructor
 * starts the task, so the caller needs to do nothing further.
 */
package com.garvalix.tasks;

import android.content.Context;

import com.dci.evrorex.retrofit.EvrorexService;
import com.garvalix.db.DbHelper;
import com.garvalix.model.ForexPrice;
import com.garvalix.utils.AsyncTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.googleinappbilling.util.IabHelper;

/** Fetches the user's currency for the article reader's subscribe offer; starts itself and always reports. */
public class DetailedArticleActivityPurchaseData extends AsyncTask<Void, Void, ForexPrice> {

    public interface IDetailedArticlePurchaseData {
        void onPurchaseDataReady(ForexPrice forexPrice, String isPaymentThroughGoogle);
    }

    private final Context context;
    private final DbHelper dbHelper;
    private final String isPaymentThroughGoogle;

    public DetailedArticleActivityPurchaseData(Context context, DbHelper dbHelper, IabHelper helper, String magazineId, String isPaymentThroughGoogle) {
        this.context = context;
        this.dbHelper = dbHelper;
        this.isPaymentThroughGoogle = isPaymentThroughGoogle;
        execute();
    }

    @Override
    protected ForexPrice doInBackground(Void... voids) {
        JsonObject forex = EvrorexService.fetch(EvrorexService.getApi().getForex(dbHelper.getUserDetails().getCountry_Code()));
        // An empty ForexPrice has a null currency and a null rate, so the receiver gets an object
        // whose fields it must null-check, never a null object.
        return forex == null ? new ForexPrice() : new Gson().fromJson(forex, ForexPrice.class);
    }

    @Override
    protected void onPostExecute(ForexPrice forexPrice) {
        ((IDetailedArticlePurchaseData) context).onPurchaseDataReady(forexPrice, isPaymentThroughGoogle);
    }
}
