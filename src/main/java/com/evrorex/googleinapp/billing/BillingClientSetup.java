package com.evrorex.googleinapp.billing;

/** Told once the billing client is connected to Play Billing. */
public interface BillingClientSetup {
    /**
     * Not called when connecting fails. Only the last registered setup hears of a new connection.
     */
    void onSetupCompleted();
}
