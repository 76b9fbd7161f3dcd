/*
 * Runs the app's start and sync tasks against the Backend rule, with one context taking every
 * callback. Each callback appends a word to a shared list, so the tests check both which callbacks
 * ran and in what order. The start chain stores the store and the issues of magazine 3417. With
 * the server stopped, every step must still call back. For a signed-in user, CheckSyncTask's reply
 * feeds SyncUserData, which stores the purchased and subscribed editions.
 */
package com.garvalix.tasks;

import static com.evrorex.sariekos.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentValues;
import android.content.ContextWrapper;

import com.evrorex.sariekos.Backend;
import com.garvalix.db.DbHelper;
import com.garvalix.model.CheckSyncResponse;
import com.garvalix.utils.SharedPreferenceUtility;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartAndSyncTasksTest {

    @Rule
    public Backend backend = new Backend();

    /** A host as the screens are: it takes the tasks' callbacks. */
    static class Host extends ContextWrapper implements GetUserStoreTask.IGetUserStoreTask, SyncUserData.ISyncUserDataCompleted,
            UpdateMagazineResultReceiver.ResultReceiverCallBack, CheckSyncTask.ICheckSyncTask {
        final List<String> calls = new ArrayList<>();
        /**
         * The latest CheckSyncTask reply; its date argument is not kept.
         */
        CheckSyncResponse sync;

        Host() {
            super(RuntimeEnvironment.getApplication());
        }

        public void onUserStoreTaskCompleted() {
            calls.add("store");
        }

        public void onSyncCompleted() {
            calls.add("synced");
        }

        public void onError() {
            calls.add("update failed");
        }

        public void onSuccess() {
            calls.add("updated");
        }

        public void onCheckSyncCompleted(CheckSyncResponse data, String lipUpdatedDate) {
            sync = data;
            calls.add("checked");
        }
    }

    private final Host host = new Host();
    private final DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());

    /**
     * The store task must call back before UpdateMagazineTask starts. The second wait ends on the
     * second entry, whether that is updated or update failed.
     */
    private void startChain() {
        new GetUserStoreTask(host).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
        await(() -> host.calls.contains("store"));
        UpdateMagazineTask.StartTask(host, host);
        await(() -> host.calls.size() == 2);
    }

    @Test
    public void theStartChainStoresTheStoreAndTheIssues() {
        startChain();
        assertEquals(Arrays.asList("store", "updated"), host.calls);
        assertEquals("1", db.getUserDetails().getStoreID());
        assertEquals("US", db.getUserDetails().getCountry_Code());
        assertEquals(5, db.getMagazineIssue("3417", "0", "").size());
        // Magazine 3417's editions are stored under both the "0" and the "1" reading, five and two
        // of them here.
        assertEquals(2, db.getMagazineIssue("3417", "1", "").size());
    }

    @Test
    public void everyStepCallsBackWhenTheServerIsDown() {
        // Stopping the test server makes the requests fail, so each step below runs its failure
        // path and the test checks that it still calls back.
        backend.server.stop();
        startChain();
        // The database argument is null here, and moveFilesToAppStorage still has to report
        // completion.
        new SyncUserData(host, null, "3417").moveFilesToAppStorage();
        // CheckSyncTask runs on the app's own AsyncTask executor, unlike the store task, which
        // uses Android's.
        new CheckSyncTask(host, host).executeOnExecutor(com.garvalix.utils.AsyncTask.THREAD_POOL_EXECUTOR);
        await(() -> host.calls.size() == 4);
        // The store step still reports completion while the update reports failure, and
        // CheckSyncTask delivers a non-null response even without a server.
        assertEquals(Arrays.asList("store", "update failed", "synced", "checked"), host.calls);
        assertNotNull(host.sync);
        // No store reply was saved, so the store ID reads as empty.
        assertEquals("", db.getUserDetails().getStoreID());
    }

    @Test
    public void aSignedInUsersPurchasesAndSubscriptionsAreSynced() {
        startChain();
        ContentValues user = new ContentValues();
        user.put("user_id", "501");
        db.insertUserDetails(user);
        SharedPreferenceUtility.getInstance(host).putString("auth_token", "tok-501-c2b9");

        new CheckSyncTask(host, host).executeOnExecutor(com.garvalix.utils.AsyncTask.THREAD_POOL_EXECUTOR);
        await(() -> host.sync != null);
        // The message from CheckSyncTask's reply must be handed to SyncUserData, so this step can
        // only start after the wait above.
        new SyncUserData(host, db, "3417", host.sync.getMsg()).startFreshLoginTask();
        await(() -> host.calls.contains("synced"));

        // Edition 9002 is the only purchase stored.
        assertEquals(Arrays.asList("9002"), db.getPurchasedIssue("3417"));
        // the subscription runs from 2026-04-01 to 2027-03-31: April (its first day) and May, not the earlier issues
        assertEquals(Arrays.asList("9005", "9004"),
                new GetSubscriptionList().getSubscribedList(db, db.getMagazineIssue("3417", "0", ""), "3417"));
    }
}
