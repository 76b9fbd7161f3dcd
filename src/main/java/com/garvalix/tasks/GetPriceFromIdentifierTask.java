/*
 * Collects the price identifiers for a slice of an issue list, asks Play Billing for their
 * one-time-purchase details when the billing client is ready, and fills in the rest from the
 * backend. The constructor either starts the Play query, whose skuDetailsList callback then calls
 * execute, or calls execute at once. Either way doInBackground runs with whatever Play put into
 * playPrices. The prices, with the request's load-more flag, range and mode, go to the context,
 * which must implement IPriceFromIdentifier.
 */
package com.garvalix.tasks;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;
import com.dci.evrorex.retrofit.EvrorexService;
import com.evrorex.googleinapp.billing.BillingClientLifecycle;
import com.evrorex.googleinapp.billing.SkuDetailsFetch;
import com.evrorex.googleinapp.billing.SkuDetailsListInterface;
import com.garvalix.db.DbHelper;
import com.garvalix.model.GetPriceFromIdentifier;
import com.garvalix.model.Issues;
import com.garvalix.model.SingleIssuePrice;
import com.garvalix.utils.AsyncTask;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.googleinappbilling.util.IabHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The prices of a range of issues: from Play Billing's product details where the billing client has them,
 * else the backend's prices for the user's country. Starts itself; reports to IPriceFromIdentifier.
 */
public class GetPriceFromIdentifierTask extends AsyncTask<Void, Void, ArrayList<SingleIssuePrice>> implements SkuDetailsListInterface {

    public interface IPriceFromIdentifier {
        void onPriceCompleted(ArrayList<SingleIssuePrice> data, boolean isLoadmore, int startPosition, int endPosition, String mode);
    }

    private final Context context;
    private final GetPriceFromIdentifier request;
    private final List<String> identifiers = new ArrayList<>();
    /**
     * Starts empty, so when Play is skipped or returns nothing every identifier falls through to
     * the backend.
     */
    private Map<String, ProductDetails> playPrices = new HashMap<>();

    public GetPriceFromIdentifierTask(Context context, IabHelper helper, GetPriceFromIdentifier request) {
        this.context = context;
        this.request = request;
        List<Issues> issues = request.getIssuesArrayList();
        // The slice runs from startPosition up to endPosition, exclusive, clipped to the list
        // size: start 3 and end 6 on a 5-issue list take indices 3 and 4. A start at or past the
        // end gives no identifiers.
        for (int i = request.getStartPosition(); i < Math.min(request.getEndPosition(), issues.size()); i++) {
            identifiers.add(issues.get(i).getEditionPriceIdentifier());
        }
        // The context must be an Activity, because its Application is used to reach the shared
        // billing client.
        BillingClient client = BillingClientLifecycle.getInstance(((Activity) context).getApplication()).getBillingClient();
        // Play is queried only when there is something to ask and the client is ready; otherwise
        // the backend prices every identifier.
        if (client != null && client.isReady() && !identifiers.isEmpty()) {
            new SkuDetailsFetch().querySkuDetailsListInApp(client, identifiers, this);
        } else {
            execute();
        }
    }

    @Override
    public void skuDetails(SkuDetails details) {
    }

    @Override
    public void skuDetailsList(Map<String, ProductDetails> inappDetails, Map<String, ProductDetails> subsDetails) {
        if (inappDetails != null) {
            // A null map keeps the empty default, so all identifiers then go to the backend.
            playPrices = inappDetails;
        }
        execute();
    }

    @Override
    protected ArrayList<SingleIssuePrice> doInBackground(Void... voids) {
        ArrayList<SingleIssuePrice> prices = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String id : identifiers) {
            ProductDetails details = playPrices.get(id);
            // Only products with a one-time-purchase offer count; an id with no details or no such
            // offer is sent to the backend.
            if (details != null && details.getOneTimePurchaseOfferDetails() != null) {
                ProductDetails.OneTimePurchaseOfferDetails offer = details.getOneTimePurchaseOfferDetails();
                // The amount is micros divided by a million: 1990000 becomes 1.99, stored as the
                // text "1.99". The last argument marks the price as coming from Play.
                prices.add(new SingleIssuePrice(id, offer.getFormattedPrice(), String.valueOf(offer.getPriceAmountMicros() / 1e6),
                        offer.getPriceCurrencyCode(), true));
            } else {
                missing.add(id);
            }
        }
        if (!missing.isEmpty()) {
            // Backend prices are appended after the Play ones, so the result is not in identifier
            // order.
            prices.addAll(backendPrices(new DbHelper(context), missing));
        }
        return prices;
    }

    /** The backend's prices of these identifiers in the user's country; none when it can't be reached. */
    static ArrayList<SingleIssuePrice> backendPrices(DbHelper dbHelper, List<String> identifiers) {
        ArrayList<SingleIssuePrice> prices = new ArrayList<>();
        String country = dbHelper.getUserDetails().getCountry_Code();
        // Identifiers are sent as one comma-joined string, for example "a,b,c", together with the
        // stored country code.
        JsonObject answer = EvrorexService.fetch(EvrorexService.getApi().getPrices(String.join(",", identifiers), country));
        for (JsonElement element : answer == null ? new ArrayList<JsonElement>() : answer.getAsJsonArray("prices")) {
            JsonObject p = element.getAsJsonObject();
            // Each entry must carry identifier, price, andLocalPrice, andLocalCurrency and
            // isGoogle; entries are kept in the backend's order.
            prices.add(new SingleIssuePrice(p.get("identifier").getAsString(), p.get("price").getAsString(),
                    p.get("andLocalPrice").getAsString(), p.get("andLocalCurrency").getAsString(), p.get("isGoogle").getAsBoolean()));
        }
        return prices;
    }

    /**
     * The request's range and mode are passed back unchanged with the prices, even when the price
     * list is empty.
     */
    @Override
    protected void onPostExecute(ArrayList<SingleIssuePrice> prices) {
        ((IPriceFromIdentifier) context).onPriceCompleted(prices, request.isLoadMore(), request.getStartPosition(),
                request.getEndPosition(), request.getMode());
    }
}
