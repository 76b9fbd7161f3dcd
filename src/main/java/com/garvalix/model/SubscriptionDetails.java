/*
 * An immutable Serializable description of one subscription offer. The nested DefaultPrice holds
 * the plan's duration, US dollar price and product id. The outer object adds the price shown to
 * the user, the local price and currency, the issues text and whether payment goes through Google.
 * Both classes take every value in their constructor and expose only getters, so an offer is built
 * once and replaced rather than edited.
 */
package com.garvalix.model;

import java.io.Serializable;

/** A subscription plan with its price in US dollars and in the user's currency. */
public class SubscriptionDetails implements Serializable {

    /** The plan as Play Billing and the order know it: its duration text, US dollar price and product id. */
    public static class DefaultPrice implements Serializable {
        /**
         * All three are final strings fixed at construction; null arguments are stored as given.
         */
        private final String subscriptionDuration;
        private final String subscriptionPrice;
        private final String subscriptionIdentifier;

        public DefaultPrice(String subscriptionDuration, String subscriptionPrice, String subscriptionIdentifier) {
            this.subscriptionDuration = subscriptionDuration;
            this.subscriptionPrice = subscriptionPrice;
            this.subscriptionIdentifier = subscriptionIdentifier;
        }

        public String getSubscriptionDuration() {
            return subscriptionDuration;
        }

        public String getSubscriptionPrice() {
            return subscriptionPrice;
        }

        public String getSubscriptionIdentifier() {
            return subscriptionIdentifier;
        }
    }

    private final DefaultPrice defaultPrice;
    /**
     * A real boolean here, while DetailedArticleActivityPurchaseData carries the same choice as a
     * String.
     */
    private final boolean paymentThroughGoogle;
    private final String currencyCode;
    /**
     * displayPrice is the text to show; andLocalPrice and andLocalCurrency hold the local amount
     * and the currency separately, matching the PurchaseData fields of the same names.
     */
    private final String displayPrice;
    private final String andLocalPrice;
    private final String andLocalCurrency;
    private final String issues;

    public SubscriptionDetails(DefaultPrice defaultPrice, boolean paymentThroughGoogle, String currencyCode, String displayPrice,
                               String andLocalPrice, String andLocalCurrency, String issues) {
        this.defaultPrice = defaultPrice;
        this.paymentThroughGoogle = paymentThroughGoogle;
        this.currencyCode = currencyCode;
        this.displayPrice = displayPrice;
        this.andLocalPrice = andLocalPrice;
        this.andLocalCurrency = andLocalCurrency;
        this.issues = issues;
    }

    public DefaultPrice getDefaultPrice() {
        return defaultPrice;
    }

    public boolean isPaymentThroughGoogle() {
        return paymentThroughGoogle;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public String getAndLocalPrice() {
        return andLocalPrice;
    }

    public String getAndLocalCurrency() {
        return andLocalCurrency;
    }

    public String getIssues() {
        return issues;
    }
}
