package com.garvalix.tasks;

import android.content.Context;

import com.dci.evrorex.retrofit.EvrorexService;
import com.evrorex.sariekos.R;
import com.garvalix.db.DbHelper;
import com.garvalix.model.Issues;
import com.garvalix.utils.AsyncTask;
import com.garvalix.utils.EvrorexApp;
import com.garvalix.utils.SharedPreferenceUtility;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;


/**
 * Downloads an edition's PDF the backend lets the user have (bought, subscribed or free) into the app's folder
 * and records it as on this device. Executed with the 11 download params; params[9] is the user download id.
 * A refusal or a network error leaves nothing behind.
 */
public class GetUserDownloadTask extends AsyncTask<String, Void, Boolean> {

    /** Told how the download ended, when the context is one. */
    public interface IUserDownload {
        void onUserDownloadCompleted();

        void onUserDownloadRefused();
    }

    private final Context context;
    private final Issues issue;
    private final String magazineId;
    private final DbHelper dbHelper;

    /**
     * Does not start itself. The caller executes it with the download params.
     */
    public GetUserDownloadTask(Context context, Issues issue, boolean isFromAddToDownload, String editionId, String magazineId, DbHelper dbHelper) {
        this.context = context;
        this.issue = issue;
        this.magazineId = magazineId;
        this.dbHelper = dbHelper;
    }

    /** Where an edition's PDF is kept. */
    public static File issueFile(String magazineId, String editionId) {
        // Magazine "12", edition "345" gives ROOT_DIRECTORY/12/345.pdf.
        return new File(new File(EvrorexApp.ROOT_DIRECTORY, magazineId), editionId + ".pdf");
    }

    @Override
    protected Boolean doInBackground(String... params) {
        String token = SharedPreferenceUtility.getInstance(context).getString("auth_token", "");
        // params[6] is sent with the request. The device row is written only after the file is
        // saved, so a refused or failed download records nothing.
        if (!EvrorexService.save(EvrorexService.getApi().getEditionFile(magazineId, issue.getEditionId(),
                dbHelper.getUserDetails().getUserID(), token, params[6]), issueFile(magazineId, issue.getEditionId()))) {
            return false;
        }
        // The date uses the US locale, so month names are English on every device. The issue must
        // have at least one format, because the first one is read.
        dbHelper.insertOnMyDev(magazineId, issue.getEditionId(), "1", new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date()),
                issue.getEditionName(), context.getString(R.string.app_name), issue.getFormats().get(0).getFormat_type(),
                String.valueOf(System.currentTimeMillis()), "", params[9]);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean downloaded) {
        // A context that doesn't implement IUserDownload is told nothing.
        if (context instanceof IUserDownload) {
            if (downloaded) {
                ((IUserDownload) context).onUserDownloadCompleted();
            } else {
                ((IUserDownload) context).onUserDownloadRefused();
            }
        }
    }
}
