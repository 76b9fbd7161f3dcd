package com.garvalix.model;

import java.util.ArrayList;

/** The magazine's special issues, the user's currency, and which of the issues the user may read. */
public class IssueDetailsHolder {

    private final ArrayList<Issues> specialIssueList;
    private final ForexPrice forexPrice;
    private final PurchaseNotifyModel purchases;

    public IssueDetailsHolder(ArrayList<Issues> specialIssueList, ForexPrice forexPrice, PurchaseNotifyModel purchases) {
        this.specialIssueList = specialIssueList;
        this.forexPrice = forexPrice;
        this.purchases = purchases;
    }

    public ArrayList<Issues> getSpecialIssueList() {
        return specialIssueList;
    }

    public ForexPrice getForexPrice() {
        return forexPrice;
    }

    public PurchaseNotifyModel getPurchases() {
        return purchases;
    }
}
