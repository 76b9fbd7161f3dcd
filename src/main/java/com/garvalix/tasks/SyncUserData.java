/*
 * Runs sync and file-move jobs on the AsyncTask thread pool and posts a completion callback to the
 * main looper once each job's work returns. syncSingleIssues and syncSubscriptions each fetch one
 * list for the stored user and magazine with the saved token and write it to the database; each
 * returns false only when the answer is null. startFreshLoginTask runs both and records the given
 * stamp only when both succeed, so a later call with a matching stamp can skip the network. The
 * single-purpose jobs report to the listener, and the others report to the context as
 * ISyncUserDataCompleted.
 */
package com.garvalix.tasks;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.dci.evrorex.retrofit.EvrorexService;
import com.evrorex.sariekos.R;
import com.garvalix.db.DbHelper;
import com.garvalix.model.GetSubscriptionDates;
import com.garvalix.utils.AsyncTask;
import com.garvalix.utils.EvrorexApp;
import com.garvalix.utils.SharedPreferenceUtility;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

/**
 * Brings the signed-in user's bought issues and subscriptions from the backend into the database, and moves
 * the files an older version kept in shared storage into the app's own folder. Each job reports on the main
 * thread when done, also when the backend can't be reached (the database then keeps what it had).
 */
public class SyncUserData {

    /**
     * Preference key for the last stamp whose sync fully succeeded.
     */
    static final String SYNC_STAMP = "sync_stamp";

    public interface ISyncUserPurchase {
        void onSubscriptionSyncSuccess();

        void onSingleIssueSyncSuccess();
    }

    public interface ISyncUserDataCompleted {
        void onSyncCompleted();
    }

    private final Context context;
    private final ISyncUserPurchase listener;
    private final DbHelper dbHelper;
    private final String magazineId;
    /**
     * Null unless the stamp constructor was used; a null stamp means the sync runs every time and
     * no stamp is stored.
     */
    private String syncStamp;

    public SyncUserData(Context context, DbHelper dbHelper, String magazineId) {
        this(context, null, dbHelper, magazineId, false);
    }

    /** syncStamp: CheckSyncTask's stamp of the user's purchases; the sync is skipped when it is the one last synced. */
    public SyncUserData(Context context, DbHelper dbHelper, String magazineId, String syncStamp) {
        // The stamp is set after delegating, which is why the field cannot be final.
        this(context, dbHelper, magazineId);
        this.syncStamp = syncStamp;
    }

    /** A null listener reports to the context, when the context is one. */
    public SyncUserData(Context context, ISyncUserPurchase listener, DbHelper dbHelper, String magazineId, boolean isSubscription) {
        this.context = context;
        // An explicit listener wins; otherwise the context is used if it implements
        // ISyncUserPurchase, else no purchase callbacks are made.
        this.listener = listener != null ? listener : context instanceof ISyncUserPurchase ? (ISyncUserPurchase) context : null;
        // A null DbHelper is replaced by a new one on the context.
        this.dbHelper = dbHelper != null ? dbHelper : new DbHelper(context);
        this.magazineId = magazineId;
    }

    public void moveFilesToAppStorage() {
        run(() -> {
            File old = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
            File[] files = old.listFiles();
            // A missing or unreadable folder lists as null and is treated as empty.
            for (File file : files == null ? new File[0] : files) {
                try {
                    // Files land flat in ROOT_DIRECTORY under their own names, replacing any file
                    // of the same name; a failed move is logged and the remaining files are still
                    // tried.
                    Files.move(file.toPath(), new File(EvrorexApp.ROOT_DIRECTORY, file.getName()).toPath(),
                            StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // File.delete removes only an empty directory, so the old folder stays if any file
            // failed to move.
            old.delete();
        }, this::reportCompleted);
    }

    public void startFreshLoginTask() {
        run(() -> {
            SharedPreferenceUtility preferences = SharedPreferenceUtility.getInstance(context);
            // Example: a stored stamp "s1" with a given "s1" skips both requests but still reports
            // completion; a given "s2" runs the sync.
            if (syncStamp == null || !syncStamp.equals(preferences.getString(SYNC_STAMP, ""))) {
                // The single & runs both syncs even when the first fails; the stamp is saved only
                // if both returned true and a stamp was given.
                if (syncSingleIssues() & syncSubscriptions() && syncStamp != null) {
                    preferences.putString(SYNC_STAMP, syncStamp);
                }
            }
        }, this::reportCompleted);
    }

    public void starSyncingSingleIssue() {
        // The sync's success flag is dropped; the listener callback is the same either way.
        run(this::syncSingleIssues, () -> {
            if (listener != null) {
                listener.onSingleIssueSyncSuccess();
            }
        });
    }

    public void starSyncingSubscriptions() {
        run(this::syncSubscriptions, () -> {
            if (listener != null) {
                listener.onSubscriptionSyncSuccess();
            }
        });
    }

    private void reportCompleted() {
        if (context instanceof ISyncUserDataCompleted) {
            ((ISyncUserDataCompleted) context).onSyncCompleted();
        }
    }

    private static void run(Runnable work, Runnable done) {
        // Work runs on the shared pool, and done is posted to the main looper only after work
        // returns, so every callback runs on the main thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            work.run();
            new Handler(Looper.getMainLooper()).post(done);
        });
    }

    private String userId() {
        return dbHelper.getUserDetails().getUserID();
    }

    private String token() {
        return SharedPreferenceUtility.getInstance(context).getString("auth_token", "");
    }

    private boolean syncSingleIssues() {
        // The user id and token are read when the sync runs, not when the object is built.
        JsonObject answer = EvrorexService.fetch(EvrorexService.getApi().getPurchases(userId(), magazineId, token()));
        if (answer == null) {
            return false;
        }
        ArrayList<String> ids = new ArrayList<>();
        for (JsonElement id : answer.getAsJsonArray("issues")) {
            ids.add(id.getAsString());
        }
        // The full id list from the answer is handed over as it is, even when it is empty.
        dbHelper.setPurchasedIssues(magazineId, ids);
        return true;
    }

    private boolean syncSubscriptions() {
        JsonObject answer = EvrorexService.fetch(EvrorexService.getApi().getSubscriptions(userId(), magazineId, token()));
        if (answer == null) {
            return false;
        }
        ArrayList<GetSubscriptionDates> dates = new ArrayList<>();
        for (JsonElement element : answer.getAsJsonArray("subscriptions")) {
            JsonObject s = element.getAsJsonObject();
            // Each subscription entry must have start_date and end_date strings.
            dates.add(new GetSubscriptionDates(s.get("start_date").getAsString(), s.get("end_date").getAsString()));
        }
        // true is returned only after the write, so the saved stamp never gets ahead of the
        // database.
        dbHelper.setSubscriptionDates(magazineId, dates);
        return true;
    }
}
