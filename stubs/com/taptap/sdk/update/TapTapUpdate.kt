/*
 * Stand-in for TapTap's game update (not served): there is no TapTap store here to hold a newer
 * build, so the update prompt closes at once.
 */
package com.taptap.sdk.update

import android.app.Activity
import android.util.Log

interface TapTapUpdateCallback {
    fun onCancel()
}

object TapTapUpdate {
    @JvmStatic
    fun updateGame(activity: Activity, callback: TapTapUpdateCallback) {
        Log.d("TapTapUpdate", "no newer build of " + activity.packageName)
        callback.onCancel()
    }
}
