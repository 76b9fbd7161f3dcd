package com.google.android.gms.common;

import android.app.NotificationChannel;

/**
 * Stand-in for a name a code shrinker gave to a Play services helper (no published class has it): it makes
 * the notification channel MyFirebaseListener posts to.
 */
public final class e {

    private e() {
    }

    public static NotificationChannel a(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
