/*
 * Fetches moment notice info for a client from the feed reminder endpoint through a Retrofit
 * service. The call runs inside a fixed retry strategy, and the outcome is wrapped in a Result
 * instead of throwing.
 */
package com.taptap.sdk.moment

import com.taptap.sdk.base.network.annotation.Module
import com.taptap.sdk.base.network.annotation.RequiresAuthorization
import com.taptap.sdk.common.network.provideRetrofit
import com.taptap.sdk.common.network.retry.RetryStrategy
import com.taptap.sdk.common.network.retry.RetryUtils
import com.taptap.sdk.kit.internal.TapSDKHost
import com.taptap.sdk.moment.legacy.entity.NoticeInfo
import retrofit2.http.GET
import retrofit2.http.Query

object TapMomentApi {

    suspend fun getNoticeInfo(
        clientId: String,
        xua: String?,
    ): Result<NoticeInfo> = runCatching {
        RetryUtils.retry(
            RetryStrategy.Fixed(
                2,
                100L,
            )
        ) {
            api.getNoticeInfo(clientId = clientId, xua = xua)
        }
    }

    /**
     * Built lazily, so TapSDKHost.apiHost is read on the first request rather than when the object
     * loads.
     */
    private val api by lazy {
        provideRetrofit("https://" + TapSDKHost.apiHost).create(ApiService::class.java)
    }

    @Module(
        name = "TapMoment",
        version = "4.10.9"
    )
    @RequiresAuthorization
    private interface ApiService {
        /**
         * Retrofit leaves out a query parameter whose value is null, so a null xua sends no X-UA
         * parameter.
         */
        @GET("/feed/v1/reminder-with-user")
        suspend fun getNoticeInfo(
            @Query("client_id") clientId: String,
            @Query("X-UA") xua: String?,
        ): NoticeInfo
    }
}
