/*
 * Wraps one SQLite database of six tables. Every public method calls open first, which stores the
 * writable database in the db field, so the methods can be called in any order; SQLiteOpenHelper
 * creates the tables on first access. Issues, purchases, subscriptions, downloads and bookmarks
 * are all scoped by magazine id, while the user table keeps one row with _id 1. Rows go in as
 * ContentValues and come out either as model objects or, for downloads and bookmarks, as
 * ContentValues keyed by column name.
 */
package com.garvalix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garvalix.model.Formats;
import com.garvalix.model.GetSubscriptionDates;
import com.garvalix.model.Issues;
import com.garvalix.model.UserDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The app's local store: the user row, the magazine's issues, what the user owns and what is on this device. */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "sariekos.db";
    /**
     * onCreate runs only when no database file exists yet.
     */
    private static final int DB_VERSION = 1;
    private static final String USER = "user_details";
    private static final String ISSUE = "magazine_issue";
    private static final String PURCHASED = "purchased_issue";
    private static final String SUBSCRIPTION = "subscription_dates";
    private static final String ON_MY_DEVICE = "on_my_device";
    private static final String BOOKMARK = "bookmark";
    /**
     * The order matters: getUserDetails reads these columns by index and passes them to the
     * UserDetails constructor in this order.
     */
    private static final String[] USER_COLUMNS = {"user_id", "uuid", "country_code", "store_id", "is_fb_usr",
            "usr_email", "usr_f_name", "usr_img", "fb_graphid", "gender", "year", "age_rating"};

    /**
     * Set by open and used by every method after that call.
     */
    private SQLiteDatabase db;

    public DbHelper(Context context) {
        // The application context is used, so the helper keeps no reference to an Activity.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has more columns than USER_COLUMNS lists; the extra ones are only written,
        // through insertUserDetails.
        db.execSQL("CREATE TABLE " + USER + " (_id INTEGER PRIMARY KEY, user_id TEXT, uuid TEXT, is_publisher TEXT,"
                + " lib_usr_id TEXT, is_fb_usr TEXT, usr_f_name TEXT, usr_email TEXT, usr_img TEXT, fb_graphid TEXT,"
                + " bookmark_lst_ad_dt TEXT, fav_lst_ad_dt TEXT, pur_lst_ad_dt TEXT, sub_lst_ad_dt TEXT,"
                + " mag_gold_lst_ad_dt TEXT, country_code TEXT, store_id TEXT, gender TEXT, year TEXT, age_rating TEXT)");
        // The composite key makes an edition unique within its magazine, which lets
        // CONFLICT_REPLACE overwrite an issue instead of duplicating it.
        db.execSQL("CREATE TABLE " + ISSUE + " (mag_id TEXT, edition_id TEXT, edition_name TEXT, edition_date TEXT,"
                + " edition_price TEXT, price_identifier TEXT, cover_image TEXT, description TEXT, format_type TEXT,"
                + " is_special TEXT, PRIMARY KEY (mag_id, edition_id))");
        db.execSQL("CREATE TABLE " + PURCHASED + " (mag_id TEXT, edition_id TEXT, PRIMARY KEY (mag_id, edition_id))");
        // This table has no key; setSubscriptionDates clears a magazine's rows before inserting,
        // so duplicate rows can come only from the list passed in.
        db.execSQL("CREATE TABLE " + SUBSCRIPTION + " (mag_id TEXT, start_date TEXT, end_date TEXT)");
        db.execSQL("CREATE TABLE " + ON_MY_DEVICE + " (mag_id TEXT, edition_id TEXT, status TEXT, date TEXT,"
                + " edition_name TEXT, app_name TEXT, format_type TEXT, download_time TEXT, extra TEXT,"
                + " user_download_id TEXT, PRIMARY KEY (mag_id, edition_id))");
        // The page is part of the key, so one issue can hold several bookmarks but only one per
        // page.
        db.execSQL("CREATE TABLE " + BOOKMARK + " (mag_id TEXT, edition_id TEXT, edition_name TEXT, page TEXT,"
                + " created TEXT, PRIMARY KEY (mag_id, edition_id, page))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public DbHelper open() {
        // SQLiteOpenHelper caches the opened database, so calling open from every method reuses
        // the same connection.
        db = getWritableDatabase();
        return this;
    }

    /** The user row; an empty UserDetails (a guest) when there is none. Never null. */
    public UserDetails getUserDetails() {
        // Only the first row matters; a missing row yields a guest.
        try (Cursor c = open().db.query(USER, USER_COLUMNS, null, null, null, null, null)) {
            if (!c.moveToFirst()) {
                return new UserDetails();
            }
            String[] v = new String[USER_COLUMNS.length];
            for (int i = 0; i < v.length; i++) {
                // NULL columns become empty strings, so no UserDetails field is null.
                v[i] = c.isNull(i) ? "" : c.getString(i);
            }
            // v[i] matches USER_COLUMNS[i], e.g. v[5] is usr_email.
            return new UserDetails(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11]);
        }
    }

    /** Updates only the given columns of the single user row, inserting the row when there is none. */
    public void insertUserDetails(ContentValues values) {
        open();
        // Updating first keeps the columns that are not in values. A row is inserted only when no
        // row with _id 1 exists, and it gets _id 1 so later updates find it.
        if (db.update(USER, values, "_id = 1", null) == 0) {
            // Copied so the caller's ContentValues does not gain the _id entry.
            ContentValues row = new ContentValues(values);
            row.put("_id", 1);
            db.insert(USER, null, row);
        }
    }

    /** Forgets what the user owns: the bought issues and the subscriptions. */
    public void deleteUserPurchaseTable() {
        open();
        // Clears these tables for every magazine, not just one.
        db.delete(PURCHASED, null, null);
        db.delete(SUBSCRIPTION, null, null);
    }

    /** The magazine's issues, newest first: the special ones when isSpecial is "1", only editionId when given. */
    public ArrayList<Issues> getMagazineIssue(String magazineId, String isSpecial, String editionId) {
        ArrayList<Issues> issues = new ArrayList<>();
        // editionId must be non-null, and an empty string means all editions; e.g. ("m1", "1", "")
        // returns m1's special issues, newest first.
        String where = "mag_id = ? AND is_special = ?" + (editionId.isEmpty() ? "" : " AND edition_id = ?");
        String[] args = editionId.isEmpty() ? new String[]{magazineId, isSpecial} : new String[]{magazineId, isSpecial, editionId};
        try (Cursor c = open().db.query(ISSUE, new String[]{"edition_id", "edition_name", "edition_date", "edition_price",
                "price_identifier", "cover_image", "description", "format_type"}, where, args, null, null, "edition_date DESC")) {
            while (c.moveToNext()) {
                Issues issue = new Issues();
                issue.setEditionId(c.getString(0));
                issue.setEditionName(c.getString(1));
                issue.setEditionDate(c.getString(2));
                issue.setEditionPrice(c.getString(3));
                issue.setEditionPriceIdentifier(c.getString(4));
                issue.setCoverImage(c.getString(5));
                issue.setDescription(c.getString(6));
                // Only the stored format type comes back, as a one-element list.
                issue.setFormats(new ArrayList<>(Collections.singletonList(new Formats(c.getString(7)))));
                issues.add(issue);
            }
        }
        return issues;
    }

    /** Stores these issues of the magazine; with replace (the whole list), they replace all its stored issues. */
    public void insertMagazineIssues(String magazineId, List<Issues> issues, boolean replace) {
        // The delete and all inserts share one transaction, so a failure part way leaves the
        // previous issues untouched.
        open().db.beginTransaction();
        try {
            if (replace) {
                // With replace, issues missing from the list disappear; without it, stored issues
                // stay and matching ones are overwritten.
                db.delete(ISSUE, "mag_id = ?", new String[]{magazineId});
            }
            for (Issues issue : issues) {
                ContentValues values = new ContentValues();
                values.put("mag_id", magazineId);
                values.put("edition_id", issue.getEditionId());
                values.put("edition_name", issue.getEditionName());
                values.put("edition_date", issue.getEditionDate());
                values.put("edition_price", issue.getEditionPrice());
                values.put("price_identifier", issue.getEditionPriceIdentifier());
                values.put("cover_image", issue.getCoverImage());
                values.put("description", issue.getDescription());
                // Each issue must have at least one format; only the first is stored.
                values.put("format_type", issue.getFormats().get(0).getFormat_type());
                values.put("is_special", issue.getIsSpecial());
                db.insertWithOnConflict(ISSUE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Replaces the single issues the user bought. */
    public void setPurchasedIssues(String magazineId, List<String> editionIds) {
        // The delete and each insert are separate statements outside any transaction.
        open().db.delete(PURCHASED, "mag_id = ?", new String[]{magazineId});
        for (String editionId : editionIds) {
            ContentValues values = new ContentValues();
            values.put("mag_id", magazineId);
            values.put("edition_id", editionId);
            db.insertWithOnConflict(PURCHASED, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /** Replaces the user's subscriptions to the magazine. */
    public void setSubscriptionDates(String magazineId, List<GetSubscriptionDates> subscriptions) {
        // The same clear-then-insert pattern as setPurchasedIssues, also without a transaction.
        open().db.delete(SUBSCRIPTION, "mag_id = ?", new String[]{magazineId});
        for (GetSubscriptionDates subscription : subscriptions) {
            ContentValues values = new ContentValues();
            values.put("mag_id", magazineId);
            values.put("start_date", subscription.getStartDate());
            values.put("end_date", subscription.getEndDate());
            db.insert(SUBSCRIPTION, null, values);
        }
    }

    /** The edition ids of the single issues the user bought. */
    public ArrayList<String> getPurchasedIssue(String magazineId) {
        return editionIds(PURCHASED, magazineId);
    }

    /** The edition ids of the magazine's issues downloaded to this device. */
    public ArrayList<String> getDownloadForMagazine(String magazineId) {
        return editionIds(ON_MY_DEVICE, magazineId);
    }

    /**
     * Serves both tables, since each has mag_id and edition_id columns.
     */
    private ArrayList<String> editionIds(String table, String magazineId) {
        ArrayList<String> ids = new ArrayList<>();
        try (Cursor c = open().db.query(table, new String[]{"edition_id"}, "mag_id = ?", new String[]{magazineId}, null, null, null)) {
            while (c.moveToNext()) {
                ids.add(c.getString(0));
            }
        }
        return ids;
    }

    /** The user's subscriptions to the magazine. */
    public ArrayList<GetSubscriptionDates> getSubscriptionDates(String magazineId) {
        ArrayList<GetSubscriptionDates> dates = new ArrayList<>();
        try (Cursor c = open().db.query(SUBSCRIPTION, new String[]{"start_date", "end_date"}, "mag_id = ?",
                new String[]{magazineId}, null, null, null)) {
            while (c.moveToNext()) {
                dates.add(new GetSubscriptionDates(c.getString(0), c.getString(1)));
            }
        }
        return dates;
    }

    /** Records an issue downloaded to this device. */
    public void insertOnMyDev(String magazineId, String editionId, String status, String date, String editionName,
                              String appName, String formatType, String downloadTime, String extra, String userDownloadId) {
        ContentValues values = new ContentValues();
        values.put("mag_id", magazineId);
        values.put("edition_id", editionId);
        values.put("status", status);
        values.put("date", date);
        values.put("edition_name", editionName);
        values.put("app_name", appName);
        values.put("format_type", formatType);
        values.put("download_time", downloadTime);
        values.put("extra", extra);
        values.put("user_download_id", userDownloadId);
        // Replaces on the (mag_id, edition_id) key, so downloading an issue again overwrites its
        // row.
        open().db.insertWithOnConflict(ON_MY_DEVICE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Bookmarks a page (1 for the first) of an issue. */
    public void insertBookmark(String magazineId, String editionId, String editionName, String page) {
        ContentValues values = new ContentValues();
        values.put("mag_id", magazineId);
        values.put("edition_id", editionId);
        values.put("edition_name", editionName);
        values.put("page", page);
        // Bookmarking the same page again replaces the row and so refreshes this time.
        values.put("created", String.valueOf(System.currentTimeMillis()));
        open().db.insertWithOnConflict(BOOKMARK, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The magazine's issues on this device: edition_id, edition_name, date, newest download first. */
    public ArrayList<ContentValues> getOnMyDevice(String magazineId) {
        return rows(ON_MY_DEVICE, new String[]{"edition_id", "edition_name", "date"}, magazineId, "download_time DESC");
    }

    /** The magazine's bookmarks: edition_id, edition_name, page, newest first. */
    public ArrayList<ContentValues> getBookmarks(String magazineId) {
        return rows(BOOKMARK, new String[]{"edition_id", "edition_name", "page"}, magazineId, "created DESC");
    }

    /**
     * Every value is read as a string whatever the column type; each row is keyed by the requested
     * column names.
     */
    private ArrayList<ContentValues> rows(String table, String[] columns, String magazineId, String order) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        try (Cursor c = open().db.query(table, columns, "mag_id = ?", new String[]{magazineId}, null, null, order)) {
            while (c.moveToNext()) {
                ContentValues row = new ContentValues();
                for (int i = 0; i < columns.length; i++) {
                    row.put(columns[i], c.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
