/*
 * Logs named events to Firebase Analytics. Each public method fixes an event name and passes name
 * and value strings to log. log packs them into a Bundle of string parameters and calls logEvent
 * on the instance fetched once in the constructor. Callers supply the app name and the other
 * values, and nothing is checked or trimmed here.
 */
package com.garvalix.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** The app's Firebase Analytics events. */
public class FireBaseLogEvent {

    /**
     * Obtained from FirebaseAnalytics.getInstance, which returns the one shared instance for the
     * process.
     */
    private final FirebaseAnalytics analytics;

    public FireBaseLogEvent(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    /** Logs an event whose parameters are given as name, value, name, value... */
    private void log(String event, String... params) {
        Bundle bundle = new Bundle();
        // The test i + 1 < length keeps pairs whole: four strings give two parameters, and five
        // also give two, dropping the name left without a value.
        for (int i = 0; i + 1 < params.length; i += 2) {
            // Every value goes in as a string parameter, so anything numeric must be formatted by
            // the caller first.
            bundle.putString(params[i], params[i + 1]);
        }
        analytics.logEvent(event, bundle);
    }

    public void firebaseAppInstallEvent(String appName, String packageName, String userId, String androidId) {
        log("app_install", "app_name", appName, "package_name", packageName, "user_id", userId, "android_id", androidId);
    }

    public void firebasePageVisitEvent(String page, String appName) {
        log("page_visit", "page", page, "app_name", appName);
    }

    public void fireBaseUserInstallEvent() {
        // This event has no parameters, so log sends an empty Bundle.
        log("user_install");
    }

    public void fireBaseEventPaySingleIssueBuy(String appName) {
        log("pay_single_issue_buy", "app_name", appName);
    }

    public void fireBaseEventPurchaseSuccess(String appName, String orderId, String item) {
        log("purchase_success", "app_name", appName, "order_id", orderId, "item", item);
    }

    /**
     * Failure carries the same three parameters as success, plus message.
     */
    public void fireBaseEventPurchaseFailure(String appName, String orderId, String item, String message) {
        log("purchase_failure", "app_name", appName, "order_id", orderId, "item", item, "message", message);
    }

    public void fireBaseEventPaySubTry1year(String appName) {
        log("pay_sub_try_1year", "app_name", appName);
    }

    public void fireBaseEventPaySubTry6months(String appName) {
        log("pay_sub_try_6months", "app_name", appName);
    }

    public void fireBaseEventPaySubTry3months(String appName) {
        log("pay_sub_try_3months", "app_name", appName);
    }

    public void fireBaseEventPaySubTryFree1month(String appName) {
        log("pay_sub_try_free_1month", "app_name", appName);
    }

    public void fireBaseEventSubscribeFailure(String appName) {
        log("subscribe_failure", "app_name", appName);
    }

    public void fireBaseEventPurchase1yearOffer(String appName) {
        log("purchase_1year_offer", "app_name", appName);
    }

    public void fireBaseEventPurchase1year(String appName) {
        log("purchase_1year", "app_name", appName);
    }

    public void fireBaseEventPurchase6months(String appName) {
        log("purchase_6months", "app_name", appName);
    }

    public void fireBaseEventPurchase3months(String appName) {
        log("purchase_3months", "app_name", appName);
    }

    public void fireBaseEventPurchase1month(String appName) {
        log("purchase_1month", "app_name", appName);
    }

    public void fireBaseEventPurchaseSingleIssue(String appName, String status) {
        log("purchase_single_issue", "app_name", appName, "status", status);
    }

    public void firebasePurchaseClickEvent(String appName, String packageName, String userId, String orderId,
                                           String products, String purchaseState, String duration) {
        // The widest event, with seven parameters passed in the same order as the method's
        // arguments.
        log("purchase_click", "app_name", appName, "package_name", packageName, "user_id", userId, "order_id", orderId,
                "products", products, "purchase_state", purchaseState, "duration", duration);
    }

    public void fireBaseShareEvent(String appName, String contentType, String itemId) {
        // Uses Firebase's predefined share event and its content type and item id parameter names,
        // next to the app's own app_name key.
        log(FirebaseAnalytics.Event.SHARE, "app_name", appName, FirebaseAnalytics.Param.CONTENT_TYPE, contentType,
                FirebaseAnalytics.Param.ITEM_ID, itemId);
    }
}
