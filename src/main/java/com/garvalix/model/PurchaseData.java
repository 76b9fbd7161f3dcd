/*
 * A write-mostly record of one purchase. Each value is set through its setter, and only the
 * billing receipt string can be read back through a getter here.
 */
package com.garvalix.model;

/** A purchase to record with the backend: the in-app billing receipt and what it bought. */
public class PurchaseData {

    private String magId;
    private String issueId;
    private String userId;
    /**
     * The in-app billing receipt text, kept unparsed as one string.
     */
    private String purchaseData;
    /**
     * The local price and the currency are kept as two separate strings, so a caller has to set
     * both to describe the amount.
     */
    private String andLocalPrice;
    private String andLocalCurrency;
    private String editionName;
    private String subscriptionDuration;

    public void setMagId(String magId) {
        this.magId = magId;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    public void setAndLocalPrice(String andLocalPrice) {
        this.andLocalPrice = andLocalPrice;
    }

    public void setAndLocalCurrency(String andLocalCurrency) {
        this.andLocalCurrency = andLocalCurrency;
    }

    public void setEditionName(String editionName) {
        this.editionName = editionName;
    }

    public void setSubscriptionDuration(String subscriptionDuration) {
        this.subscriptionDuration = subscriptionDuration;
    }
}
