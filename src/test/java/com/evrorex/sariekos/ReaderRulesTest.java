/*
 * Covers the rules behind reading. It checks whether subscription dates cover an issue's date,
 * whether the article reader shows the whole article or the paywall, that analytics calls through
 * Kinesis return normally after the server stops, and that deleting clippings removes only the
 * given ids. The article check opens the same page twice: once before and once after a signed-in
 * reader's magazine update, so the difference in the page follows from that sign-in and update.
 */
package com.evrorex.sariekos;

import static com.evrorex.sariekos.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dci.evrorex.amazon.Kinesis;
import com.dci.evrorex.retrofit.EvrorexService;
import com.garvalix.model.Articles;
import com.garvalix.model.GetSubscriptionDates;
import com.garvalix.model.Issues;
import com.garvalix.tasks.DeleteClipingsAsyncTask;
import com.garvalix.tasks.IsUserSubscribed;
import com.garvalix.tasks.UpdateMagazineResultReceiver;
import com.garvalix.tasks.UpdateMagazineTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReaderRulesTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Builds a mutable one-issue list with the given date, in the form that isUserSubscribed
     * takes.
     */
    private static ArrayList<Issues> issueOf(String date) {
        Issues issue = new Issues();
        issue.setEditionId("x");
        issue.setEditionDate(date);
        return new ArrayList<>(Collections.singletonList(issue));
    }

    @Test
    public void aSubscriptionCoversTheIssuesDatedInsideIt() {
        // The range 2026-04-01 to 2027-03-31 is inclusive at both ends: issues dated on either
        // bound pass, while 2026-03-01 and 2027-04-01, each one month outside the range, fail.
        ArrayList<GetSubscriptionDates> dates = new ArrayList<>(Collections.singletonList(new GetSubscriptionDates("2026-04-01", "2027-03-31")));
        assertTrue(new IsUserSubscribed().isUserSubscribed("501", issueOf("2026-04-01"), dates));
        assertTrue(new IsUserSubscribed().isUserSubscribed("501", issueOf("2027-03-31"), dates));
        assertFalse(new IsUserSubscribed().isUserSubscribed("501", issueOf("2026-03-01"), dates));
        assertFalse(new IsUserSubscribed().isUserSubscribed("501", issueOf("2027-04-01"), dates));
    }

    /** The reader opened on the May issue's sea-food article, as the articles list opens it. */
    private static View openPage() {
        ArrayList<Articles> articles = EvrorexService.articles("3417");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailedArticleActivity.class)
                .putExtra("articlemodel", articles).putExtra("position", 1);
        DetailedArticleActivity reader = Robolectric.buildActivity(DetailedArticleActivity.class, intent).setup().get();
        ViewPager pager = reader.findViewById(R.id.viewPager);
        // The page fragment exists only once the pager has an adapter and a child view.
        // instantiateItem at the current position then returns that fragment so its view can be
        // read.
        await(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private static int paywall(View page) {
        // Visibility is read from the parent of goldBottomLayout, so the paywall is shown or
        // hidden through that container.
        return ((View) page.findViewById(R.id.goldBottomLayout).getParent()).getVisibility();
    }

    @Test
    public void theWholeArticleShowsOnlyToAReaderWhoMayReadIt() {
        View locked = openPage();
        // The HTML passed to loadDataWithBaseURL is checked. The locked page must lack a sentence
        // from the article body and must show the paywall.
        String opening = shadowOf((WebView) locked.findViewById(R.id.article_web)).getLastLoadDataWithBaseURL().data;
        assertFalse(opening.contains("Go early, ask what came in last night"));
        assertEquals(View.VISIBLE, paywall(locked));

        MainScreenTest.signInReader();
        // A one-element array lets the anonymous callback set a flag that the lambda below can
        // read, because captured locals must be effectively final.
        boolean[] issues = {false};
        // The update runs after sign-in, and the page is only reopened once onSuccess has set the
        // flag. onError leaves the flag unset.
        UpdateMagazineTask.StartTask(RuntimeEnvironment.getApplication(), new UpdateMagazineResultReceiver.ResultReceiverCallBack() {
            public void onError() {
            }

            public void onSuccess() {
                issues[0] = true;
            }
        });
        await(() -> issues[0]);
        View open = openPage();
        String whole = shadowOf((WebView) open.findViewById(R.id.article_web)).getLastLoadDataWithBaseURL().data;
        assertTrue(whole.contains("Go early, ask what came in last night"));
        assertEquals(View.GONE, paywall(open));
    }

    @Test
    public void readingAnalyticsNeverFailsTheReader() {
        Kinesis kinesis = new Kinesis(RuntimeEnvironment.getApplication());
        kinesis.putMagArticleStream("7002", "501", "3417", "9005", "1", "a", "Food", "4", "12", "12", "1", "Mobile", "Android",
                "3", "11", "12", "2026", "US", "", "");
        await(() -> backend.server.streamRecords.size() == 1);
        assertEquals("7002", backend.server.streamRecords.get(0).get("artid"));

        // After the server stops, putMagazine must return without throwing; reaching the end of
        // the test is the only check.
        backend.server.stop();
        kinesis.putMagazine("3417", "501", "Mobile", "Android", "1", "US", "0", "0");
    }

    /**
     * Gives DeleteClipingsAsyncTask a context that also implements its IDeleteClip callback.
     * deleted flips to true when onClipDeleted runs.
     */
    static class Host extends ContextWrapper implements DeleteClipingsAsyncTask.IDeleteClip {
        boolean deleted;

        Host() {
            super(RuntimeEnvironment.getApplication());
        }

        public void onClipDeleted() {
            deleted = true;
        }
    }

    @Test
    public void deletingClippingsRemovesExactlyThose() {
        MainScreenTest.signInReader();
        Host host = new Host();
        // Only the constructor is called before waiting on the callback. Deleting c1 and c3 must
        // leave exactly one clipping on the server, c2.
        new DeleteClipingsAsyncTask(host, new String[]{"c1", "c3"}, "3417");
        await(() -> host.deleted);
        assertEquals(1, backend.server.clippings.size());
        assertEquals("c2", backend.server.clippings.get(0).get("clip_id"));
    }
}
