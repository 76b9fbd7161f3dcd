/*
 * Shows SubscriptionFragment as a dialog over a bare AppCompat activity that takes the plan-tapped
 * callback, after storing user 501 and a token as a sign-in would. The test waits for the price
 * list to fill from the Backend rule, then taps the second row's buy button. It checks that the
 * host receives the six-month store identifier and a duration text that MainActivityNew's payment
 * step accepts.
 */
package com.garvalix.fragment;

import static com.evrorex.sariekos.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.sariekos.Backend;
import com.evrorex.sariekos.R;
import com.garvalix.db.DbHelper;
import com.garvalix.utils.SharedPreferenceUtility;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionFragmentTest {

    @Rule
    public Backend backend = new Backend();

    /** A host like MainActivityNew: it takes the tapped plan. */
    public static class Host extends AppCompatActivity implements SubscriptionFragment.ISubPriceTapped {
        String duration;
        String identifier;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is applied before super.onCreate, so the window and the dialog shown over
            // it later are built with it.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        /**
         * Only the duration text and the store identifier are kept; the price and currency
         * arguments are ignored by this host.
         */
        public void onSubPriceTapped(boolean isPaymentThroughGoogle, String subDuration, String usdPrice, String identifier,
                                     String currencyCode, String localPrice, String andLocalPrice, String andLocalCurrency) {
            duration = subDuration;
            this.identifier = identifier;
        }
    }

    @Test
    public void aTappedPlanReportsADurationThePaymentAccepts() {
        ContentValues user = new ContentValues();
        user.put("user_id", "501");
        // Stores user 501 in the database and a token in the preferences, the state a signed-in
        // user leaves behind.
        new DbHelper(RuntimeEnvironment.getApplication()).insertUserDetails(user);
        SharedPreferenceUtility.getInstance(RuntimeEnvironment.getApplication()).putString("auth_token", "tok-501-c2b9");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // 3417 is the magazine ID used throughout these tests, and 9005 is one of its edition IDs.
        SubscriptionFragment plans = SubscriptionFragment.newInstance("3417", "9005", null, "May", false);
        plans.show(host.getSupportFragmentManager(), "SubscriptionFragment");
        // The list fills asynchronously, and findViewHolderForAdapterPosition gives null for a row
        // that is not bound yet, so the wait holds until row 1 exists.
        await(() -> plans.getView() != null && ((RecyclerView) plans.getView().findViewById(R.id.subscribe_price_list)).findViewHolderForAdapterPosition(1) != null);

        RecyclerView list = plans.getView().findViewById(R.id.subscribe_price_list);
        // Row 1 is the second plan, and its buy button must report the six-month identifier.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.subscribe_offer_buy_button).performClick();
        assertEquals("sariekos_sub_6m", host.identifier);
        // MainActivityNew.startSubscriptionPayment accepts exactly these four texts
        assertTrue(Arrays.asList(host.getString(R.string.one_year), host.getString(R.string.six_months), host.getString(R.string.three_months),
                host.getString(R.string.one_month)).contains(host.duration));
        // Besides being one of the four accepted texts, the duration must be exactly the six-month
        // one, matching the identifier.
        assertEquals(host.getString(R.string.six_months), host.duration);
    }
}
