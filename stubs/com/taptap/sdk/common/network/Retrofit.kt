/* Stand-in for the TapTap SDK (not served): the client of its API. */
package com.taptap.sdk.common.network

import retrofit2.Retrofit

fun provideRetrofit(baseUrl: String): Retrofit = Retrofit.Builder().baseUrl(baseUrl).build()
