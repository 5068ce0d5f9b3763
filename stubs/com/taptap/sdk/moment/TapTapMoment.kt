/*
 * Stand-in for TapTap's community panel, Moment (not served): the panel opens and closes and
 * takes the player's posts, and tells the game through the same local broadcasts that
 * MomentInitializeTask turns into callback codes. It works once TapTapSdk.init has started
 * the Moment module.
 */
package com.taptap.sdk.moment

import android.util.Log
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.moment.legacy.utils.SimpleLocalBroadcastManager
import com.taptap.sdk.moment.legacy.utils.TapTapMomentPlatform
import com.taptap.sdk.moment.model.PublishMetaData
import java.util.UUID

object TapTapMoment {
    interface TapTapMomentCallback {
        fun onCallback(code: Int, msg: String?)
    }

    @JvmField var tapMomentCallback: TapTapMomentCallback? = null
    @JvmField val published = mutableListOf<PublishMetaData>()
    private var isOpen = false
    /** Posts made since the panel last opened. */
    private var unseen = 0

    @JvmStatic
    fun setCallback(callback: TapTapMomentCallback?) {
        tapMomentCallback = callback
    }

    private fun started(): Boolean {
        if (TapTapMomentPlatform.context == null) Log.e("TapTapMoment", "Moment not initialized")
        return TapTapMomentPlatform.context != null
    }

    private fun send(event: String, params: Map<String, String?> = emptyMap()) {
        Log.d("TapTapMoment", event)
        SimpleLocalBroadcastManager.getInstance().sendBroadcast(event, params)
    }

    @JvmStatic
    fun open() {
        if (started() && !isOpen) {
            isOpen = true
            unseen = 0
            send("appear.moment.taptap.action")
        }
    }

    @JvmStatic
    fun openScene(sceneId: String) {
        open()
        if (isOpen) send("scene_event.moment.taptap.action", mapOf("event" to sceneId))
    }

    @JvmStatic
    fun close() {
        if (isOpen) {
            isOpen = false
            send("disappear.moment.taptap.action")
        }
    }

    /** The player confirms the prompt, and the panel closes. */
    @JvmStatic
    fun closeWithTitle(title: String?, content: String?) {
        if (isOpen) {
            send("close_confirm.moment.taptap.action")
            close()
        }
    }

    /** A post with neither text nor images fails. */
    @JvmStatic
    fun publish(data: PublishMetaData) {
        if (!started()) return
        TapMomentInternal.currentPublishSessionId = UUID.randomUUID().toString()
        if (data.content.isBlank() && data.imagePaths.isEmpty()) {
            send("publish_fail.moment.taptap.action")
        } else {
            published.add(data)
            unseen++
            send("publish_success.moment.taptap.action")
        }
    }

    /** Answers 20000 with the number of posts made since the panel last opened. */
    @JvmStatic
    fun fetchNotification() {
        if (started()) tapMomentCallback?.onCallback(20000, unseen.toString())
    }
}

object TapMomentInternal {
    @JvmField var regionType = 0
    var clientId: String? = null
    var currentPublishSessionId: String? = null

    fun getRegionType() = if (regionType == 0) RegionType.CN else RegionType.GLOBAL
}

/** Moment's usage tracking: logged. */
object MomentTracker {
    fun trackInit() = Log.d("MomentTracker", "init")
    fun trackSuccess(action: String, sessionId: String?) = Log.d("MomentTracker", "$action success $sessionId")
    fun trackCancel(action: String, sessionId: String?) = Log.d("MomentTracker", "$action cancel $sessionId")
    fun trackFail(action: String, sessionId: String?, errorCode: Int, errorMsg: String) =
        Log.d("MomentTracker", "$action fail $sessionId: $errorCode $errorMsg")
}
