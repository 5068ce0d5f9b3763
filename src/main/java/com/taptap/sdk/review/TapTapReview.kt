/*
 * Opens the review flow only once TapSdkChecker confirms initialization; otherwise it returns
 * without doing anything.
 */
package com.taptap.sdk.review

import com.taptap.sdk.initializer.api.check.TapSdkChecker
import com.taptap.sdk.review.internal.TapReviewInternal

object TapTapReview {

    @JvmStatic
    fun openReview() {
        if (!TapSdkChecker.checkInitialize()) {
            return
        }
        TapReviewInternal.openReview()
    }
}
