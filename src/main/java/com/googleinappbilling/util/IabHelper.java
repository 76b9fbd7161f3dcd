package com.googleinappbilling.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The legacy in-app billing (v3) helper: binds Google Play's billing service and reports whether setup
 * succeeded. Where there is no Play Store the bind fails and setup reports BILLING_UNAVAILABLE.
 */
public class IabHelper {

    /**
     * 0 is the only success code; IabResult.isSuccess tests for it.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private final Context context;
    private ServiceConnection connection;

    public IabHelper(Context context, String base64PublicKey) {
        // The application context is kept, so the bound service holds no activity.
        this.context = context.getApplicationContext();
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Success is reported only once the service connects. The framework calls
                // onServiceConnected on the main thread.
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // The intent names the Play Store package, since Android 5.0 and later refuse implicit
        // intents for bindService.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        // false means nothing could be bound. The listener then hears BILLING_UNAVAILABLE at once,
        // on the calling thread.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            // Cleared so dispose won't unbind a connection that was never bound.
            connection = null;
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    /** Nothing is consumed without a connected service; the listener hears that. */
    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        if (listener != null) {
            listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Nothing to consume."));
        }
    }

    /** This helper starts no purchase screens, so no activity result is its own. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        // After a failed setup or a first dispose, this does nothing.
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
    }
}
