package com.googleinappbilling.util;

import java.util.HashMap;
import java.util.Map;

/** The purchases the legacy in-app billing service reported, by SKU. */
public class Inventory {

    private final Map<String, Purchase> purchases = new HashMap<>();

    public Purchase getPurchase(String sku) {
        // null for a SKU with no purchase.
        return purchases.get(sku);
    }
}
