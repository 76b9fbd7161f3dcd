/*
 * Drives the app from SplashActivity into MainActivityNew against the local backend. The tests
 * cover the home tab, each bottom tab and back navigation, the articles tab disappearing, the
 * intents fired by home taps, paging and a guest purchase that requires sign-in, and logout. The
 * static helpers start, screen, tab, signInReader and row are also used by MoreScreensTest. Each
 * helper waits with Backend.await, which runs the main looper until a condition holds and fails
 * after ten seconds. Robolectric does not launch started activities, so tests take the next
 * started intent from the shadow and then check it or build that activity themselves.
 */
package com.evrorex.sariekos;

import static com.evrorex.sariekos.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dci.evrorex.pdf.PDFActivity;
import com.dci.evrorex.retrofit.EvrorexService;
import com.garvalix.db.DbHelper;
import com.garvalix.model.GetSubscriptionDates;
import com.garvalix.fragment.ArticleListFragment;
import com.garvalix.fragmentsnew.HomeFragment;
import com.garvalix.fragmentsnew.IssueFragmentNew;
import com.garvalix.fragmentsnew.MyCollectionFragment;
import com.garvalix.fragmentsnew.SettingsFragment;
import com.garvalix.loginnew.ui.LoginActivity;
import com.garvalix.utils.SharedPreferenceUtility;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public Backend backend = new Backend();

    /** The app as its launcher starts it, until the home tab of the main screen shows. */
    static MainActivityNew start() {
        // A null intent lets Robolectric build SplashActivity with a default intent, as a launcher
        // start would.
        return start(null);
    }

    /** The app as the given intent (a notification's, say) starts SplashActivity, until the home tab shows. */
    static MainActivityNew start(Intent launch) {
        // setup() runs create, start and resume. The splash finishes once it has started its next
        // activity, which this helper then takes.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        await(splash::isFinishing);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivityNew.class.getName(), main.getComponent().getClassName());
        // MainActivityNew is built from the splash's own intent, so any extras carried over from a
        // notification reach it.
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class, main).setup().get();
        // The wait also covers the title view, so callers can read the latest issue's title as
        // soon as this returns.
        await(() -> screen(activity) instanceof HomeFragment && activity.findViewById(R.id.home_fragment_latest_issue_view_title) != null);
        return activity;
    }

    static Fragment screen(MainActivityNew main) {
        // Returns the fragment currently held in the main content container, which the bottom tabs
        // replace.
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_new_layout);
    }

    /**
     * Waiting for a non-null view as well as the fragment type lets callers look up views inside
     * the new screen right away.
     */
    static void tab(MainActivityNew main, int item, Class<? extends Fragment> screen) {
        main.findViewById(item).performClick();
        await(() -> screen.isInstance(screen(main)) && screen(main).getView() != null);
    }

    /**
     * Tests call this before start(), so the app reads a signed-in reader and a subscription for
     * magazine 3417 when it starts.
     */
    static void signInReader() {
        ContentValues user = new ContentValues();
        user.put("user_id", "501");
        user.put("usr_f_name", "Demo Reader");
        user.put("usr_email", "reader@sariekos.example");
        new DbHelper(RuntimeEnvironment.getApplication()).insertUserDetails(user);
        SharedPreferenceUtility.getInstance(RuntimeEnvironment.getApplication()).putString("auth_token", "tok-501-c2b9");
        // as an earlier sync left it: the reader's subscription covers April 2026 to March 2027
        new DbHelper(RuntimeEnvironment.getApplication()).setSubscriptionDates("3417",
                java.util.Collections.singletonList(new GetSubscriptionDates("2026-04-01", "2027-03-31")));
    }

    static View row(RecyclerView list, int position) {
        // RecyclerView binds rows during layout passes on the looper, so this waits until the row
        // at this position has a view holder.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theStartShowsTheLatestIssueOnHome() {
        MainActivityNew main = start();
        // Edition 9005 (May) is the newest issue in the backend's data.
        assertEquals("Sariekos May 2026", ((TextView) main.findViewById(R.id.home_fragment_latest_issue_view_title)).getText().toString());
        // the backend withdraws it: the next start forgets it
        backend.server.issues.removeIf(issue -> issue.get("edition_id").equals("9005"));
        // After 9005 is removed, the newest issue left is April, so a second start shows April on
        // home.
        main = start();
        assertEquals("Sariekos April 2026", ((TextView) main.findViewById(R.id.home_fragment_latest_issue_view_title)).getText().toString());
    }

    @Test
    public void theStartGoesOnWhenTheBackendAnswersWithoutAStatus() throws Exception {
        // The 503 body has no status field and is sent with no length. The splash must still hand
        // over to MainActivityNew.
        HttpServer gateway = Backend.chunked(503, "{\"message\":\"Service unavailable\"}".getBytes());
        // This replaces the base URL set by the rule, so every request in this test goes to the
        // gateway.
        EvrorexService.setBaseUrl("http://localhost:" + gateway.getAddress().getPort() + "/");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(splash::isFinishing);
        assertEquals(MainActivityNew.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // stop(0) shuts the gateway down immediately instead of waiting for open exchanges.
        gateway.stop(0);
    }

    @Test
    public void eachTabShowsItsScreenAndBackReturnsHome() {
        MainActivityNew main = start();
        tab(main, R.id.navigation_issues, IssueFragmentNew.class);
        tab(main, R.id.navigation_articles, ArticleListFragment.class);
        tab(main, R.id.navigation_my_collection, MyCollectionFragment.class);
        tab(main, R.id.navigation_settings, SettingsFragment.class);
        // The first back press from settings returns to home, not to the previously visited tab. A
        // second back press on home finishes the activity.
        main.onBackPressed();
        await(() -> screen(main) instanceof HomeFragment);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theArticlesTabGoesWhenTheMagazineHasNoArticles() {
        // The articles are cleared before start, so the app sees an empty list from its first
        // load. The navigation must then drop the articles item, leaving 4.
        backend.server.articles.clear();
        MainActivityNew main = start();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        await(() -> nav.getMenu().findItem(R.id.navigation_articles) == null);
        assertEquals(4, nav.getMenu().size());
    }

    @Test
    public void homeTapsOpenTheirScreens() {
        // The read button checked below only needs to become visible for this signed-in reader.
        signInReader();
        MainActivityNew main = start();
        // The info tap opens a dialog showing the magazine's description from the backend.
        main.findViewById(R.id.home_fragment_info).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) info.findViewById(R.id.mag_description_value)).getText().toString().contains("summer reading list"));
        info.dismiss();

        View read = main.findViewById(R.id.home_fragment_latest_read_button);
        await(() -> read.isShown());
        // Tapping read starts PDFActivity for the latest issue: edition 9005 of magazine 3417,
        // with its title passed as magazineName.
        read.performClick();
        Intent reader = shadowOf(main).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("9005", reader.getStringExtra("editionId"));
        assertEquals("3417", reader.getStringExtra("magazineId"));
        assertEquals("Sariekos May 2026", reader.getStringExtra("magazineName"));

        ViewGroup banners = main.findViewById(R.id.bannerView);
        // Each banner is one child of the inner group nested two levels below bannerView, so three
        // children means all three banners are bound.
        await(() -> banners.isShown() && ((ViewGroup) ((ViewGroup) banners.getChildAt(0)).getChildAt(0)).getChildCount() == 3);
        // The banner at index 2 is the summer festival banner. Its child 1 holds the title, which
        // sits over the picture.
        ViewGroup summer = (ViewGroup) ((ViewGroup) ((ViewGroup) banners.getChildAt(0)).getChildAt(0)).getChildAt(2);
        // the banner's title shows over its picture
        assertEquals("Our summer festival", ((TextView) summer.getChildAt(1)).getText().toString());
        // Tapping a banner starts WebPageActivity with that banner's link in the "url" extra.
        summer.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.sariekos.example/summer", web.getStringExtra("url"));

        // The special-issue "load more" tap starts SpecialIssueActivity for magazine 3417.
        main.findViewById(R.id.home_fragment_special_issue_load_more).performClick();
        Intent special = shadowOf(main).getNextStartedActivity();
        assertEquals(SpecialIssueActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("3417", special.getStringExtra("magazineId"));

        main.findViewById(R.id.home_fragment_share).performClick();
        // The share intent is started later on the looper, so peek waits without consuming it, and
        // getNextStartedActivity then takes it.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // the share receiver's callback, as Intent.createChooser keeps it on this SDK
        assertNotNull(chooser.getParcelableExtra("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER"));
    }

    @Test
    public void issuesLoadMoreAndAGuestBuyerSignsInFirst() {
        MainActivityNew main = start();
        tab(main, R.id.navigation_issues, IssueFragmentNew.class);
        RecyclerView list = main.findViewById(R.id.issues_fragment_recycler_view_list);
        // The first page holds 3 issues. Scrolling far down triggers the next page, which brings
        // the total to 5.
        assertEquals(3, list.getAdapter().getItemCount());
        list.scrollBy(0, 10000);
        await(() -> list.getAdapter().getItemCount() == 5);

        Button buy = row(list, 1).findViewById(R.id.issue_list_item_buy);
        // The buy button is enabled only once its price has loaded, and shows "USD 2.99".
        await(() -> buy.isEnabled());
        assertEquals("USD 2.99", buy.getText().toString());
        // A guest tapping buy is sent to LoginActivity first instead of being charged.
        buy.performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The sign-in runs in its own activity built from the login intent, using the
        // email-and-password path.
        LoginActivity signIn = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        signIn.findViewById(R.id.txt_login_with_email).performClick();
        ((TextView) signIn.findViewById(R.id.Enter_mail)).setText("reader@sariekos.example");
        ((TextView) signIn.findViewById(R.id.edt_password_login_password)).setText("reading");
        signIn.findViewById(R.id.btn_login_with_password).performClick();
        await(signIn::isFinishing);
        // Robolectric does not deliver activity results, so receiveResult hands the sign-in's
        // result to the main screen as the answer to the login request.
        shadowOf(main).receiveResult(login, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        // 9004 (April) is covered by the reader's subscription
        await(() -> row(list, 1).findViewById(R.id.issue_list_item_read_button).isShown());
    }

    @Test
    public void settingsLogoutMakesAGuest() {
        signInReader();
        MainActivityNew main = start();
        tab(main, R.id.navigation_settings, SettingsFragment.class);
        View logout = main.findViewById(R.id.log_out_user);
        // The logout view is shown only for a signed-in reader.
        assertTrue(logout.isShown());
        assertTrue(((TextView) main.findViewById(R.id.account_name)).getText().toString().contains("Demo Reader"));
        logout.performClick();
        // After logout the screen swaps to the login entry, and the account name falls back to the
        // guest string.
        await(() -> main.findViewById(R.id.login_user).isShown());
        assertEquals(main.getString(R.string.guest), ((TextView) main.findViewById(R.id.account_name)).getText().toString());
        // The stored user row no longer holds user 501's ID.
        assertEquals("", new DbHelper(main).getUserDetails().getUserID());
    }
}
