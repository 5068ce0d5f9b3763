/* Stand-in for the TapTap SDK (not served): its log, and the host of its API and pages. */
package com.taptap.sdk.kit.internal

import android.util.Log

object TapLogger {
    fun logd(tag: String, msg: String) = Log.d(tag, msg)
    fun loge(tag: String, msg: String = "", throwable: Throwable? = null) = Log.e(tag, msg, throwable)
}

/** The system property taptap.api_host points the API at a server; without it, this machine. */
object TapSDKHost {
    val apiHost: String get() = System.getProperty("taptap.api_host", "localhost:8721")
}
