/* Stand-in for TapTap's engine bridge (not served): results handed back to a game engine. */
package com.taptap.sdk.kit.internal.enginebridge

import kotlinx.serialization.Serializable

interface EngineBridgeCallback {
    fun onResult(result: String)
}

@Serializable
class EngineBridgeResult<T>(val code: Int, val message: String, val content: T)

fun <T> generateBridgeSuccessResult(content: T) = EngineBridgeResult(0, "", content)
