/*
 * True when the user id names a signed-in user and at least one given issue's edition date falls
 * within one of the given subscription periods.
 */
package com.garvalix.tasks;

import com.garvalix.model.GetSubscriptionDates;
import com.garvalix.model.Issues;

import java.util.ArrayList;

/** Whether a signed-in user's subscriptions cover any of these issues. */
public class IsUserSubscribed {

    public boolean isUserSubscribed(String userId, ArrayList<Issues> issues, ArrayList<GetSubscriptionDates> subscriptions) {
        // A null, empty or "0" user id always gives false, whatever the dates.
        if (userId == null || userId.isEmpty() || userId.equals("0")) {
            return false;
        }
        for (Issues issue : issues) {
            for (GetSubscriptionDates subscription : subscriptions) {
                if (subscription.covers(issue.getEditionDate())) {
                    // Returns at the first match; empty issues or empty subscriptions give false.
                    return true;
                }
            }
        }
        return false;
    }
}
