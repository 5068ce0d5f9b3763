/* Stand-in for the TapTap SDK (not served): a failed TapTap request. */
package com.taptap.sdk.kit.internal.exception

class TapTapException(val code: Int, message: String) : Exception(message) {
    override fun toString() = "TapTapException($code, $message)"
}
