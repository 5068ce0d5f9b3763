/*
 * Startup task, declared to depend on the gid, DB and login tasks, that prepares the moment
 * module. It stores the region and client id on TapMomentInternal and initializes the platform
 * with the context. It then sends activity resume/pause events and local broadcast events to
 * TapTapMoment.tapMomentCallback as numeric codes. Finally it reports init completion and tracks
 * it. The callback is read each time an event fires, so one assigned after execute still receives
 * later events but misses the init-complete code.
 */
package com.taptap.sdk.moment

import android.app.Activity
import android.content.Context
import com.taptap.sdk.base.utils.lifecycle.TapActivityLifecycleCallbacks
import com.taptap.sdk.base.utils.lifecycle.TapActivityLifecycleTracker
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.moment.legacy.utils.SimpleLocalBroadcastManager
import com.taptap.sdk.moment.legacy.utils.TapTapMomentPlatform
import com.taptap.sdk.startup.annotation.Initialize
import com.taptap.sdk.startup.task.InitializeTask

@Initialize(
    dependsOn = [
        "com.taptap.sdk.gid.GidInitializeTask",
        "com.taptap.sdk.db.DBInitializeTask",
        "com.taptap.sdk.login.LoginInitializeTask"
    ]
)
internal class MomentInitializeTask : InitializeTask {
    override fun execute(context: Context, options: TapTapSdkOptions) {
        TapMomentInternal.regionType = options.region
        TapMomentInternal.clientId = options.clientId
        TapTapMomentPlatform.init(context)

        // Each execute call registers a new listener. Resume and pause send codes 600 and 500 with
        // an empty message, and nothing is sent while no callback is set.
        TapActivityLifecycleTracker.registerActivityLifecycleCallbacks(
            object : TapActivityLifecycleCallbacks {
                override fun onActivityResumed(activity: Activity) {
                    //回到游戏
                    TapTapMoment.tapMomentCallback?.onCallback(600, "")
                }

                override fun onActivityPaused(activity: Activity) {
                    //游戏退出后台
                    TapTapMoment.tapMomentCallback?.onCallback(500, "")
                }
            })
        registerBroadcast()

        //初始化完成
        TapTapMoment.tapMomentCallback?.onCallback(40000, "")

        // Init tracking runs whether or not a callback is set.
        MomentTracker.trackInit()
    }

    /**
     * 处理游戏界面切换
     */
    private fun registerBroadcast() {
        SimpleLocalBroadcastManager.getInstance().apply {
            unRegisterReceiver()
            // With no callback set, the receiver returns before matching, so the event is dropped,
            // including the publish tracking below. Event names with no matching branch are
            // ignored.
            registerReceiver { event, params ->
                val callback: TapTapMoment.TapTapMomentCallback =
                    TapTapMoment.tapMomentCallback ?: return@registerReceiver
                when (event) {
                    "appear.moment.taptap.action" -> {
                        callback.onCallback(30000, "")
                    }
                    "disappear.moment.taptap.action" -> {
                        callback.onCallback(30100, "")
                    }
                    //发布动态
                    "publish_success.moment.taptap.action" -> {
                        // Publish outcomes are tracked against the current publish session id
                        // before the callback is notified. A failure is always tracked with
                        // errorCode -1 and the fixed message "publish fail".
                        MomentTracker.trackSuccess("publish", TapMomentInternal.currentPublishSessionId)
                        callback.onCallback(10000, "")
                    }
                    "publish_fail.moment.taptap.action" -> {
                        MomentTracker.trackFail(
                            "publish",
                            TapMomentInternal.currentPublishSessionId,
                            errorCode = -1,
                            errorMsg = "publish fail"
                        )
                        callback.onCallback(10100, "")
                    }
                    "publish_cancel.moment.taptap.action" -> {
                        MomentTracker.trackCancel("publish", TapMomentInternal.currentPublishSessionId)
                        callback.onCallback(10200, "")
                    }

                    "close_cancel.moment.taptap.action" -> {
                        callback.onCallback(50000, "")
                    }
                    "close_confirm.moment.taptap.action" -> {
                        callback.onCallback(50100, "")
                    }
                    //登录
                    "login_success.moment.taptap.action" -> {
                        // The token may be null if the broadcast carried none, and it is passed on
                        // unchanged.
                        callback.onCallback(60000, params["token"])
                    }
                    //进入内容页
                    "scene_event.moment.taptap.action" -> {
                        // This local shadows the broadcast action name. The value sent with code
                        // 70000 is the "event" parameter, which can be null.
                        val event: String? = params["event"]
                        callback.onCallback(70000, event)
                    }
                }
            }
        }
    }
}
