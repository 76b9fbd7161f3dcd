package com.garvalix.model;

/** The backend's yes ("1") or no to a request. */
public class Flag {

    /**
     * May be null; "1".equals(getFlag()) tests for yes without a null check.
     */
    private String flag;

    public String getFlag() {
        return flag;
    }
}
