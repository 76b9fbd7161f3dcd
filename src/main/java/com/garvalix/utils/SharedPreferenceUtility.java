package com.garvalix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's one preference store; every key is read and written under the same name. */
public class SharedPreferenceUtility {

    /** The store's name, for a screen that listens to its changes. */
    public static final String PREFS = "sariekos_prefs";
    private static final String EVENT_SECTION = "event_section";
    private final SharedPreferences preferences;

    private SharedPreferenceUtility(Context context) {
        // The application context keeps the handle from holding an activity. MODE_PRIVATE keeps
        // the file to this app.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** A handle on the store; the framework keeps the one store behind every handle. */
    public static SharedPreferenceUtility getInstance(Context context) {
        return new SharedPreferenceUtility(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // already sees the value.
        preferences.edit().putBoolean(key, value).apply();
    }

    /** A setting of the settings screen, off unless set. */
    public boolean getBooleanSettings(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBooleanSettings(String key, boolean value) {
        // Same keys as setBoolean, with no prefix, so a setting and a plain flag of one name share
        // a value.
        setBoolean(key, value);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        // A missing key reads as 0.
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putShare(String key, boolean value) {
        // Writes the plain boolean under key, in the same keys as setBoolean.
        setBoolean(key, value);
    }

    public void storeIsFromLogin(boolean isFromLogin) {
        // Stored under "isFromLogin"; readers must use that exact key.
        setBoolean("isFromLogin", isFromLogin);
    }

    public void setPrefEventSection(String eventSection) {
        putString(EVENT_SECTION, eventSection);
    }

    public String getPrefEventSection() {
        // An empty string when no section has been set.
        return getString(EVENT_SECTION, "");
    }
}
