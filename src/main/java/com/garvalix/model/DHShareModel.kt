package com.garvalix.model

import java.io.Serializable

/** What a share is about, handed to ShareBroadcastReceiver for the "share" analytics event. */
data class DHShareModel(
    val userDetails: UserDetails?,
    val articleId: String?,
    val magId: String?,
    val formatType: String?,
    val pageNo: String?
) : Serializable
