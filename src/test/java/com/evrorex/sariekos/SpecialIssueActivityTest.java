/*
 * Exercises SpecialIssueActivity's grid of special issues for magazine 3417 against the Backend
 * rule's server. It covers listing and descriptions, reading an owned issue, guest sign-in before
 * buying, the web payment path for an IN reader, and the Play billing path with its failure and
 * cancel dialogs. signIn seeds user 501 with a country code and an auth token. open waits until
 * the second row's Buy button shows a price instead of its default label, so every test starts
 * after prices have loaded. Results from LoginActivity and PaymentActivity come back through
 * receiveResult, and after a completed sign-in or payment the screen must end with result code
 * 257.
 */
package com.evrorex.sariekos;

import static com.evrorex.sariekos.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.dci.evrorex.pdf.PDFActivity;
import com.garvalix.db.DbHelper;
import com.garvalix.loginnew.ui.LoginActivity;
import com.garvalix.model.GetSubscriptionDates;
import com.garvalix.utils.SharedPreferenceUtility;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SpecialIssueActivityTest {

    @Rule
    public Backend backend = new Backend();

    private final DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());

    private void signIn(String country) {
        ContentValues user = new ContentValues();
        user.put("user_id", "501");
        user.put("uuid", "u-501-7f3a");
        // The country code decides the purchase path in these tests. US leads to Play orders with
        // USD prices; IN leads to INR prices and the web payment page.
        user.put("country_code", country);
        db.insertUserDetails(user);
        SharedPreferenceUtility.getInstance(RuntimeEnvironment.getApplication()).putString("auth_token", "tok-501-c2b9");
    }

    /** The screen as the home screen opens it, once its grid shows the priced special issues. */
    private SpecialIssueActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialIssueActivity.class).putExtra("magazineId", "3417");
        ActivityController<SpecialIssueActivity> controller = Robolectric.buildActivity(SpecialIssueActivity.class, intent).setup();
        // row() returns null until row 1 is bound, hence the null check. The Buy label changing
        // from R.string.buy to a price is what marks prices as loaded.
        await(() -> row(controller.get(), 1) != null && !((Button) row(controller.get(), 1).findViewById(R.id.issue_list_item_buy))
                .getText().toString().equals(controller.get().getString(R.string.buy)));
        return controller.get();
    }

    private static View row(SpecialIssueActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.activity_special_issue_recycler);
        // Returns null for a position whose holder is not laid out; callers rely on that while
        // waiting.
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void theGridListsTheSpecialIssuesWithPricesAndDescriptions() {
        SpecialIssueActivity activity = open();
        RecyclerView grid = activity.findViewById(R.id.activity_special_issue_recycler);
        // There are two special issues. Row 0 is the Travel Special, and row 1 is priced USD 4.99
        // when no reader is signed in.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Sariekos Travel Special", ((TextView) row(activity, 0).findViewById(R.id.issue_list_item_title)).getText().toString());
        assertEquals("USD 4.99", ((Button) row(activity, 1).findViewById(R.id.issue_list_item_buy)).getText().toString());

        // Tapping the cover opens a plain Dialog, so it is found through ShadowDialog rather than
        // the fragment manager.
        row(activity, 0).findViewById(R.id.issue_list_item_image_view).performClick();
        Dialog description = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) description.findViewById(R.id.mag_description_value)).getText().toString()
                .contains("Fifty places to visit this year"));
    }

    @Test
    public void readingAnOwnedSpecialIssueOpensTheReader() {
        signIn("US");
        // Dates from 2026-04-01 to 2027-03-31 make row 0, edition 9102, readable. Its Read button
        // must then show and open PDFActivity with ids 3417 and 9102.
        db.setSubscriptionDates("3417", Collections.singletonList(new GetSubscriptionDates("2026-04-01", "2027-03-31")));
        SpecialIssueActivity activity = open();
        Button read = row(activity, 0).findViewById(R.id.issue_list_item_read_button);
        assertEquals(View.VISIBLE, read.getVisibility());
        read.performClick();
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("3417", reader.getStringExtra("magazineId"));
        assertEquals("9102", reader.getStringExtra("editionId"));
    }

    @Test
    public void aGuestIsSignedInBeforeBuying() {
        SpecialIssueActivity activity = open();
        // With no user signed in, Buy opens LoginActivity with isRegister set. Once signIn has
        // seeded the user and the login result arrives, the screen ends with 257.
        row(activity, 1).findViewById(R.id.issue_list_item_buy).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isRegister", false));

        signIn("US");
        shadowOf(activity).receiveResult(login, LoginActivity.LOGIN_RESULT_CODE, new Intent());
        await(() -> shadowOf(activity).getResultCode() == 257);
    }

    @Test
    public void aWebPaymentSyncsTheIssue() {
        signIn("IN");
        SpecialIssueActivity activity = open();
        // For an IN reader, row 1 shows INR 415.83 in place of USD 4.99, and Buy starts
        // PaymentActivity for edition 9101 instead of Play billing.
        assertEquals("INR 415.83", ((Button) row(activity, 1).findViewById(R.id.issue_list_item_buy)).getText().toString());
        row(activity, 1).findViewById(R.id.issue_list_item_buy).performClick();
        Intent payment = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("9101", payment.getStringExtra("issueId"));

        // no payment service runs here: the payment page reporting success is this test's own call
        PaymentActivity page = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        WebView web = page.findViewById(R.id.payment_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("issue_id=9101"));
        // Reporting success finishes PaymentActivity. Handing its result back to the special-issue
        // screen makes that screen end with 257.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://pay.local/success", null);
        shadowOf(activity).receiveResult(payment, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        await(() -> shadowOf(activity).getResultCode() == 257);
    }

    /**
     * Reflection builds a one-time in-app product priced at 4990000 micros, which is USD 4.99, the
     * same price as row 1.
     */
    private static ProductDetails product(String id) throws Exception {
        Constructor<ProductDetails> details = ProductDetails.class.getDeclaredConstructor(String.class);
        details.setAccessible(true);
        return details.newInstance("{\"productId\":\"" + id + "\",\"type\":\"inapp\",\"title\":\"t\",\"name\":\"n\",\"description\":\"\","
                + "\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":4990000,\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"$4.99\"}}");
    }

    private static DialogFragment shown(SpecialIssueActivity activity, String tag) {
        // Idling first runs pending fragment transactions, so a dialog that was just committed can
        // be found by its tag; this returns null if nothing is shown yet.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void aPlayPurchaseWithoutPlayStorePlacesTheOrderAndEndsUnpaid() {
        signIn("US");
        SpecialIssueActivity activity = open();
        // A US reader's Buy places an order with SKU sariekos_9101, but no purchase is recorded
        // and no purchased issue is stored.
        row(activity, 1).findViewById(R.id.issue_list_item_buy).performClick();
        await(() -> backend.server.orders.size() == 1);
        assertEquals("sariekos_9101", backend.server.orders.get(0).get("sku"));
        assertFalse(backend.server.purchases.toString().contains("9101"));
        assertTrue(db.getPurchasedIssue("3417").isEmpty());
    }

    @Test
    public void aFailedPlayPurchaseShowsTheFailureAndCancelDialogs() throws Exception {
        signIn("US");
        SpecialIssueActivity activity = open();
        // Play's product details handed in by the test: the billing flow then can't reach a Play Store and fails
        activity.skuDetailsList(Collections.singletonMap("sariekos_9101", product("sariekos_9101")), null);
        row(activity, 1).findViewById(R.id.issue_list_item_buy).performClick();
        await(() -> shown(activity, "Purchase Error") != null);
        View failure = shown(activity, "Purchase Error").getView();
        assertEquals(activity.getString(R.string.payment_failure), ((TextView) failure.findViewById(R.id.failureText)).getText().toString());
        // Retry shows the try-again text under the same tag in place of the first failure text.
        failure.findViewById(R.id.btnRetry).performClick();
        View retried = shown(activity, "Purchase Error").getView();
        assertEquals(activity.getString(R.string.payment_tryagain), ((TextView) retried.findViewById(R.id.failureText)).getText().toString());

        // A USER_CANCELED failure replaces the content under the same tag with the list of
        // reasons.
        activity.onPurchaseFailure(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build(), null);
        View reasons = shown(activity, "Purchase Error").getView();
        RecyclerView list = reasons.findViewById(R.id.recyclerview_reasons);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checked_text_single_choice).performClick();
        reasons.findViewById(R.id.btn_continue).performClick();
        await(() -> !backend.server.failureReasons.isEmpty());
        // After the reason is sent, seven seconds of main-looper time are run, after which a
        // Purchase Offer dialog must be showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNotNull(shown(activity, "Purchase Offer"));
    }
}
