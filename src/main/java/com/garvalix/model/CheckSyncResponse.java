package com.garvalix.model;

/** The backend's answer to "has the user's data changed": a stamp of the user's purchases (null when unknown). */
public class CheckSyncResponse {

    /**
     * Final, set once; null when the backend gave no answer.
     */
    private final String msg;

    public CheckSyncResponse(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
