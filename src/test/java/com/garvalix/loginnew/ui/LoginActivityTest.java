/*
 * Drives LoginActivity through its form and GuestLoginTask on its own, with the Backend rule
 * answering their requests. Registering stores the user and finishes with LOGIN_RESULT_CODE, and
 * signing in again by e-mail gives back the same user ID. An empty e-mail is refused with a toast
 * at once, and a wrong password with a later toast, leaving the form open and no user stored. A
 * guest login stores a user named Guest and hands the caller's Bundle back.
 */
package com.garvalix.loginnew.ui;

import static com.evrorex.sariekos.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.evrorex.sariekos.Backend;
import com.evrorex.sariekos.databinding.ActivityLoginNewBinding;
import com.garvalix.db.DbHelper;
import com.garvalix.model.UserDetails;
import com.garvalix.tasks.GuestLoginTask;
import com.garvalix.utils.SharedPreferenceUtility;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Builds the activity with the isRegister extra and takes it through Robolectric's setup,
     * which creates, starts, resumes and shows it.
     */
    private LoginActivity open(boolean isRegister) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("isRegister", isRegister);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void fill(LoginActivity activity, String name, String email, String password) {
        // The inflated layout is the first child of android.R.id.content, so binding that view
        // reaches the activity's own fields rather than a fresh copy.
        ActivityLoginNewBinding b = ActivityLoginNewBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        b.EnterName.setText(name);
        b.EnterMail.setText(email);
        b.edtPasswordLoginPassword.setText(password);
        b.btnLoginWithPassword.performClick();
    }

    @Test
    public void registeringThenSigningInReturnsTheUser() {
        LoginActivity register = open(true);
        fill(register, "Ana", "ana@example.org", "secret");
        // The request runs asynchronously, so the test waits for the activity to finish before
        // checking its result code and the stored user.
        await(register::isFinishing);
        assertEquals(LoginActivity.LOGIN_RESULT_CODE, shadowOf(register).getResultCode());
        UserDetails user = new DbHelper(register).getUserDetails();
        assertEquals("Ana", user.getUsrFName());
        assertEquals("ana@example.org", user.getUsrEmail());
        // A user made by this form gets "0" for both the FB flag and isNewUser, while the guest
        // login below sets isNewUser to "1".
        assertEquals("0", user.getIsFBUser());
        assertEquals("0", SharedPreferenceUtility.getInstance(register).getString("isNewUser", ""));

        LoginActivity signIn = open(false);
        fill(signIn, "", "ana@example.org", "secret");
        await(signIn::isFinishing);
        assertEquals(LoginActivity.LOGIN_RESULT_CODE, shadowOf(signIn).getResultCode());
        // Signing in with just the e-mail and password must bring back the ID that registration
        // stored.
        assertEquals(user.getUserID(), new DbHelper(signIn).getUserDetails().getUserID());
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldStaysOnTheForm() {
        LoginActivity activity = open(false);
        // An empty e-mail is refused before any request, so its toast can be checked without
        // waiting.
        fill(activity, "", "", "reading");
        assertEquals(activity.getString(com.evrorex.sariekos.R.string.emailid_cannotbe_empty), ShadowToast.getTextOfLatestToast());

        fill(activity, "", "reader@sariekos.example", "wrong");
        // A wrong password is rejected by the server reply, so this toast comes later and has to
        // be awaited.
        await(() -> "Wrong e-mail or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("", new DbHelper(activity).getUserDetails().getUserID());
    }

    /**
     * A bare context standing in for a screen: it keeps the Bundle it is handed and ignores
     * failure.
     */
    static class Buyer extends ContextWrapper implements GuestLoginTask.IGuestLoginCompleted {
        Bundle handedBack;

        Buyer() {
            super(RuntimeEnvironment.getApplication());
        }

        public void onGuestLoginCompleted(Bundle data) {
            handedBack = data;
        }

        public void onGuestLoginFailed() {
        }
    }

    @Test
    public void aGuestLoginStoresTheGuestAndHandsTheBundleBack() {
        Buyer buyer = new Buyer();
        DbHelper db = new DbHelper(buyer);
        Bundle bundle = new Bundle();
        bundle.putString("subDuration", "One Year");
        // Nothing else is called on the task: constructing it is enough to start the guest login.
        new GuestLoginTask(buyer, db, bundle, new String[]{"device-1", "", "en", "IN", "android", "1", "3417"});
        await(() -> buyer.handedBack != null);
        // The very same Bundle object comes back, so a caller can carry values such as subDuration
        // through the login.
        assertSame(bundle, buyer.handedBack);
        assertTrue(!db.getUserDetails().getUserID().isEmpty());
        assertEquals("Guest", db.getUserDetails().getUsrFName());
        assertEquals("1", SharedPreferenceUtility.getInstance(buyer).getString("isNewUser", ""));
    }
}
