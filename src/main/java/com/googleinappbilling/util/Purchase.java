package com.googleinappbilling.util;

/** A purchase known to the legacy in-app billing service. */
public class Purchase {

    private final String sku;

    /**
     * The SKU is set once, at creation.
     */
    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
