package com.garvalix.model;

import java.util.ArrayList;

/** What the user owns: the single issues bought and the issues the subscriptions cover. */
public class PurchaseNotifyModel {

    private ArrayList<String> singleIssuePurchase = new ArrayList<>();
    private ArrayList<String> subscribedIssueList = new ArrayList<>();
    private UserDetails userDetails;

    /**
     * Stores the caller's list itself; passing null makes owns throw.
     */
    public void setSingleIssuePurchase(ArrayList<String> singleIssuePurchase) {
        this.singleIssuePurchase = singleIssuePurchase;
    }

    public void setSubscribedIssueList(ArrayList<String> subscribedIssueList) {
        this.subscribedIssueList = subscribedIssueList;
    }

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }

    /** Adds issues the subscriptions cover (a page of issues loaded later). */
    public void addSubscribedIssues(ArrayList<String> editionIds) {
        // Adds into whatever list setSubscribedIssueList last stored, so the caller's list grows
        // too. Duplicates are kept, but they are harmless because owns only tests membership.
        subscribedIssueList.addAll(editionIds);
    }

    /** Whether the user may read this edition. */
    public boolean owns(String editionId) {
        // A linear search of both lists; an id that is in neither gives false.
        return singleIssuePurchase.contains(editionId) || subscribedIssueList.contains(editionId);
    }
}
