/*
 * Matches a magazine's stored subscription periods against issue edition dates, and packs the
 * result together with the stored user details and single-issue purchases into a
 * PurchaseNotifyModel.
 */
package com.garvalix.tasks;

import com.garvalix.db.DbHelper;
import com.garvalix.model.GetSubscriptionDates;
import com.garvalix.model.Issues;
import com.garvalix.model.PurchaseNotifyModel;

import java.util.ArrayList;

/** Which of the magazine's issues the user's subscriptions cover. */
public class GetSubscriptionList {

    /** What the user owns among these issues: the single issues bought and those the subscriptions cover. */
    public static PurchaseNotifyModel userPurchases(DbHelper dbHelper, ArrayList<Issues> issues, String magazineId) {
        PurchaseNotifyModel purchases = new PurchaseNotifyModel();
        purchases.setUserDetails(dbHelper.getUserDetails());
        // Single-issue purchases are read for the whole magazine, not filtered to the given
        // issues.
        purchases.setSingleIssuePurchase(dbHelper.getPurchasedIssue(magazineId));
        purchases.setSubscribedIssueList(new GetSubscriptionList().getSubscribedList(dbHelper, issues, magazineId));
        return purchases;
    }

    /**
     * Returns the edition ids whose edition date some stored subscription covers, in issue order;
     * with no subscriptions the list is empty.
     */
    public ArrayList<String> getSubscribedList(DbHelper dbHelper, ArrayList<Issues> issues, String magazineId) {
        ArrayList<GetSubscriptionDates> subscriptions = dbHelper.getSubscriptionDates(magazineId);
        ArrayList<String> covered = new ArrayList<>();
        for (Issues issue : issues) {
            for (GetSubscriptionDates subscription : subscriptions) {
                if (subscription.covers(issue.getEditionDate())) {
                    covered.add(issue.getEditionId());
                    // Stopping at the first covering subscription lists an issue only once when
                    // periods overlap.
                    break;
                }
            }
        }
        return covered;
    }
}
