package com.evrorex.googleinapp.billing.models;

import com.google.gson.Gson;

/** The backend's answer to an order: its id and "True" when placed. */
public class InitPlaceOrderResponseNew {

    /**
     * This is a string, not a boolean, so compare it with "True" as text.
     */
    private String status;
    private String orderId;

    public String getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
