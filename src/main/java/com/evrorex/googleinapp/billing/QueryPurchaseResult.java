package com.evrorex.googleinapp.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;

/** The answer to "does the user own an active purchase". */
public interface QueryPurchaseResult {
    /**
     * queryResult is the failed query's result when the subscription query failed. isPurchased
     * counts PURCHASED only.
     */
    void onQueryPurchased(@NonNull BillingResult queryResult, boolean isPurchased);
}
