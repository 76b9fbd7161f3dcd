/*
 * Sends the app's purchase and payment events to the analytics agent. Each public method names an
 * event and passes its fields to log as alternating key and value strings, and log builds the
 * property map from them.
 */
package com.garvalix.utils;

import android.content.Context;

import com.dailyhunt.huntlytics.sdk.NHAnalyticsAgent;

import java.util.HashMap;
import java.util.Map;

/** The app's payment log events, sent through the analytics agent. */
public class EvrorexLogEvent {

    /**
     * The context is accepted but not kept, because the agent is called statically.
     */
    public EvrorexLogEvent(Context context) {
    }

    private void log(String event, String screen, String... params) {
        Map<String, Object> properties = new HashMap<>();
        // The loop walks the strings in pairs, so with an odd count the last key is dropped: three
        // strings give one property.
        for (int i = 0; i + 1 < params.length; i += 2) {
            properties.put(params[i], params[i + 1]);
        }
        NHAnalyticsAgent.logEvent(event, screen, properties);
    }

    public void evrorexLogPaymentGoogleInapp(String screen, String type, String data, String method) {
        log("payment_google_inapp", screen, "type", type, "data", data, "method", method);
    }

    public void evrorexLogPurchasingItem(String screen, String method) {
        log("purchasing_item", screen, "method", method);
    }

    public void evrorexLogPurchasingFailed(String screen, String method, String message, String userId, String data) {
        log("purchasing_failed", screen, "method", method, "message", message, "userid", userId, "data", data);
    }

    public void evrorexLogPurchasingSuccesfull(String screen, String method, String data) {
        log("purchasing_successful", screen, "method", method, "data", data);
    }
}
