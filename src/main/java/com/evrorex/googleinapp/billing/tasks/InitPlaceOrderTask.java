/*
 * Posts one InitPlaceOrderRequest as form fields and parses the JSON answer into
 * InitPlaceOrderResponseNew with Gson. On the main thread it then passes both the request and the
 * response to the Context, which must implement InitPlaceOrderInterface. setContext has to be
 * called before execute, or the host is null when onPostExecute runs.
 */
package com.evrorex.googleinapp.billing.tasks;

import android.content.Context;

import com.dci.evrorex.retrofit.EvrorexService;
import com.evrorex.googleinapp.billing.models.InitPlaceOrderRequest;
import com.evrorex.googleinapp.billing.models.InitPlaceOrderResponseNew;
import com.garvalix.utils.AsyncTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** Places an order with the backend; hands back the same request with the backend's answer. */
public class InitPlaceOrderTask extends AsyncTask<InitPlaceOrderRequest, Void, InitPlaceOrderResponseNew> {

    public interface InitPlaceOrderInterface {
        void onInitPlaceOrderCompleted(InitPlaceOrderRequest request, InitPlaceOrderResponseNew response);

        void onInitPlaceOrderFailed();
    }

    private Context context;
    private InitPlaceOrderRequest request;

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected InitPlaceOrderResponseNew doInBackground(InitPlaceOrderRequest... requests) {
        // Only the first request is used; it is kept in a field so onPostExecute can hand it back.
        request = requests[0];
        JsonObject answer = EvrorexService.fetch(EvrorexService.getApi().placeOrder(EvrorexService.form(request)));
        // A null answer skips parsing and leads to onInitPlaceOrderFailed.
        return answer == null ? null : new Gson().fromJson(answer, InitPlaceOrderResponseNew.class);
    }

    @Override
    protected void onPostExecute(InitPlaceOrderResponseNew response) {
        InitPlaceOrderInterface host = (InitPlaceOrderInterface) context;
        if (response != null) {
            host.onInitPlaceOrderCompleted(request, response);
        } else {
            host.onInitPlaceOrderFailed();
        }
    }
}
