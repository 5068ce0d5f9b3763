/* Stand-in for the TapTap SDK (not served): the outcome of an init, with its session. */
package com.taptap.sdk.initializer.api

interface SessionAwareTapInitCallback {
    fun onInitFail(errorCode: Int, errorMsg: String, session: Long)
    fun onInitSuccess(session: Long)
}
