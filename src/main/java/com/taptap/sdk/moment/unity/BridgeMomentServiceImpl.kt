/*
 * Forwards calls from a game engine to TapTapMoment and logs each one. publish first decodes a
 * JSON string into PublishMetaData. setCallback turns moment callbacks into JSON strings carrying
 * code and msg, then hands them to the engine's callback.
 */
package com.taptap.sdk.moment.unity

import androidx.annotation.Keep
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.enginebridge.EngineBridgeCallback
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.moment.TapTapMoment
import com.taptap.sdk.moment.model.PublishMetaData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import org.json.JSONObject

private const val TAG = "BridgeMomentServiceImpl"

@Keep
internal class BridgeMomentServiceImpl : BridgeMomentService {
    override fun publish(publishMetaData: String) {
        TapLogger.logd(TAG, " publish = $publishMetaData")
        // An empty or malformed payload yields null and is ignored
        val data: PublishMetaData? = if (publishMetaData.isEmpty()) {
            null
        } else {
            try {
                val json = TapJson.json
                // The serializer is looked up through the configured module, so decoding uses the
                // same TapJson setup that the rest of the SDK uses.
                val serializer: KSerializer<PublishMetaData> = json.serializersModule.serializer()
                json.decodeFromString(serializer, publishMetaData)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            }
        }
        // Nothing is published when the payload was empty or could not be decoded.
        data?.let {
            TapTapMoment.publish(it)
        }
    }

    override fun openMoment() {
        TapLogger.logd(TAG, "openMoment")
        TapTapMoment.open()
    }

    override fun close() {
        TapLogger.logd(TAG, "close")
        TapTapMoment.close()
    }

    override fun closeWithConfirmWindow(title: String?, content: String?) {
        TapLogger.logd(TAG, "closeWithConfirmWindow = $title, $content")
        TapTapMoment.closeWithTitle(title, content)
    }

    override fun fetchNotification() {
        TapLogger.logd(TAG, "fetchNotification")
        TapTapMoment.fetchNotification()
    }

    override fun setCallback(callback: EngineBridgeCallback?) {
        TapLogger.logd(TAG, "setCallback")
        // With a null callback, a listener is still registered, but its results are dropped.
        TapTapMoment.setCallback(object : TapTapMoment.TapTapMomentCallback {
            override fun onCallback(code: Int, msg: String?) {
                // Android's JSONObject.put removes the key when the value is null. For example,
                // code 0 with a null msg is delivered as {"code":0}.
                JSONObject().apply {
                    put("code", code)
                    put("msg", msg)
                }.let {
                    callback?.onResult(it.toString())
                }
            }
        })
    }

    override fun openScene(sceneId: String) {
        TapLogger.logd(TAG, "openScene")
        TapTapMoment.openScene(sceneId)
    }
}
