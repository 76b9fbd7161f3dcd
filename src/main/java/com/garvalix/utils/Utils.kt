/*
 * Builds and sends analytics events and holds small helpers for them. sendDHEvent fills a property
 * map from user details, device, network state and stored preferences, applies caller-specific
 * entries on top and hands the map to NHAnalyticsAgent; the search and share paths both feed it.
 * getPendingIntent stores the share model in the global currentDHShareModel and wraps a broadcast
 * to ShareBroadcastReceiver, which reads that global when the user picks a target. The remaining
 * functions turn purchase responses, read-type codes and device names into strings.
 */
package com.garvalix.utils

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import com.dailyhunt.huntlytics.sdk.NHAnalyticsAgent
import com.google.gson.JsonObject
import com.evrorex.sariekos.ShareBroadcastReceiver
import com.garvalix.model.DHShareModel
import com.garvalix.model.UserDetails
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale

/**
 * Holds only the most recently prepared share model: each getPendingIntent call replaces it, and
 * the receiver reads it when the broadcast arrives.
 */
var currentDHShareModel: DHShareModel? = null
@SuppressLint("HardwareIds")
fun sendDHEvent(context: Context,
                eventName: String?,
                userDetails: UserDetails?,
                referral: String?,
                eventSection: String?,
                isDarkMode: Boolean = false,
                eventDataMap: Map<String, String>? = null
){
    val sharedPreferenceUtility by lazy { SharedPreferenceUtility.getInstance(context) }
    val dhEventProperties: HashMap<String, Any> = HashMap()
    dhEventProperties["userid"] = userDetails?.userID ?: ""
    dhEventProperties["udid"] = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    dhEventProperties["client_id"] = userDetails?.uuID ?: ""
    dhEventProperties["os"] = "Android"
    dhEventProperties["app_id"] = "com.evrorex.sariekos"
    dhEventProperties["detected_country"] = userDetails?.country_Code ?:""
    dhEventProperties["gender"] = userDetails?.gender ?:""
    // A null or blank user ID counts as signed out.
    dhEventProperties["signed_state"] = if (userDetails?.userID.isNullOrBlank()) "signed_out" else "signed_in"
    dhEventProperties["Platform"] = "Mobile"
    dhEventProperties["user_os_platform"] = "Android"
    dhEventProperties["user_os_ver"] = Build.VERSION.SDK_INT
    dhEventProperties["user_app_ver"] = "8.22.0"
    // Gives "0" when there is no internet capability, otherwise "wifi", "mobile" or "1" for other
    // connection types.
    dhEventProperties["user_connection"] = if(isInternetAvailable(context) ) isConnectedToCellularOrWifi(context) else "0"

    dhEventProperties["user_handset_model"] = getDeviceName()
    dhEventProperties["storeid"] = userDetails?.storeID ?: ""
    dhEventProperties["created_at"] = System.currentTimeMillis()
    dhEventProperties["country"] = userDetails?.country_Code ?: ""
    dhEventProperties["user_language_primary"] = Locale.getDefault().language

    dhEventProperties["isnewsstand"] = "1"
    dhEventProperties["req_id"] = ""
    dhEventProperties["event_section"] = eventSection ?: ""
    dhEventProperties["age_rate_filter"] = userDetails?.ageRating ?: ""
    dhEventProperties["device"] =  getDeviceName()
    dhEventProperties["version_code"] = "8220005"
    // Only a null referral falls back to the stored event section; an empty string, which the
    // search path passes, is kept as is.
    dhEventProperties["referral"] = referral ?: sharedPreferenceUtility.prefEventSection
 dhEventProperties["utm_source"] = sharedPreferenceUtility.getString("referrer","Organic")

    dhEventProperties["isdarkmode"] = if(isDarkMode) "1" else "0"
    // Caller entries are applied last, so any key that matches a default property replaces it.
    eventDataMap?.forEach { (key, value) ->
        dhEventProperties[key] = value
    }

    println("Event sent $dhEventProperties")

    NHAnalyticsAgent.logEvent(eventName, eventSection, dhEventProperties)
}


