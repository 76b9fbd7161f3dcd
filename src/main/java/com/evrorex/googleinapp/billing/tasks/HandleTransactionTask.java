/*
 * Makes one backend call off the main thread. doInBackground builds the form fields, either from a
 * Play Purchase field by field or from a HandleTransaction through EvrorexService.form, adds the
 * auth token and posts them. onPostExecute then reports the outcome to the Context, which must
 * implement HandleTransactionInterface. The same input object goes back in both callbacks, so the
 * host can tell which purchase or error the answer belongs to.
 */
package com.evrorex.googleinapp.billing.tasks;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.dci.evrorex.retrofit.EvrorexService;
import com.evrorex.googleinapp.billing.models.HandleTransaction;
import com.garvalix.utils.AsyncTask;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/** Sends a Play purchase, or the error that ended one, to the backend for its order, with the auth token. */
public class HandleTransactionTask extends AsyncTask<Void, Void, JsonObject> {

    public interface HandleTransactionInterface {
        void onHandleTransactionCompleted(Object purchaseObj, JsonObject result);

        void onHandleTransactionFailed(Object inputObj);
    }

    private final Context context;
    /**
     * Either a Purchase or a HandleTransaction, depending on which constructor was used;
     * doInBackground branches on its runtime type.
     */
    private final Object input;
    private final String token;

    public HandleTransactionTask(Context context, Purchase purchase, String token) {
        this.context = context;
        this.input = purchase;
        this.token = token;
    }

    public HandleTransactionTask(Context context, HandleTransaction transaction, String token) {
        this.context = context;
        this.input = transaction;
        this.token = token;
    }

    @Override
    protected JsonObject doInBackground(Void... voids) {
        Map<String, String> fields;
        if (input instanceof Purchase) {
            Purchase purchase = (Purchase) input;
            fields = new HashMap<>();
            // Without account identifiers the order id goes out as an empty string.
            fields.put("magOrderId", purchase.getAccountIdentifiers() == null ? ""
                    : purchase.getAccountIdentifiers().getObfuscatedAccountId());
            fields.put("purchase_token", purchase.getPurchaseToken());
            // Only the first product of the purchase is sent.
            fields.put("product_id", purchase.getProducts().get(0));
            fields.put("purchase_state", String.valueOf(purchase.getPurchaseState()));
        } else {
            fields = EvrorexService.form(input);
        }
        // Added after both branches, so every request carries the token.
        fields.put("token", token);
        return EvrorexService.fetch(EvrorexService.getApi().handleTransaction(fields));
    }

    @Override
    protected void onPostExecute(JsonObject result) {
        // The cast throws ClassCastException if the Context does not implement the callback
        // interface.
        HandleTransactionInterface host = (HandleTransactionInterface) context;
        // A null result from fetch is treated as failure.
        if (result != null) {
            host.onHandleTransactionCompleted(input, result);
        } else {
            host.onHandleTransactionFailed(input);
        }
    }
}
