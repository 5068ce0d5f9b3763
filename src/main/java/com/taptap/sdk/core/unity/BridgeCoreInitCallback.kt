/*
 * Turns SDK initialization outcomes into JSON strings for an engine bridge. Both the success and
 * failure paths put the session id, as a string, into an EngineBridgeResult. encodeResult
 * serializes it with TapJson. The text then goes to the single EngineBridgeCallback given at
 * construction.
 */
package com.taptap.sdk.core.unity

import com.taptap.sdk.initializer.api.SessionAwareTapInitCallback
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.enginebridge.EngineBridgeCallback
import com.taptap.sdk.kit.internal.enginebridge.EngineBridgeResult
import com.taptap.sdk.kit.internal.enginebridge.generateBridgeSuccessResult
import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.serialization.encodeToString

class BridgeCoreInitCallback(
    private val callback: EngineBridgeCallback
) : SessionAwareTapInitCallback {
    override fun onInitFail(
        errorCode: Int,
        errorMsg: String,
        session: Long
    ) {
        // The session id is sent as the result data on failure as well as on success, next to the
        // error code and message.
        callback.onResult(
            encodeResult(
                EngineBridgeResult<String>(
                    errorCode,
                    errorMsg,
                    session.toString()
                )
            )
        )
    }

    override fun onInitSuccess(session: Long) {
        callback.onResult(
            encodeResult(
                generateBridgeSuccessResult(
                    session.toString()
                )
            )
        )
    }

    /**
     * Serializes the result to JSON, falling back to an empty string on failure.
     */
    private fun encodeResult(result: EngineBridgeResult<String>): String {
        val json = try {
            TapJson.json.encodeToString(result)
        } catch (e: Exception) {
            // Encoding errors are logged and not rethrown, so each init outcome still produces
            // exactly one onResult call.
            TapLogger.loge("TapJson", throwable = e)
            null
        }
        return json ?: ""
    }
}
