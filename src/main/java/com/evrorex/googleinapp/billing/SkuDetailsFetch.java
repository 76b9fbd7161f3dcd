/*
 * Turns a list of product ids into one Play Billing product-details query of a single type. It
 * hands the result, keyed by product id, to the listener on the main thread. querySkuDetails and
 * querySkuDetailsListInApp query in-app products, and querySkuDetailsListSub queries
 * subscriptions. The type decides which listener argument carries the map.
 */
package com.evrorex.googleinapp.billing;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Asks Play Billing for product details, by product id; both maps are null when Play Billing could not answer. */
public class SkuDetailsFetch {

    public void querySkuDetails(BillingClient billingClient, String productId, SkuDetailsListInterface listener) {
        querySkuDetailsListInApp(billingClient, Collections.singletonList(productId), listener);
    }

    public void querySkuDetailsListInApp(BillingClient billingClient, List<String> productIds, SkuDetailsListInterface listener) {
        query(billingClient, productIds, BillingClient.ProductType.INAPP, listener);
    }

    public void querySkuDetailsListSub(BillingClient billingClient, List<String> productIds, SkuDetailsListInterface listener) {
        query(billingClient, productIds, BillingClient.ProductType.SUBS, listener);
    }

    private void query(BillingClient billingClient, List<String> productIds, String type, SkuDetailsListInterface listener) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String id : productIds) {
            // All products in one query share the type passed in.
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(type).build());
        }
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (result, details) -> {
                    Map<String, ProductDetails> found = null;
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        found = new HashMap<>();
                        for (ProductDetails d : details) {
                            // Keys are product ids, so a product listed twice appears once.
                            found.put(d.getProductId(), d);
                        }
                    }
                    // found is reassigned, so the lambda below needs this effectively final copy.
                    Map<String, ProductDetails> answer = found;
                    // Play Billing may answer on a background thread; posting to the main looper
                    // lets the listener touch views.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // In-app results fill the first argument and subscription results the
                        // second; the other argument is always null.
                        if (type.equals(BillingClient.ProductType.INAPP)) {
                            listener.skuDetailsList(answer, null);
                        } else {
                            listener.skuDetailsList(null, answer);
                        }
                    });
                });
    }
}
