/*
 * Builds a form from the reason, purchase type, sku, device id and user id and posts it once in
 * the background; the answer is ignored and no one is notified.
 */
package com.garvalix.tasks;

import com.dci.evrorex.retrofit.EvrorexService;
import com.garvalix.model.UserDetails;
import com.garvalix.utils.AsyncTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/** Sends the reason a user gave for cancelling a purchase to the backend; starts itself. */
public class PurchaseFailureSendReasonTask extends AsyncTask<Void, Void, Void> {

    private final Map<String, String> fields = new HashMap<>();

    public PurchaseFailureSendReasonTask(String reason, String purchaseType, String sku, String androidId, UserDetails userDetails) {
        fields.put("reason", reason);
        fields.put("purchase_type", purchaseType);
        fields.put("sku", sku);
        fields.put("device_id", androidId);
        // userDetails must not be null, because its user id is read here.
        fields.put("user_id", userDetails.getUserID());
        // Removing through the values view drops every key whose value is null, so only the
        // supplied fields are sent.
        fields.values().removeIf(Objects::isNull);
        execute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        EvrorexService.fetch(EvrorexService.getApi().sendPurchaseFailureReason(fields));
        return null;
    }
}
