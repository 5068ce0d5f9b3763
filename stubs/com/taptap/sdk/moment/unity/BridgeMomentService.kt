/* Stand-in for TapTap's engine bridge (not served): Moment's calls from a game engine. */
package com.taptap.sdk.moment.unity

import com.taptap.sdk.kit.internal.enginebridge.EngineBridgeCallback

interface BridgeMomentService {
    fun publish(publishMetaData: String)
    fun openMoment()
    fun close()
    fun closeWithConfirmWindow(title: String?, content: String?)
    fun fetchNotification()
    fun setCallback(callback: EngineBridgeCallback?)
    fun openScene(sceneId: String)
}
