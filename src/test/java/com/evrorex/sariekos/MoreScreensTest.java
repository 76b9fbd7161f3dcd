/*
 * Covers further screens against the same local backend, reusing MainScreenTest's helpers. The
 * tests cover the article reader and swiping between articles, My Collection's downloads,
 * bookmarks and clipping deletion, WebPageActivity's user substitution and fullscreen video, and
 * push notifications. Notifications are built by the app's messaging service, and their content
 * intents are then started by hand. pageText reads the HTML last loaded into the reader's current
 * page. push delivers one message and returns the newest notification posted.
 */
package com.evrorex.sariekos;

import static com.evrorex.sariekos.Backend.await;
import static com.evrorex.sariekos.MainScreenTest.row;
import static com.evrorex.sariekos.MainScreenTest.signInReader;
import static com.evrorex.sariekos.MainScreenTest.start;
import static com.evrorex.sariekos.MainScreenTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dci.evrorex.pdf.PDFActivity;
import com.garvalix.db.DbHelper;
import com.garvalix.fragment.ArticleListFragment;
import com.garvalix.fragmentsnew.HomeFragment;
import com.garvalix.fragmentsnew.IssueFragmentNew;
import com.garvalix.fragmentsnew.MyCollectionFragment;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    @Rule
    public Backend backend = new Backend();

    /** The text of the reader's page on show. */
    private static String pageText(DetailedArticleActivity reader) {
        ViewPager pager = reader.findViewById(R.id.viewPager);
        // The pager may have an adapter before any page view exists, so both the adapter and at
        // least one child are required.
        await(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        // Asks the adapter for the fragment of the current index and reads that fragment's view.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        WebView web = page == null ? null : page.findViewById(R.id.article_web);
        // Returns "" when there is no view, no WebView or no loaded data yet, so callers can keep
        // polling with contains.
        return web == null || shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void anArticleOpensInTheReaderAndSwipingMovesToTheNext() {
        MainActivityNew main = start();
        tab(main, R.id.navigation_articles, ArticleListFragment.class);
        RecyclerView list = main.findViewById(R.id.mArticleListView);
        // Opening row 1 must open the reader at pager index 1, the same article.
        row(list, 1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailedArticleActivity.class.getName(), open.getComponent().getClassName());

        DetailedArticleActivity reader = Robolectric.buildActivity(DetailedArticleActivity.class, open).setup().get();
        ViewPager pager = reader.findViewById(R.id.viewPager);
        await(() -> pager.getAdapter() != null);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pageText(reader).contains("The summer sea-food guide"));
        // Moving to index 2 loads the next article, and the wait runs until that page's HTML has
        // been loaded.
        pager.setCurrentItem(2);
        await(() -> pageText(reader).contains("The makers of the island's music"));
    }

    @Test
    public void myCollectionOpensDownloadsAndBookmarksAndDeletesClippings() {
        signInReader();
        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
        // Seeds a downloaded edition 9002 and a bookmark on edition 9004 at page "5" before the
        // app starts.
        db.insertOnMyDev("3417", "9002", "1", "01-Feb-2026", "Sariekos February 2026", "Sariekos", "pdf", "1", "", "d-9002");
        db.insertBookmark("3417", "9004", "Sariekos April 2026", "5");
        MainActivityNew main = start();
        tab(main, R.id.navigation_my_collection, MyCollectionFragment.class);

        // The read button on the first on-device row opens the downloaded edition in PDFActivity.
        row(main.findViewById(R.id.on_my_device_list_view), 0).findViewById(R.id.mBtnRead).performClick();
        Intent downloaded = shadowOf(main).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), downloaded.getComponent().getClassName());
        assertEquals("9002", downloaded.getStringExtra("editionId"));

        ViewPager tabs = main.findViewById(R.id.mycollection_viewpager);
        // The pager's index 1 is the bookmark list, which is looked up only after it appears in
        // the hierarchy.
        tabs.setCurrentItem(1);
        await(() -> main.findViewById(R.id.bookmark_recycler) != null);
        row(main.findViewById(R.id.bookmark_recycler), 0).findViewById(R.id.mBtnRead).performClick();
        Intent bookmark = shadowOf(main).getNextStartedActivity();
        assertEquals("9004", bookmark.getStringExtra("editionId"));
        // A bookmark opens PDFActivity marked as coming from a bookmark and carrying the saved
        // page.
        assertEquals("bookmark", bookmark.getStringExtra("user_selected"));
        assertEquals("5", bookmark.getStringExtra("page"));

        tabs.setCurrentItem(2);
        await(() -> main.findViewById(R.id.mClippingGridFrag) != null);
        RecyclerView clips = main.findViewById(R.id.mClippingGridFrag);
        // The backend's data holds three clippings, and the wait runs until all three are bound.
        await(() -> clips.getAdapter() != null && clips.getAdapter().getItemCount() == 3);
        row(clips, 0).findViewById(R.id.mBtnClipDelete).performClick();
        await(() -> clips.getAdapter().getItemCount() == 2);
        // The deletion must reach the backend: its clipping record no longer holds clip c1.
        assertFalse(backend.server.clippings.toString().contains("clip_id=c1,"));

        // signed in with none left: told there are none, not asked to sign in
        row(clips, 0).findViewById(R.id.mBtnClipDelete).performClick();
        await(() -> clips.getAdapter().getItemCount() == 1);
        // This deletes the last clipping, which leaves the list empty.
        row(clips, 0).findViewById(R.id.mBtnClipDelete).performClick();
        View empty = main.findViewById(R.id.sv_layout_state_empty);
        await(empty::isShown);
        assertEquals("No clippings yet", ((TextView) empty.findViewById(R.id.interactive_text)).getText().toString());
        // The empty state hides its action button, so a signed-in reader is not offered sign-in.
        assertFalse(empty.findViewById(R.id.interactive_button).isShown());
    }

    @Test
    public void theWebPageNamesTheUserAndCloses() {
        signInReader();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class)
                .putExtra("url", "https://www.sariekos.example/offer?user=MGZ_USR_ID");
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
        // The MGZ_USR_ID placeholder in the URL is replaced with the signed-in user's ID, 501.
        assertEquals("https://www.sariekos.example/offer?user=501", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // the page's video goes fullscreen and back
        WebChromeClient chrome = shadowOf((WebView) page.findViewById(R.id.webview)).getWebChromeClient();
        FrameLayout video = new FrameLayout(page);
        boolean[] hidden = {false};
        // The chrome client must attach the custom view so it shows. Hiding it must then run the
        // callback passed in and detach the view again.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertTrue(video.isShown());
        chrome.onHideCustomView();
        assertTrue(hidden[0]);
        assertNull(video.getParent());
        page.findViewById(R.id.close).performClick();
        // The close button finishes the activity.
        assertTrue(page.isFinishing());
    }

    private static Notification push(String json) {
        // A fresh service is created for each push, and onMessageReceived is called on it
        // directly.
        MyFirebaseListener listener = Robolectric.buildService(MyFirebaseListener.class).create().get();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The count taken before delivery lets the wait detect the new notification even when
        // earlier ones remain.
        int before = shadowOf(manager).getAllNotifications().size();
        // The app reads its payload as JSON from the "message" data key.
        listener.onMessageReceived(new RemoteMessage.Builder("3417@fcm").addData("message", json).build());
        await(() -> shadowOf(manager).getAllNotifications().size() > before);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        return all.get(all.size() - 1);
    }

    @Test
    public void anArticlePushOpensTheArticle() throws Exception {
        Notification notification = push("{\"type\":\"7\",\"issis\":\"9005\",\"artid\":\"7002\",\"image\":\"\",\"msg\":\"Fresh fish\",\"keyword\":\"Food\"}");
        // This payload's content intent opens DetailedArticleActivity directly, and the reader
        // then loads article 7002's HTML.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DetailedArticleActivity.class.getName(), open.getComponent().getClassName());
        DetailedArticleActivity reader = Robolectric.buildActivity(DetailedArticleActivity.class, open).setup().get();
        await(() -> pageText(reader).contains("The summer sea-food guide"));

        // with a picture sent chunked (no length): the large notification shows it (blank.png is 60 wide)
        HttpServer pictures = Backend.chunked(200, Files.readAllBytes(Paths.get("stubs/server/data/covers/blank.png")));
        // The image URL points at the chunked server, so the picture must download even without a
        // given length.
        Notification large = push("{\"type\":\"7\",\"issis\":\"9005\",\"artid\":\"7002\",\"image\":\"http://localhost:"
                + pictures.getAddress().getPort() + "/fish.png\",\"msg\":\"Fresh fish\",\"keyword\":\"Food\"}");
        // push has already waited for the notification to post, so the picture has been fetched
        // before the server stops.
        pictures.stop(0);
        // The large notification's picture is read from EXTRA_PICTURE and checked against the
        // width of the file served.
        android.graphics.Bitmap picture = large.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(60, picture.getWidth());
    }

    @Test
    public void webPageAndSubscribePushesOpenThePageAndThePlansOnce() {
        signInReader();
        Notification web = push("{\"type\":\"5\",\"title\":\"Our shop\",\"message\":\"Open\",\"url\":\"https://shop.sariekos.example/june\"}");
        // Starting from the notification's intent makes the main screen go on to WebPageActivity
        // with the pushed link.
        MainActivityNew main = start(shadowOf(web.contentIntent).getSavedIntent());
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://shop.sariekos.example/june", page.getStringExtra("url"));

        Notification subscribe = push("{\"type\":\"3\",\"title\":\"Subscribe\",\"message\":\"Save 40%\"}");
        // A second start from the subscribe push's intent must open the plans as a dialog tagged
        // "SubscriptionFragment".
        MainActivityNew plans = start(shadowOf(subscribe.contentIntent).getSavedIntent());
        FragmentManager fragments = plans.getSupportFragmentManager();
        await(() -> fragments.findFragmentByTag("SubscriptionFragment") != null);
        ((DialogFragment) fragments.findFragmentByTag("SubscriptionFragment")).dismiss();
        // After the dialog is dismissed, a trip to another tab and back to home must not open it
        // again.
        tab(plans, R.id.navigation_issues, IssueFragmentNew.class);
        tab(plans, R.id.navigation_home, HomeFragment.class);
        // Runs pending fragment work, so a dialog that was about to reopen would already be
        // attached when the assertion checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragments.findFragmentByTag("SubscriptionFragment"));
    }

    @Test
    public void aLinkPushOpensTheBrowserThroughSplash() {
        Notification notification = push("{\"type\":\"6\",\"title\":\"Festival\",\"message\":\"Tickets\",\"url\":\"https://www.sariekos.example/festival\"}");
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        // This link push goes through SplashActivity rather than opening the link directly.
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, open).setup().get();
        await(splash::isFinishing);
        Intent browser = shadowOf(splash).getNextStartedActivity();
        // The splash finishes by starting an ACTION_VIEW intent whose data is the pushed link.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://www.sariekos.example/festival"), browser.getData());
    }
}
