/* Stand-in for the TapTap SDK (not served): marks of its API services. */
package com.taptap.sdk.base.network.annotation

/** The SDK module and version an API service belongs to. */
annotation class Module(val name: String, val version: String)

/** The service's requests carry the signed-in user's token. */
annotation class RequiresAuthorization
