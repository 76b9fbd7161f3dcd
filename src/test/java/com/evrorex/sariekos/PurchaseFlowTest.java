/*
 * Drives the purchase paths of the main screen, the PDF reader and the article reader under
 * Robolectric against the Backend rule's server, then checks what the server recorded: orders,
 * purchases, subscriptions and failure reasons. The helpers seed a signed-in reader in DbHelper
 * and shared preferences before the main screen starts, place an order from the latest issue's Buy
 * button, find dialogs by fragment tag and tap rows in the plans dialog. Play purchases are built
 * from the recorded order maps and passed straight into onPurchaseSuccess or the billing listener,
 * so each test sets the purchase state, the network state and the timing itself.
 */
package com.evrorex.sariekos;

import static com.evrorex.sariekos.Backend.await;
import static com.evrorex.sariekos.MainScreenTest.row;
import static com.evrorex.sariekos.MainScreenTest.start;
import static com.evrorex.sariekos.MainScreenTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.evrorex.googleinapp.billing.BillingClientLifecycle;
import com.dci.evrorex.pdf.PDFActivity;
import com.garvalix.db.DbHelper;
import com.garvalix.fragment.ArticleListFragment;
import com.garvalix.fragmentsnew.MyCollectionFragment;
import com.garvalix.loginnew.ui.LoginActivity;
import com.garvalix.utils.SharedPreferenceUtility;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PurchaseFlowTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own Backend; every
     * helper and assertion reads from its server.
     */
    @Rule
    public Backend backend = new Backend();

    /** The demo reader, signed in, before any subscription (so the free month is still on offer). */
    private MainActivityNew startUnsubscribed() {
        // Subscriptions are cleared first so the free month is still on offer. The user row and
        // the auth token have to be stored before start() so the main screen comes up signed in as
        // user 501.
        backend.server.subscriptions.clear();
        ContentValues user = new ContentValues();
        user.put("user_id", "501");
        user.put("uuid", "u-501-7f3a");
        new DbHelper(RuntimeEnvironment.getApplication()).insertUserDetails(user);
        SharedPreferenceUtility.getInstance(RuntimeEnvironment.getApplication()).putString("auth_token", "tok-501-c2b9");
        return start();
    }

    /** The unsubscribed reader's Buy on the latest issue (USD 2.99), its order placed. */
    private MainActivityNew buyTheLatestIssue() {
        MainActivityNew main = startUnsubscribed();
        Button buy = main.findViewById(R.id.home_fragment_buy);
        // The click waits until the button shows the latest issue's price, so it only happens once
        // the price has loaded.
        await(() -> buy.getText().toString().equals("USD 2.99"));
        buy.performClick();
        await(() -> backend.server.orders.size() == 1);
        // The helper waits for exactly one order, then drains the main looper so UI work posted
        // after the order has run before callers continue.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        // Finding the fragment by its tag is not enough. Its view stays null until the view has
        // been created, and every caller calls getView() at once, so both conditions must hold.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView() != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void tapPlan(FragmentActivity activity, int position) {
        // Rows count from the top of subscribe_price_list. On the main screen, position 1 gives an
        // order with duration 6 and SKU sariekos_sub_1y.
        RecyclerView plans = dialog(activity, "SubscriptionFragment").getView().findViewById(R.id.subscribe_price_list);
        row(plans, position).findViewById(R.id.subscribe_offer_buy_button).performClick();
    }

    /** A Play purchase for an order placed with the backend (no Play Store runs here: the test hands it in). */
    private static Purchase purchaseOf(Map<String, String> order) throws Exception {
        // The order's sku becomes the productId and its order_id goes into the account id field,
        // which ties the Play purchase to the order on the backend. purchaseState is 0 here; the
        // pending test rewrites it to 4.
        return new Purchase("{\"orderId\":\"GPA.7\",\"packageName\":\"com.evrorex.sariekos\",\"productId\":\"" + order.get("sku")
                + "\",\"purchaseState\":0,\"purchaseToken\":\"pt-7\",\"obfuscatedAccountId\":\"" + order.get("order_id") + "\"}", "sig");
    }

    @Test
    public void aPlanTappedPlacesTheOrderAndEndsUnpaid() {
        MainActivityNew main = startUnsubscribed();
        // The latest issue's subscribe button opens the SubscriptionFragment dialog that tapPlan
        // waits for.
        main.findViewById(R.id.home_fragment_latest_issue_subscribe_btn).performClick();
        tapPlan(main, 1);
        await(() -> backend.server.orders.size() == 1);
        assertEquals("magazine_subscription", backend.server.orders.get(0).get("type"));
        assertEquals("6", backend.server.orders.get(0).get("duration"));
        assertEquals("sariekos_sub_1y", backend.server.orders.get(0).get("sku"));
        // No purchase is handed in, so only the order exists and the server's subscriptions stay
        // empty.
        assertTrue(backend.server.subscriptions.isEmpty());
    }

    @Test
    public void aGuestsPlanTapSignsTheGuestInThenPlacesTheOrder() {
        // Unlike startUnsubscribed, this test seeds no user row and no token; only the device id
        // is fixed before the screen starts.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "device-9");
        MainActivityNew main = start();
        // the plans dialog's tap, as SubscriptionFragment reports it
        main.onSubPriceTapped(true, main.getString(R.string.six_months), "13.99", "sariekos_sub_6m", "USD", "USD 13.99", "13.99", "USD");
        await(() -> backend.server.orders.size() == 1);
        // The guest's user id is read back from DbHelper after the tap and must match the order.
        // The six-month tap sends duration 5, while plan row 1 sends 6 and the trial sends 2.
        String guest = new DbHelper(main).getUserDetails().getUserID();
        assertEquals(guest, backend.server.orders.get(0).get("user_id"));
        assertEquals("5", backend.server.orders.get(0).get("duration"));
    }

    @Test
    public void tryFreeStartsTheFreeMonth() {
        MainActivityNew main = startUnsubscribed();
        // Try-now places the trial order directly, without going through the plans dialog.
        main.findViewById(R.id.home_fragment_latest_issue_try_now).performClick();
        await(() -> backend.server.orders.size() == 1);
        assertEquals("2", backend.server.orders.get(0).get("duration"));
        assertEquals("sariekos_sub_trial", backend.server.orders.get(0).get("sku"));
    }

    @Test
    public void aHandedInPurchaseIsRecordedAndTheIssueShowsOwned() throws Exception {
        MainActivityNew main = buyTheLatestIssue();

        // The purchase built from the placed order goes straight into onPurchaseSuccess. The
        // server must record it for edition 9005, and the Purchase Success dialog must name the
        // issue.
        main.onPurchaseSuccess(purchaseOf(backend.server.orders.get(0)));
        View success = dialog(main, "Purchase Success").getView();
        assertTrue(((TextView) success.findViewById(R.id.txtMagName)).getText().toString().contains("Sariekos May 2026"));
        assertTrue(backend.server.purchases.toString().contains("edition_id=9005"));
        // Start reading closes the dialog; the home screen's read button appearing shows that the
        // issue now counts as owned.
        success.findViewById(R.id.btnStartReading).performClick();
        await(() -> main.findViewById(R.id.home_fragment_latest_read_button).isShown());
    }

    @Test
    public void aPendingPurchaseThenPurchasedOutlivesTheProcessingCountdown() throws Exception {
        MainActivityNew main = buyTheLatestIssue();

        Purchase purchased = purchaseOf(backend.server.orders.get(0));
        // The same purchase first arrives with purchaseState 4. That must open Purchase Processing
        // with its close button hidden.
        main.onPurchaseSuccess(new Purchase(purchased.getOriginalJson().replace("\"purchaseState\":0", "\"purchaseState\":4"), "sig"));
        View processing = dialog(main, "Purchase Processing").getView();
        assertEquals(View.GONE, processing.findViewById(R.id.close).getVisibility());
        // Five seconds pass before the purchased state arrives. The later 30-second idle runs well
        // past that point, and the activity must still be open afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        main.onPurchaseSuccess(purchased);
        await(() -> backend.server.purchases.toString().contains("edition_id=9005"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(main.isFinishing());
    }

    /**
     * Replaces the active network's capabilities. Offline is a capability set with neither
     * INTERNET nor VALIDATED; online adds both.
     */
    private static void online(boolean online) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @Test
    public void anOfflinePurchaseWaitsForAcknowledgementAndRetriesOnline() throws Exception {
        MainActivityNew main = buyTheLatestIssue();

        online(false);
        // While offline, the purchase must not reach the server and Payment Acknowledgement
        // Pending is shown. Pressing retry once back online records the purchase and shows
        // Purchase Success.
        main.onPurchaseSuccess(purchaseOf(backend.server.orders.get(0)));
        View pending = dialog(main, "Payment Acknowledgement Pending").getView();
        assertTrue(backend.server.purchases.toString().indexOf("edition_id=9005") < 0);
        online(true);
        pending.findViewById(R.id.btnRetry).performClick();
        dialog(main, "Purchase Success");
        assertTrue(backend.server.purchases.toString().contains("edition_id=9005"));
    }

    @Test
    public void buyingFromTheReaderPlacesTheIssuesOrder() {
        // A bookmark for edition 9004 gives My Collection a row whose Read button opens the PDF
        // reader.
        new DbHelper(RuntimeEnvironment.getApplication()).insertBookmark("3417", "9004", "Sariekos April 2026", "5");
        MainActivityNew main = startUnsubscribed();
        tab(main, R.id.navigation_my_collection, MyCollectionFragment.class);
        ((ViewPager) main.findViewById(R.id.mycollection_viewpager)).setCurrentItem(1);
        // Page 1 of the collection pager holds the bookmarks, and its recycler only exists once
        // the pager has created that page.
        await(() -> main.findViewById(R.id.bookmark_recycler) != null);
        row(main.findViewById(R.id.bookmark_recycler), 0).findViewById(R.id.mBtnRead).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The reader is built from the exact intent that main started. Its result is then handed
        // back to main with receiveResult, because Robolectric does not pass results between
        // activities by itself.
        PDFActivity reader = Robolectric.buildActivity(PDFActivity.class, open).setup().get();
        Button buy = reader.findViewById(R.id.interactive_button);
        await(buy::isShown);
        buy.performClick();
        shadowOf(main).receiveResult(open, shadowOf(reader).getResultCode(), shadowOf(reader).getResultIntent());
        await(() -> backend.server.orders.size() == 1);
        // The order main places is for the bookmarked issue 9004, not the latest issue.
        assertEquals("9004", backend.server.orders.get(0).get("issue_id"));
    }

    @Test
    public void subscribingFromAnArticleSignsInAndReopensTheArticle() {
        MainActivityNew main = start();
        tab(main, R.id.navigation_articles, ArticleListFragment.class);
        // Row 1 of the article list opens DetailedArticleActivity. Its start intent is kept so the
        // reader's result can be handed back to main later.
        row(main.findViewById(R.id.mArticleListView), 1).performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        DetailedArticleActivity reader = Robolectric.buildActivity(DetailedArticleActivity.class, article).setup().get();
        // The test waits for the view to exist and also to be shown, since a null check alone
        // would allow a click on a hidden view.
        await(() -> reader.findViewById(R.id.txtGoldSubsc) != null && reader.findViewById(R.id.txtGoldSubsc).isShown());
        reader.findViewById(R.id.txtGoldSubsc).performClick();
        // A guest tapping a plan is sent to LoginActivity before any order is placed.
        tapPlan(reader, 1);

        Intent login = shadowOf(reader).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity signIn = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((TextView) signIn.findViewById(R.id.Enter_mail)).setText("reader@sariekos.example");
        ((TextView) signIn.findViewById(R.id.edt_password_login_password)).setText("reading");
        // Signing in finishes LoginActivity. Its result, handed to the article reader, finishes
        // the reader in turn. The reader's result, handed to main, makes main reopen the article
        // at position 1.
        signIn.findViewById(R.id.btn_login_with_password).performClick();
        await(signIn::isFinishing);
        shadowOf(reader).receiveResult(login, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        assertTrue(reader.isFinishing());

        shadowOf(main).receiveResult(article, shadowOf(reader).getResultCode(), shadowOf(reader).getResultIntent());
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent reopened = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailedArticleActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(1, reopened.getIntExtra("position", -1));
    }

    @Test
    public void aBillingFailureBeforeAnyOrderShowsTheFailure() {
        MainActivityNew main = start();
        tab(main, R.id.navigation_articles, ArticleListFragment.class);
        row(main.findViewById(R.id.mArticleListView), 1).performClick();
        DetailedArticleActivity reader = Robolectric.buildActivity(DetailedArticleActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The error goes straight into BillingClientLifecycle's onPurchasesUpdated with a null
        // purchase list, before any plan was tapped. The open article reader must still show
        // Purchase Error.
        BillingClientLifecycle.getInstance(reader.getApplication()).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ERROR).build(), null);
        dialog(reader, "Purchase Error");
    }

    @Test
    public void aFailedArticleSubscriptionShowsTheFailureAndCancelDialogs() throws Exception {
        MainActivityNew main = startUnsubscribed();
        tab(main, R.id.navigation_articles, ArticleListFragment.class);
        row(main.findViewById(R.id.mArticleListView), 1).performClick();
        DetailedArticleActivity reader = Robolectric.buildActivity(DetailedArticleActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> reader.findViewById(R.id.txtGoldSubsc) != null && reader.findViewById(R.id.txtGoldSubsc).isShown());
        // Play's product details handed in by the test: the billing flow then can't reach a Play Store and fails
        java.lang.reflect.Constructor<com.android.billingclient.api.ProductDetails> details =
                com.android.billingclient.api.ProductDetails.class.getDeclaredConstructor(String.class);
        // The String constructor of ProductDetails is not accessible, so setAccessible is needed
        // before newInstance.
        details.setAccessible(true);
        // One product is supplied, for sariekos_sub_1y, the SKU of plan row 1, so the later tap
        // launches billing. The failure dialog that follows must show a retry button.
        reader.skuDetailsList(java.util.Collections.singletonMap("sariekos_sub_1y", details.newInstance("{\"productId\":\"sariekos_sub_1y\","
                + "\"type\":\"subs\",\"title\":\"t\",\"name\":\"n\",\"description\":\"\",\"subscriptionOfferDetails\":[{\"offerIdToken\":\"ot\","
                + "\"basePlanId\":\"y\",\"offerTags\":[],\"pricingPhases\":[{\"priceAmountMicros\":24990000,\"priceCurrencyCode\":\"USD\","
                + "\"formattedPrice\":\"$24.99\",\"billingPeriod\":\"P1Y\",\"recurrenceMode\":1}]}]}")), null);
        reader.findViewById(R.id.txtGoldSubsc).performClick();
        tapPlan(reader, 1);
        View failure = dialog(reader, "Purchase Error").getView();
        assertEquals(View.VISIBLE, failure.findViewById(R.id.btnRetry).getVisibility());

        // A USER_CANCELED failure replaces the content under the same Purchase Error tag with a
        // list of reasons.
        reader.onPurchaseFailure(com.android.billingclient.api.BillingResult.newBuilder()
                .setResponseCode(com.android.billingclient.api.BillingClient.BillingResponseCode.USER_CANCELED).build(), null);
        shadowOf(Looper.getMainLooper()).idle();
        View reasons = dialog(reader, "Purchase Error").getView();
        RecyclerView list = reasons.findViewById(R.id.recyclerview_reasons);
        // measure and layout are run by hand so the RecyclerView binds its view holders; before
        // that, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Choosing row 1 and pressing Continue must send Technical issues to the server.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checked_text_single_choice).performClick();
        reasons.findViewById(R.id.btn_continue).performClick();
        await(() -> !backend.server.failureReasons.isEmpty());
        assertEquals("Technical issues", backend.server.failureReasons.get(0).get("reason"));
    }
}
