/*
 * Stand-in for TapTap's review page (not served): opens the page where the player reviews the
 * game of this client id, and the cross-app code the page is opened with.
 */
package com.taptap.sdk.review.internal

import android.content.Intent
import android.net.Uri
import android.util.Log
import com.taptap.sdk.core.TapTapSdk
import com.taptap.sdk.kit.internal.TapSDKHost

object TapReviewInternal {
    fun openReview() {
        val context = TapTapSdk.context ?: return
        val page = Uri.parse("https://" + TapSDKHost.apiHost + "/review")
            .buildUpon().appendQueryParameter("client_id", TapTapSdk.options?.clientId).build()
        Log.d("TapReview", "open $page")
        context.startActivity(Intent(Intent.ACTION_VIEW, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

class TapCrossAppCode
