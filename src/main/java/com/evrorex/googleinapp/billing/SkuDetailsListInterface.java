package com.evrorex.googleinapp.billing;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;

import java.util.Map;

/** The product details Play Billing knows, by product id: in-app products and subscriptions. */
public interface SkuDetailsListInterface {
    void skuDetails(SkuDetails details);

    /**
     * Both maps are keyed by product id: inappDetails holds the in-app products, subsDetails the
     * subscriptions.
     */
    void skuDetailsList(Map<String, ProductDetails> inappDetails, Map<String, ProductDetails> subsDetails);
}
