package com.evrorex.googleinapp.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/** Where Play Billing's purchase updates go: the screen that registered last. */
public interface BillingInterfaces {
    /**
     * Called once for each purchase in an OK update, pending purchases included.
     */
    void onPurchaseSuccess(Purchase purchase);

    /**
     * purchases may be null, including on an OK result with no list.
     */
    void onPurchaseFailure(BillingResult billingResult, List<Purchase> purchases);
}
