/*
 * Runs GetMagazineIssueTask and GetSubscriptionPriceTask against the Backend rule, with one
 * context taking every callback. The issue test asks for the page after edition 9003, then checks
 * the editions, their price identifiers and what was written to the database. The plan test
 * compares a fresh guest with signed-in user 501. The guest is offered the free trial and four
 * plans starting with one month. User 501 gets no trial and three plans starting with one year.
 */
package com.garvalix.tasks;

import static com.evrorex.sariekos.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.evrorex.sariekos.Backend;
import com.evrorex.sariekos.R;
import com.garvalix.db.DbHelper;
import com.garvalix.model.Issues;
import com.garvalix.model.SingleIssuePrice;
import com.garvalix.model.SubscriptionDetails;
import com.garvalix.utils.SharedPreferenceUtility;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IssuePagesAndPlansTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Each callback only stores what it is given, and the tests poll these fields with await; the
     * failure callbacks do nothing.
     */
    static class Host extends ContextWrapper implements GetMagazineIssueTask.IMagazineIssueTask, GetSubscriptionPriceTask.ISubscriptionTask,
            GuestLoginTask.IGuestLoginCompleted {
        GetMagazineIssueTask.IssueTaskResult page;
        ArrayList<SubscriptionDetails> plans;
        boolean trial;
        boolean guest;

        Host() {
            super(RuntimeEnvironment.getApplication());
        }

        public void onIssueTaskCompleted(GetMagazineIssueTask.IssueTaskResult data) {
            page = data;
        }

        public void onIssueTaskFailed() {
        }

        public void onSubscriptionTaskCompleted(boolean freeTrailAvailable, ArrayList<SubscriptionDetails> subscriptionList) {
            trial = freeTrailAvailable;
            plans = subscriptionList;
        }

        public void onSubscriptionTaskFailed() {
        }

        public void onGuestLoginCompleted(Bundle data) {
            guest = true;
        }

        public void onGuestLoginFailed() {
        }
    }

    /**
     * JUnit creates a new instance of this class for each test method, so every test gets its own
     * host and helper.
     */
    private final Host host = new Host();
    private final DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());

    /**
     * Stores user 501 with country US and a token, the signed-in state that the second test
     * switches to.
     */
    private void signIn() {
        ContentValues user = new ContentValues();
        user.put("user_id", "501");
        user.put("country_code", "US");
        db.insertUserDetails(user);
        SharedPreferenceUtility.getInstance(host).putString("auth_token", "tok-501-c2b9");
    }

    @Test
    public void theNextPageStartsAfterTheLastEditionShown() {
        // The page starts after edition 9003: the reply must list 9002 and then 9001, and nothing
        // from 9003 up.
        new GetMagazineIssueTask(host, db, "3417", "9003", "", false);
        await(() -> host.page != null);
        ArrayList<String> ids = new ArrayList<>();
        for (Issues issue : host.page.getIssues()) {
            ids.add(issue.getEditionId());
        }
        assertEquals(Arrays.asList("9002", "9001"), ids);
        ArrayList<String> priced = new ArrayList<>();
        for (SingleIssuePrice price : host.page.getSingleIssuePrices()) {
            priced.add(price.getIdentifier());
        }
        // Each price identifier is sariekos_ followed by the edition ID, in the same order as the
        // issues.
        assertEquals(Arrays.asList("sariekos_9002", "sariekos_9001"), priced);
        // The two editions of the page are also written to the database, so reading magazine 3417
        // with "0" finds both.
        assertEquals(2, db.getMagazineIssue("3417", "0", "").size());
    }

    @Test
    public void theFreeTrialComesFirstOnlyForAUserWhoNeverHadIt() {
        // A guest login first, so the price request is made for a user who never had a trial.
        new GuestLoginTask(host, db, new Bundle(), new String[]{"device-7", "", "en", "US", "android", "1", "3417"});
        await(() -> host.guest);
        new GetSubscriptionPriceTask(host, null, null, "3417");
        await(() -> host.plans != null);
        assertTrue(host.trial);
        // With the trial on offer there are four plans and one month comes first; for user 501
        // below there is one plan fewer, and one year leads.
        assertEquals(4, host.plans.size());
        assertEquals(host.getString(R.string.one_month), host.plans.get(0).getDefaultPrice().getSubscriptionDuration());

        signIn();
        // The field is cleared so that the next wait ends on the second reply and not on the
        // first.
        host.plans = null;
        new GetSubscriptionPriceTask(host, null, null, "3417");
        await(() -> host.plans != null);
        assertFalse(host.trial);
        assertEquals(3, host.plans.size());
        assertEquals(host.getString(R.string.one_year), host.plans.get(0).getDefaultPrice().getSubscriptionDuration());
    }
}
