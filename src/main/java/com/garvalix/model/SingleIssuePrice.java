package com.garvalix.model;

/** The price of an issue: as shown ("INR 249" or "Free"), as a number in the local currency, and how it is paid. */
public class SingleIssuePrice {

    private String identifier;
    /**
     * Display text that can be "Free", so do arithmetic on andLocalPrice instead.
     */
    private String price;
    private String andLocalPrice;
    private String andLocalCurrency;
    /**
     * There are no setters, so all five values are fixed at construction.
     */
    private boolean isGoogle;

    public SingleIssuePrice(String identifier, String price, String andLocalPrice, String andLocalCurrency, boolean isGoogle) {
        this.identifier = identifier;
        this.price = price;
        this.andLocalPrice = andLocalPrice;
        this.andLocalCurrency = andLocalCurrency;
        this.isGoogle = isGoogle;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getPrice() {
        return price;
    }

    public String getAndLocalPrice() {
        return andLocalPrice;
    }

    public String getAndLocalCurrency() {
        return andLocalCurrency;
    }

    /** Whether the issue is paid through Google Play (else on the web payment page). */
    public boolean isGoogle() {
        return isGoogle;
    }
}
