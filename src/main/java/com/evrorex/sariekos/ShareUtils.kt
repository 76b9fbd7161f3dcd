package com.evrorex.sariekos

import android.content.Context
import android.content.pm.PackageManager

/** The label of an installed app, or null when the package is unknown. */
fun getAppNameFromPackageName(context: Context, packageName: String): String? = try {
    val pm = context.packageManager
    // Only a package that is not installed gives null; any other exception is not caught here.
    pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString()
} catch (e: PackageManager.NameNotFoundException) {
    null
}
