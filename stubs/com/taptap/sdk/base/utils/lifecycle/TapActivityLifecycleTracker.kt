/* Stand-in for the TapTap SDK (not served): the game's activities resuming and pausing. */
package com.taptap.sdk.base.utils.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.taptap.sdk.core.TapTapSdk

interface TapActivityLifecycleCallbacks {
    fun onActivityResumed(activity: Activity) {}
    fun onActivityPaused(activity: Activity) {}
}

object TapActivityLifecycleTracker {
    /** Follows the activities of the application that TapTapSdk.init was given. */
    fun registerActivityLifecycleCallbacks(callbacks: TapActivityLifecycleCallbacks) {
        (TapTapSdk.context as Application).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) = callbacks.onActivityResumed(activity)
            override fun onActivityPaused(activity: Activity) = callbacks.onActivityPaused(activity)
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
