/*
 * Requests notice info for a client ID from TapMomentApi, passing along a query-string descriptor
 * that buildXua assembles from the current region type and the default locale.
 */
package com.taptap.sdk.moment.wrapper

import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.moment.TapMomentApi
import com.taptap.sdk.moment.TapMomentInternal
import com.taptap.sdk.moment.legacy.entity.NoticeInfo
import java.util.Locale

internal class NoticeUtils private constructor() {
    companion object {
        internal fun buildXua(): String {
            val PN = when (TapMomentInternal.getRegionType()) {
                RegionType.CN -> "itkMoments"
                else -> "itkMomentsIntl"
            }
            // Language and country are read from Locale.getDefault() on every call, so a locale
            // change shows up in the next request.
            return "V=1&PN=${PN}&VN_CODE=410090000&VN=4.10.9&LANG=${Locale.getDefault().language}&LOC=${Locale.getDefault().country}"
        }

        suspend fun getNoticeInfo(clientId: String): Result<NoticeInfo> {
            return TapMomentApi.getNoticeInfo(clientId, buildXua())
        }
    }
}
