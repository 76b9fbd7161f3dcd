/*
 * Shares one BillingClient among screens. createBillingClient pushes a screen and its setup
 * callback onto two parallel stacks and connects if needed, and destroyBillingClient pops them.
 * The client is closed and dropped once the stacks are empty. Connection success and purchase
 * updates go only to the top of the stacks. launchBillingFlow and queryPurchases use the current
 * client, so they belong between a screen's create and destroy calls, after its setup callback has
 * run.
 */
package com.evrorex.googleinapp.billing;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The one Play Billing client of the app. Each screen that sells registers itself with createBillingClient and
 * leaves with destroyBillingClient; purchase updates go to the screen that registered last.
 */
public class BillingClientLifecycle implements PurchasesUpdatedListener, BillingClientStateListener {

    private static BillingClientLifecycle instance;

    private final Application application;
    /**
     * screens and setups always grow and shrink together, so the same index names one
     * registration.
     */
    private final List<BillingInterfaces> screens = new ArrayList<>();
    private final List<BillingClientSetup> setups = new ArrayList<>();
    private BillingClient billingClient;

    private BillingClientLifecycle(Application application) {
        this.application = application;
    }

    public static synchronized BillingClientLifecycle getInstance(Application application) {
        // A different Application object gets a fresh instance, dropping any screens registered
        // with the old one.
        if (instance == null || instance.application != application) {
            instance = new BillingClientLifecycle(application);
        }
        return instance;
    }

    public void createBillingClient(BillingClientSetup setup, BillingInterfaces screen) {
        screens.add(screen);
        setups.add(setup);
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(application).setListener(this)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        }
        // When the client is already connected, the new screen is told at once; otherwise it waits
        // for onBillingSetupFinished.
        if (billingClient.isReady()) {
            setup.onSetupCompleted();
        } else {
            billingClient.startConnection(this);
        }
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // Only the most recent setup is told, and only on OK; a failed connection tells no one.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !setups.isEmpty()) {
            setups.get(setups.size() - 1).onSetupCompleted();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }

    /** Opens Play's purchase sheet (Play Billing reports a failure to start it as a purchase update); the order id travels with the purchase as its obfuscated account id. */
    public void launchBillingFlow(Activity activity, ProductDetails productDetails, String payload, String orderId) {
        BillingFlowParams.ProductDetailsParams.Builder product = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails);
        List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
        // Subscriptions need an offer token, and the first offer is taken. An in-app product has
        // no offer list and goes without one.
        if (offers != null && !offers.isEmpty()) {
            product.setOfferToken(offers.get(0).getOfferToken());
        }
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(product.build()))
                .setObfuscatedAccountId(orderId)
                .setObfuscatedProfileId(payload)
                .build();
        billingClient.launchBillingFlow(activity, params);
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
        if (screens.isEmpty()) {
            return;
        }
        BillingInterfaces screen = screens.get(screens.size() - 1);
        // An OK result with a null list goes to onPurchaseFailure, as do cancellations and errors.
        // Each purchase in an OK list is reported separately.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                screen.onPurchaseSuccess(purchase);
            }
        } else {
            screen.onPurchaseFailure(billingResult, purchases);
        }
    }

    /** Whether the user owns an active subscription or in-app product. */
    public void queryPurchases(QueryPurchaseResult result) {
        // The two queries run one after the other: the in-app query starts inside the subscription
        // query's callback, and the result is reported from the in-app callback.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                (subsResult, subs) -> billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                        (inappResult, inapp) -> {
                            boolean purchased = false;
                            List<Purchase> all = new ArrayList<>(subs);
                            all.addAll(inapp);
                            for (Purchase p : all) {
                                // Only the PURCHASED state counts, so a pending purchase leaves
                                // the answer false.
                                purchased |= p.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
                            }
                            // If the subscription query succeeded, the in-app result is reported;
                            // otherwise the subscription error is reported, even when the in-app
                            // query succeeded.
                            result.onQueryPurchased(subsResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                    ? inappResult : subsResult, purchased);
                        }));
    }

    /** The last registered screen leaves; the connection ends when no screen is left. */
    public void destroyBillingClient() {
        if (!screens.isEmpty()) {
            screens.remove(screens.size() - 1);
            setups.remove(setups.size() - 1);
        }
        if (screens.isEmpty() && billingClient != null) {
            billingClient.endConnection();
            // Dropping the client makes the next createBillingClient build and connect a new one.
            billingClient = null;
        }
    }
}
