package com.garvalix.model;

import java.io.Serializable;

/** A subscription of the user: the first and last issue dates it covers (yyyy-MM-dd). */
public class GetSubscriptionDates implements Serializable {

    private String startDate;
    private String endDate;

    public GetSubscriptionDates(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /** Whether an issue of this date (yyyy-MM-dd) falls inside the subscription, both ends included. */
    public boolean covers(String issueDate) {
        // Plain string order matches date order only because yyyy-MM-dd is fixed-width and
        // zero-padded, e.g. month 02 sorts before 10. startDate and endDate must be non-null, or
        // compareTo throws.
        return issueDate != null && issueDate.compareTo(startDate) >= 0 && issueDate.compareTo(endDate) <= 0;
    }
}
