package com.garvalix.tasks;

import com.garvalix.db.DbHelper;
import com.garvalix.model.GetSubscriptionDates;
import com.garvalix.model.Issues;

import java.util.ArrayList;

/** Which of the magazine's issues the user's subscriptions cover. */
public class GetSubscriptionList {

    public ArrayList<String> getSubscribedList(DbHelper dbHelper, ArrayList<Issues> issues, String magazineId) {
        ArrayList<GetSubscriptionDates> subscriptions = dbHelper.getSubscriptionDates(magazineId);
        ArrayList<String> covered = new ArrayList<>();
        for (Issues issue : issues) {
            for (GetSubscriptionDates subscription : subscriptions) {
                if (subscription.covers(issue.getEditionDate())) {
                    covered.add(issue.getEditionId());
                    break;
                }
            }
        }
        return covered;
    }
}
