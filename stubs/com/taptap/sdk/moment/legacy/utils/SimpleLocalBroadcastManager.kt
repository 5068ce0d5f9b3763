/*
 * Stand-in for TapTap's Moment (not served): the panel's local broadcasts to one receiver, and
 * the platform the panel runs on.
 */
package com.taptap.sdk.moment.legacy.utils

import android.content.Context

class SimpleLocalBroadcastManager private constructor() {
    private var receiver: ((String, Map<String, String?>) -> Unit)? = null

    fun registerReceiver(receiver: (String, Map<String, String?>) -> Unit) {
        this.receiver = receiver
    }

    fun unRegisterReceiver() {
        receiver = null
    }

    fun sendBroadcast(event: String, params: Map<String, String?>) {
        receiver?.invoke(event, params)
    }

    companion object {
        private val instance = SimpleLocalBroadcastManager()
        @JvmStatic fun getInstance() = instance
    }
}

object TapTapMomentPlatform {
    var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
