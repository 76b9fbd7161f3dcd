/*
 * Robolectric tests of the PDF reader and of issue downloads, run against the Backend rule. Before
 * each test, catalogue fills the issue table through UpdateMagazineTask and waits for its success
 * callback. signInReader stores a user and a token so the app stops treating the reader as a
 * guest, and download drives GetUserDownloadTask through a Host callback. The tests check three
 * things: only an owned edition is fetched and recorded, the reader opens at a bookmarked page,
 * and signing in from the reader returns the edition to the caller.
 */
package com.dci.evrorex.pdf;

import static com.evrorex.sariekos.Backend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.evrorex.sariekos.Backend;
import com.evrorex.sariekos.R;
import com.garvalix.db.DbHelper;
import com.garvalix.loginnew.ui.LoginActivity;
import com.garvalix.model.Issues;
import com.garvalix.tasks.GetUserDownloadTask;
import com.garvalix.tasks.UpdateMagazineResultReceiver;
import com.garvalix.tasks.UpdateMagazineTask;
import com.garvalix.utils.SharedPreferenceUtility;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The PdfRenderer shadows replace the platform renderer, and ShadowPdfRenderer.OPENED records the
 * page indexes the reader opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class PDFReaderTest {

    @Rule
    public Backend backend = new Backend();

    private final DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());

    @Before
    public void catalogue() {
        // A one-element array, because the anonymous callback can only capture a local that is
        // effectively final.
        boolean[] done = {false};
        UpdateMagazineTask.StartTask(RuntimeEnvironment.getApplication(), new UpdateMagazineResultReceiver.ResultReceiverCallBack() {
            public void onError() {
            }

            public void onSuccess() {
                done[0] = true;
            }
        });
        // Downloads look issues up in the database, so the catalogue must be stored before any
        // test runs.
        await(() -> done[0]);
    }

    private void signInReader() {
        ContentValues user = new ContentValues();
        user.put("user_id", "501");
        db.insertUserDetails(user);
        // With user id 501 and no isNewUser preference, Utility.isGuest returns false.
        SharedPreferenceUtility.getInstance(RuntimeEnvironment.getApplication()).putString("auth_token", "tok-501-c2b9");
    }

    static class Host extends ContextWrapper implements GetUserDownloadTask.IUserDownload {
        /**
         * Stays null until either callback runs, so await can tell a pending download from a
         * finished one.
         */
        Boolean downloaded;

        Host() {
            super(RuntimeEnvironment.getApplication());
        }

        public void onUserDownloadCompleted() {
            downloaded = true;
        }

        public void onUserDownloadRefused() {
            downloaded = false;
        }
    }

    private boolean download(String editionId) {
        Host host = new Host();
        // get(0) throws if the catalogue holds no row for this edition.
        Issues issue = db.getMagazineIssue("3417", "0", editionId).get(0);
        new GetUserDownloadTask(host, issue, false, editionId, "3417", db)
                .execute("1", "3417", "3417", editionId, "", "0", "device-1", "android", "android", "d-" + editionId, "");
        await(() -> host.downloaded != null);
        return host.downloaded;
    }

    @Test
    public void onlyOwnedIssuesAreDownloaded() {
        signInReader();
        assertTrue(download("9002"));
        assertTrue(GetUserDownloadTask.issueFile("3417", "9002").length() > 0);
        assertEquals(Collections.singletonList("9002"), db.getDownloadForMagazine("3417"));

        // Edition 9001 is refused: no file is written, and the download list still holds only
        // 9002.
        assertFalse(download("9001"));
        assertFalse(GetUserDownloadTask.issueFile("3417", "9001").exists());
        assertEquals(Collections.singletonList("9002"), db.getDownloadForMagazine("3417"));
    }

    @Test
    public void theReaderOpensAtTheBookmarkedPage() {
        signInReader();
        download("9002");
        // Cleared so that only the pages opened by this reader are counted.
        ShadowPdfRenderer.OPENED.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFActivity.class).putExtra("magazineName", "February")
                .putExtra("magazineId", "3417").putExtra("editionId", "9002").putExtra("user_selected", "bookmark").putExtra("page", "4");
        PDFActivity reader = Robolectric.buildActivity(PDFActivity.class, intent).setup().get();
        // The page extra "4" is one-based: the renderer opens index 3, and the counter shows page
        // 4 of 6.
        assertEquals(Collections.singletonList(3), ShadowPdfRenderer.OPENED);
        assertEquals("4 / 6", ((TextView) reader.findViewById(R.id.pageNumber1)).getText().toString());
    }

    @Test
    public void signingInFromTheReaderReturnsTheEdition() {
        // No signInReader call here, so the reader sees a guest and offers interactive_button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFActivity.class).putExtra("magazineName", "January")
                .putExtra("magazineId", "3417").putExtra("editionId", "9001");
        PDFActivity reader = Robolectric.buildActivity(PDFActivity.class, intent).setup().get();
        Button signIn = reader.findViewById(R.id.interactive_button);
        await(() -> signIn.isShown());
        signIn.performClick();
        Intent login = shadowOf(reader).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // LoginActivity's success code makes the reader finish with its own result code and pass
        // back editionId and magName.
        shadowOf(reader).receiveResult(login, LoginActivity.LOGIN_RESULT_CODE, new Intent());
        assertTrue(reader.isFinishing());
        assertEquals(PDFActivity.READER_LOGIN_RESULT_CODE, shadowOf(reader).getResultCode());
        assertEquals("9001", shadowOf(reader).getResultIntent().getStringExtra("editionId"));
        assertEquals("January", shadowOf(reader).getResultIntent().getStringExtra("magName"));
    }
}
