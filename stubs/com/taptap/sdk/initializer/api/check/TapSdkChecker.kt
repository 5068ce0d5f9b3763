/* Stand-in for the TapTap SDK (not served): whether TapTapSdk.init has run. */
package com.taptap.sdk.initializer.api.check

import android.util.Log
import com.taptap.sdk.core.TapTapSdk

object TapSdkChecker {
    fun checkInitialize(): Boolean {
        if (TapTapSdk.options == null) Log.e("TapSdkChecker", "TapTap SDK not initialized")
        return TapTapSdk.options != null
    }
}
