package com.evrorex.googleinapp.billing.models;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

/** A purchase order kept on the device until the backend has handled it (see HawkUtil for the status codes). */
public class Order {

    private final String orderId;
    private String sku;
    /**
     * The purchase is kept as its JSON and signature, so the order can be stored and getPurchase
     * can rebuild it.
     */
    private String purchaseJson;
    private String signature;
    private int status;

    public Order(String orderId) {
        this.orderId = orderId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPurchase(Purchase purchase) {
        purchaseJson = purchase.getOriginalJson();
        signature = purchase.getSignature();
    }

    /** The Play purchase of the order; null while there is none. */
    public Purchase getPurchase() {
        try {
            return purchaseJson == null ? null : new Purchase(purchaseJson, signature);
        } catch (JSONException e) {
            // JSON that no longer parses is treated as no purchase at all.
            return null;
        }
    }
}
