/*
 * Resizes a view from the shorter side of the device screen: for landscape the width becomes 60%
 * of that side plus 84f.getDip() while the height fills the parent, and portrait swaps the two.
 */
package com.taptap.sdk.moment.wrapper

import android.view.View
import android.view.ViewGroup
import com.taptap.sdk.kit.internal.utils.DeviceUtils
import com.taptap.sdk.kit.internal.utils.getDip
import com.taptap.sdk.moment.model.Orientation

object ViewSizeUtils {
    @JvmStatic
    fun update(view: View?, orientation: Orientation) {
        if (view == null) return

        // shorter side of the device screen
        val shorterSide = DeviceUtils.getDeviceSize(view.context).run {
            this[0].coerceAtMost(this[1])
        }

        // A zero or negative size leaves the layout untouched.
        if (shorterSide <= 0) return

        view.layoutParams.apply {
            when (orientation) {
                Orientation.LANDSCAPE -> {
                    // Example: shorterSide 1080 gives 648 plus 84f.getDip().
                    width = (shorterSide * 0.6).toInt() + 84f.getDip()
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                Orientation.PORTRAIT -> {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = (shorterSide * 0.6).toInt() + 84f.getDip()
                }
                else -> {
                    // This returns from update itself, so layoutParams is never reassigned and the
                    // view keeps its size.
                    return
                }
            }
        }.also {
            view.layoutParams = it
        }
    }

}
