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
}
