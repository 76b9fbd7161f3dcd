/*
 * Checks that DbHelper always yields a user and that insertUserDetails merges columns rather than
 * replacing the row. A fresh database already gives a user with an empty ID. A second insert
 * holding only user_id and uuid overwrites those two, while the e-mail and first name from the
 * first insert stay.
 */
package com.garvalix.db;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import com.garvalix.model.UserDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    @Test
    public void theUserRowIsNeverMissingAndPartialUpdatesKeepTheRest() {
        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
        db.open();
        // An empty string comes back, not null, before anything has been inserted.
        assertEquals("", db.getUserDetails().getUserID());

        ContentValues user = new ContentValues();
        user.put("user_id", "42");
        user.put("uuid", "u-42");
        user.put("usr_email", "ana@example.org");
        user.put("usr_f_name", "Ana");
        db.insertUserDetails(user);
        ContentValues ids = new ContentValues();
        ids.put("user_id", "43");
        ids.put("uuid", "u-43");
        // Only the two ID columns are given here, so every other column must keep its value from
        // the first insert.
        db.insertUserDetails(ids);

        UserDetails details = db.getUserDetails();
        assertEquals("43", details.getUserID());
        assertEquals("u-43", details.getUuID());
        assertEquals("ana@example.org", details.getUsrEmail());
        assertEquals("Ana", details.getUsrFName());
    }
}
