/*
 * Reports a share as an analytics event once the user picks a target app from a share chooser. The
 * chosen app's component arrives in the broadcast intent. The article, magazine and user details
 * come from the global currentDHShareModel, which getPendingIntent sets before the chooser opens.
 */
package com.evrorex.sariekos

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.garvalix.utils.SharedPreferenceUtility
import com.garvalix.utils.currentDHShareModel
import com.garvalix.utils.sendDHEvent

class ShareBroadcastReceiver : BroadcastReceiver() {

    var selectedComponent: ComponentName?= null

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d("Receiver", "TestKey = " + intent?.getStringExtra("TestKey"))
        // Above API 32 the typed getParcelableExtra overload is used; older releases only have the
        // untyped one.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) selectedComponent = intent?.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
        else selectedComponent = intent?.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)



        // No event is sent when the broadcast carries no chosen component or no context, and any
        // missing model field becomes an empty string.
        if (selectedComponent!=null && context != null) {
            sendDHEvent(
                context, "share",
                currentDHShareModel?.userDetails,
                null,
                SharedPreferenceUtility.getInstance(context).prefEventSection,
                SharedPreferenceUtility.getInstance(context).getBooleanSettings("dark_theme_enabled"),
                mapOf(
                    "articleid" to (currentDHShareModel?.articleId?:"")
                    , "magid" to (currentDHShareModel?.magId?:"")
                    ,  "formattype" to (currentDHShareModel?.formatType?:"")
                    ,  "pageno" to (currentDHShareModel?.pageNo?:"")
                    , "share_type" to (getAppNameFromPackageName(context, selectedComponent!!.packageName)?:"")))
        }



    }
}
