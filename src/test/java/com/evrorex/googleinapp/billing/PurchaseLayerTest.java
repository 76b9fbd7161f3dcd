/*
 * Exercises the purchase layer against the local backend started by the Backend rule. The first
 * test places an order, verifies its purchase, syncs the reader's single issues into the local
 * database, and checks that a purchase naming an unknown order is refused. The second checks that
 * billing without a billing service never reports a purchase. The third checks that the order
 * store lists an order as pending only once a purchase is attached. Host is a single context that
 * implements every callback interface; each task stores its result in a Host field, and the test
 * waits with Backend.await until that field is set.
 */
package com.evrorex.googleinapp.billing;

import static com.evrorex.sariekos.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.ContextWrapper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.dci.evrorex.hawk.HawkUtil;
import com.evrorex.googleinapp.billing.models.InitPlaceOrderRequest;
import com.evrorex.googleinapp.billing.models.InitPlaceOrderResponseNew;
import com.evrorex.googleinapp.billing.tasks.HandleTransactionTask;
import com.evrorex.googleinapp.billing.tasks.InitPlaceOrderTask;
import com.evrorex.sariekos.Backend;
import com.garvalix.db.DbHelper;
import com.garvalix.tasks.SyncUserData;
import com.garvalix.utils.AsyncTask;
import com.garvalix.utils.SharedPreferenceUtility;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchaseLayerTest {

    /**
     * Before each test, the rule starts the server and points EvrorexService at it, so the tasks'
     * requests reach it.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Only the callbacks the assertions read store their argument; the others are left empty.
     * Fields start as null or false, so each await condition becomes true only after its callback
     * has run.
     */
    static class Host extends ContextWrapper implements InitPlaceOrderTask.InitPlaceOrderInterface,
            HandleTransactionTask.HandleTransactionInterface, SyncUserData.ISyncUserPurchase, BillingInterfaces {
        InitPlaceOrderRequest placed;
        InitPlaceOrderResponseNew response;
        JsonObject handled;
        Object refused;
        boolean synced;

        Host() {
            // Wrapping the Robolectric application makes DbHelper, SharedPreferenceUtility and
            // HawkUtil built from the host use the test app's storage.
            super(RuntimeEnvironment.getApplication());
        }

        public void onInitPlaceOrderCompleted(InitPlaceOrderRequest request, InitPlaceOrderResponseNew response) {
            placed = request;
            this.response = response;
        }

        public void onInitPlaceOrderFailed() {
        }

        public void onHandleTransactionCompleted(Object purchaseObj, JsonObject result) {
            handled = result;
        }

        public void onHandleTransactionFailed(Object inputObj) {
            refused = inputObj;
        }

        public void onSubscriptionSyncSuccess() {
        }

        public void onSingleIssueSyncSuccess() {
            synced = true;
        }

        public void onPurchaseSuccess(Purchase purchase) {
        }

        public void onPurchaseFailure(BillingResult billingResult, List<Purchase> purchases) {
        }
    }

    /**
     * JUnit creates a new test object for each test, so every test gets a fresh Host with unset
     * fields.
     */
    private final Host host = new Host();

    private static Purchase purchase(String orderId) throws Exception {
        return new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.evrorex.sariekos\",\"productId\":\"sariekos_9004\","
                + "\"purchaseState\":0,\"purchaseToken\":\"pt-1\",\"obfuscatedAccountId\":\"" + orderId + "\"}", "sig");
    }

    @Test
    public void aPurchaseOfAPlacedOrderIsRecordedAndSynced() throws Exception {
        // The user row and auth token are stored before any task runs, in the same storage the
        // tasks read through the host.
        DbHelper db = new DbHelper(host);
        ContentValues user = new ContentValues();
        user.put("user_id", "501");
        db.insertUserDetails(user);
        SharedPreferenceUtility.getInstance(host).putString("auth_token", "tok-501-c2b9");

        InitPlaceOrderRequest request = new InitPlaceOrderRequest();
        request.setUserId("501");
        request.setMagId("3417");
        request.setIssueId("9004");
        request.setSku("sariekos_9004");
        request.setType("magazine_singleissue");
        request.setAmount("2.99");
        request.setToken("tok-501-c2b9");
        InitPlaceOrderTask place = new InitPlaceOrderTask();
        place.setContext(host);
        // The task runs on the pool, and await keeps the main looper turning until the completion
        // callback has set response.
        place.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
        await(() -> host.response != null);
        // This is an identity check: the callback must hand back the very request object that was
        // executed.
        assertTrue(host.placed == request);
        assertEquals("True", host.response.getStatus());

        new HandleTransactionTask(host, purchase(host.response.getOrderId()), "tok-501-c2b9").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        await(() -> host.handled != null);
        assertTrue(host.handled.get("status").getAsBoolean());

        // The expected list also holds 9002, which this test never buys, so it must come from the
        // backend's data for user 501 alongside the newly bought 9004.
        new SyncUserData(host, null, db, "3417", false).starSyncingSingleIssue();
        await(() -> host.synced);
        assertEquals(Arrays.asList("9002", "9004"), db.getPurchasedIssue("3417"));

        // No order placed here has this id. The failure callback must receive the same Purchase
        // object, which the identity check confirms.
        Purchase unknown = purchase("ORD9999");
        new HandleTransactionTask(host, unknown, "tok-501-c2b9").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        await(() -> host.refused != null);
        assertTrue(host.refused == unknown);
    }

    @Test
    public void withoutAPlayStoreNothingIsPaid() {
        // getInstance returns a shared instance; the test expects the setup callback never to run
        // when there is no billing service.
        BillingClientLifecycle billing = BillingClientLifecycle.getInstance(RuntimeEnvironment.getApplication());
        // One-element arrays let the lambdas write results. purchased starts as true, so the later
        // assertFalse proves the callback overwrote it.
        boolean[] setUp = {false};
        billing.createBillingClient(() -> setUp[0] = true, host);
        BillingResult[] answer = {null};
        boolean[] purchased = {true};
        billing.queryPurchases((result, isPurchased) -> {
            answer[0] = result;
            purchased[0] = isPurchased;
        });
        await(() -> answer[0] != null);
        assertFalse(setUp[0]);
        assertFalse(purchased[0]);
        assertNotEquals(BillingClient.BillingResponseCode.OK, answer[0].getResponseCode());
        // Releases the client held by the shared instance.
        billing.destroyBillingClient();
    }

    @Test
    public void anOrderKeepsItsSkuAndIsPendingOnlyWithAPurchase() throws Exception {
        // ProductDetails has no public constructor, so reflection with setAccessible builds one
        // from its JSON.
        Constructor<ProductDetails> details = ProductDetails.class.getDeclaredConstructor(String.class);
        details.setAccessible(true);
        ProductDetails product = details.newInstance("{\"productId\":\"sariekos_9004\",\"type\":\"inapp\",\"title\":\"April\","
                + "\"name\":\"April\",\"description\":\"\"}");
        HawkUtil hawk = HawkUtil.getInstance(host);
        hawk.insertOrderSku("ORD1001", product);
        // This order has a SKU but no purchase yet, so it must not count as pending.
        hawk.insertOrder("ORD1001");
        assertTrue(hawk.getPendingPurchase().isEmpty());

        // Once a purchase is attached, the pending entry carries both the SKU stored earlier and
        // the purchase's token.
        hawk.insertOrderPurchase("ORD1001", purchase("ORD1001"), 1);
        assertEquals("sariekos_9004", hawk.getPendingPurchase().get(0).getSku());
        assertEquals("pt-1", hawk.getPendingPurchase().get(0).getPurchase().getPurchaseToken());
        // Deleting the order removes it from the pending list again.
        hawk.deleteOrder("ORD1001");
        assertTrue(hawk.getPendingPurchase().isEmpty());
    }
}
