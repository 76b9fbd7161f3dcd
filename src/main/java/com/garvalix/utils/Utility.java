/*
 * Static helpers that screens call for connectivity, sign-in state, installed packages, pixel
 * sizes and the app's version name. None of them keeps state, and isGuest reads the user table and
 * the preference store on every call.
 */
package com.garvalix.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.garvalix.db.DbHelper;

public class Utility {

    public static boolean isOnline(Context context) {
        return UtilsKt.isInternetAvailable(context);
    }

    /** Whether the system has validated that the active network reaches the internet; no I/O of its own. */
    public static boolean isActiveNetworkConnectedAndWorking(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // Both checks must pass: the app's own online check and the system's validated flag.
        return isOnline(context) && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    /** Whether no one has signed in: no user, or only the guest account made for a purchase. */
    public static boolean isGuest(Context context) {
        String userId = new DbHelper(context).getUserDetails().getUserID();
        // The user is a guest when the stored user id is empty or "0", or when the isNewUser
        // preference is "1". With no preference stored, the default "0" does not count.
        return userId.isEmpty() || userId.equals("0")
                || SharedPreferenceUtility.getInstance(context).getString("isNewUser", "0").equals("1");
    }

    public static boolean isPackageExisted(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static float convertDpToPixel(float dp, Context context) {
        // Pixels are dp times density: 8 dp at density 2.0 gives 16.0 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string when the package manager cannot find the app's own package.
            return "";
        }
    }
}
