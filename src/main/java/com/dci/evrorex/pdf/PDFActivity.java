/*
 * Opens the edition's PDF with PdfRenderer and shows one page at a time as a bitmap in the page
 * image view. The zero-based page field is the single position that taps, the page counter and
 * bookmarks all use. onCreate either opens the local file or starts GetUserDownloadTask. The
 * task's callbacks then open the downloaded file or switch the download panel into a sign-in or
 * buy prompt. Sign-in is launched for a result, and only a successful one closes the reader. The
 * renderer and its file descriptor stay open until onDestroy.
 */
package com.dci.evrorex.pdf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evrorex.sariekos.R;
import com.evrorex.sariekos.databinding.PdfactivityButtonsMobileBinding;
import com.garvalix.db.DbHelper;
import com.garvalix.loginnew.ui.LoginActivity;
import com.garvalix.model.Issues;
import com.garvalix.tasks.GetUserDownloadTask;
import com.garvalix.utils.SharedPreferenceUtility;
import com.garvalix.utils.Utility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The issue reader: shows the edition's downloaded PDF a page at a time (a tap on the right half turns to the next
 * page, on the left half to the previous one), bookmarks the page on show, and downloads the issue first when the
 * user owns it. For an issue the user doesn't own it offers to sign in (then returns READER_LOGIN_RESULT_CODE with
 * editionId and magName) or to buy (then returns READER_BUY_RESULT_CODE with editionId). Closing returns READER_RESULT_CODE.
 */
public class PDFActivity extends AppCompatActivity implements GetUserDownloadTask.IUserDownload {

    public static final int READER_RESULT_CODE = 251;
    public static final int READER_LOGIN_RESULT_CODE = 253;
    public static final int READER_BUY_RESULT_CODE = 254;
    private static final int LOGIN_REQUEST_CODE = 200;

    private PdfactivityButtonsMobileBinding binding;
    private DbHelper dbHelper;
    private String magazineName;
    private String magazineId;
    private String editionId;
    private PdfRenderer renderer;
    private ParcelFileDescriptor document;
    /**
     * Zero-based index of the page on show; bookmarks store it one-based.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PdfactivityButtonsMobileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dbHelper = new DbHelper(this);
        dbHelper.open();
        magazineName = getIntent().getStringExtra("magazineName");
        magazineId = getIntent().getStringExtra("magazineId");
        editionId = getIntent().getStringExtra("editionId");
        if ("bookmark".equals(getIntent().getStringExtra("user_selected"))) {
            // The bookmark extra is one-based: "5" opens index 4, and "0" is clamped to 0.
            page = Math.max(0, Integer.parseInt(getIntent().getStringExtra("page")) - 1);
        }
        binding.docNameText.setText(magazineName);
        binding.closeButton.setOnClickListener(v -> onBackPressed());
        binding.bookmarkButton.setOnClickListener(v -> {
            dbHelper.insertBookmark(magazineId, editionId, magazineName, String.valueOf(page + 1));
            Toast.makeText(this, R.string.bookmark_yes, Toast.LENGTH_SHORT).show();
        });
        // Returning true claims the whole gesture so that the ACTION_UP arrives, and taps before a
        // document is open are ignored. On a view 1080 pixels wide, an x over 540 asks for the
        // next page.
        pageView().setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && renderer != null) {
                showPage(event.getX() > v.getWidth() / 2f ? page + 1 : page - 1);
            }
            return true;
        });
        File file = GetUserDownloadTask.issueFile(magazineId, editionId);
        if (file.exists()) {
            openDocument(file);
        } else {
            download();
        }
    }

    private ImageView pageView() {
        return findViewById(R.id.mImg);
    }

    private void download() {
        // Looks the issue up with "0" and then with "1" as the second key. Finding no row in
        // either is treated as the user not owning it.
        ArrayList<Issues> issue = dbHelper.getMagazineIssue(magazineId, "0", editionId);
        if (issue.isEmpty()) {
            issue = dbHelper.getMagazineIssue(magazineId, "1", editionId);
        }
        if (issue.isEmpty()) {
            onUserDownloadRefused();
            return;
        }
        binding.downloadPercentageLayout.setVisibility(View.VISIBLE);
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String[] params = {"1", magazineId, magazineId, editionId, "", "0", deviceId, "android", "android", editionId,
                SharedPreferenceUtility.getInstance(this).getString("fcm_token", "")};
        new GetUserDownloadTask(this, issue.get(0), false, editionId, magazineId, dbHelper).execute(params);
    }

    @Override
    public void onUserDownloadCompleted() {
        // The download can finish after the user has closed the reader, so nothing is shown then.
        if (!isFinishing()) {
            binding.downloadPercentageLayout.setVisibility(View.GONE);
            openDocument(GetUserDownloadTask.issueFile(magazineId, editionId));
        }
    }

    /** Not the user's to read: a guest is asked to sign in, a signed-in user to buy it. */
    @Override
    public void onUserDownloadRefused() {
        if (isFinishing()) {
            return;
        }
        boolean guest = Utility.isGuest(this);
        binding.downloadPercentageLayout.setVisibility(View.VISIBLE);
        binding.downloadShow.setText(R.string.purchase_issue);
        binding.interactiveButton.setVisibility(View.VISIBLE);
        // The guest check is taken when the panel is built, so the button keeps its role even if
        // the sign-in state changes later.
        binding.interactiveButton.setText(guest ? R.string.login : R.string.buy);
        binding.interactiveButton.setOnClickListener(v -> {
            if (guest) {
                startActivityForResult(new Intent(this, LoginActivity.class).putExtra("isRegister", false), LOGIN_REQUEST_CODE);
            } else {
                setResult(READER_BUY_RESULT_CODE, new Intent().putExtra("editionId", editionId));
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled sign-in, leaves the prompt on screen.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == LoginActivity.LOGIN_RESULT_CODE) {
            setResult(READER_LOGIN_RESULT_CODE, new Intent().putExtra("editionId", editionId).putExtra("magName", magazineName));
            finish();
        }
    }

    private void openDocument(File file) {
        try {
            document = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(document);
            showPage(page);
        } catch (IOException e) {
            // Deleting an unreadable file makes the next opening of this edition download it
            // again, since onCreate only opens a file that exists.
            file.delete();
            Toast.makeText(this, R.string.some_thing_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    private void showPage(int index) {
        // Out-of-range requests, such as a tap past the last page, leave the page and the view as
        // they were.
        if (index < 0 || index >= renderer.getPageCount()) {
            return;
        }
        page = index;
        // PdfRenderer lets only one page be open at a time, so try-with-resources closes it before
        // the next tap can open another.
        try (PdfRenderer.Page pdfPage = renderer.openPage(index)) {
            // The bitmap matches the page's size in points. It is filled white first because
            // render only draws the page's content over what the bitmap already holds.
            Bitmap bitmap = Bitmap.createBitmap(pdfPage.getWidth(), pdfPage.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pageView().setImageBitmap(bitmap);
        }
        binding.pageNumber1.setText((index + 1) + " / " + renderer.getPageCount());
    }

    @Override
    public void onBackPressed() {
        setResult(READER_RESULT_CODE);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Either can still be null when no file was opened, as during a download or after a
            // refused issue.
            if (renderer != null) {
                renderer.close();
            }
            if (document != null) {
                document.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