fun callCardSearchAnalyticEvent(
    context: Context,
    eventSection: String?,
    searchText: String,
    userDetails: UserDetails,
    eventName:String? = "search",
        isDarkMode: Boolean
){
    // The keyword is lowercased, so "News" and "news" are logged alike.
    val searchEventMap = HashMap<String, String>()
    searchEventMap["keyword"] = searchText.lowercase()
    searchEventMap["action"] = "search"
    try {
        sendDHEvent(context,
            eventName,
            userDetails,
            "",
            eventSection ?: "",
        isDarkMode,
            searchEventMap
        )
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}
/**
 * Reads the first item of data.items and returns its amount as text, so 49.0 gives "49.0". It
 * returns "0" when the item is a trial, has a trial duration or costs 0.0, and an empty string
 * when items is empty or parsing throws.
 */
fun getAmountFromPurchaseResponse(jsonString: JsonObject): String {
    var amount = ""
    try {
        // The Gson object is parsed again as org.json through its string form.
        val responseObj = JSONObject(jsonString.toString())
        val dataObj = responseObj.getJSONObject("data")
        val itemsArray = dataObj.getJSONArray("items")
        if (itemsArray.length() > 0) {
            val priceobj = itemsArray.getJSONObject(0)
            val price = priceobj.getDouble("amount")
            val isTrial = priceobj.optBoolean("isTrial", false)
            val trialDuration = priceobj.optString("trialDuration", "")
            amount = if (!isTrial && trialDuration.isEmpty() && price != 0.0) {
                price.toString()
            } else {
                "0"
            }
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return amount
}

fun isInternetAvailable(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = connectivityManager.activeNetwork
    val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
    // With no active network the capabilities are null, which gives false.
    return networkCapabilities!=null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

fun isConnectedToCellularOrWifi(context: Context): String {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo = connectivityManager.activeNetworkInfo
    return if (networkInfo != null && networkInfo.isConnected) {
        if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
            "wifi"
        } else if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
            "mobile"
        } else {
            "1"
        }
    } else {
        "0"
    }
}

/**
 * Prefixes the manufacturer unless the model already starts with it, ignoring case, then
 * capitalizes the first letter. Manufacturer "maker" with model "x1" gives "Maker x1", while model
 * "maker X1" gives "Maker X1".
 */
private fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    var deviceName = model
    if (!model.startsWith(manufacturer, true)) {
        deviceName = "$manufacturer $model"
    }
    if (deviceName.isNotEmpty()) {
        deviceName = deviceName.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
    }
    return deviceName
}
/**
 * A null code or any unlisted code maps to an empty string.
 */
fun magReadType(readType: String?) : String {
    return when(readType){
        "1" -> "Gold"
        "2" -> "Gold Lite"
        "3" -> "Magazine Subscription"
        "4" -> "Single Issue"
        "5" -> "Free"
        "6" -> "Library"
        "7" -> "Preview"
        "16" -> "SRZ"
        else -> ""
    }
}
fun getPendingIntent(context: Context, dhShareModel: DHShareModel): PendingIntent? {

    val intent = Intent(context, ShareBroadcastReceiver::class.java)
    intent.putExtra(
        "DHShareModel",
        dhShareModel
    )
    // Using the model's hash as the request code keeps PendingIntents for different models apart.
    // An equal hash reuses one, and FLAG_UPDATE_CURRENT then replaces its extras.
    val requestCode = dhShareModel.hashCode()
    intent.putExtra("TestKey", "TestValue")
    // ShareBroadcastReceiver reads the shared article details from here
    currentDHShareModel = dhShareModel
    // FLAG_MUTABLE lets the system add EXTRA_CHOSEN_COMPONENT to the intent when it is used as a
    // chooser callback, and the receiver needs that extra.
    return PendingIntent.getBroadcast(
        context,
        requestCode,
        intent,
        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
}
