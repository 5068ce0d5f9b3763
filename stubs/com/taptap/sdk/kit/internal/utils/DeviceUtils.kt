/* Stand-in for the TapTap SDK (not served): screen sizes. */
package com.taptap.sdk.kit.internal.utils

import android.content.Context
import android.content.res.Resources
import kotlin.math.roundToInt

object DeviceUtils {
    /** Width and height of the screen in pixels. */
    fun getDeviceSize(context: Context): IntArray =
        context.resources.displayMetrics.run { intArrayOf(widthPixels, heightPixels) }
}

/** This many dp in pixels. */
fun Float.getDip(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()
