/* Stand-in for the TapTap SDK (not served): the options its modules start with. */
package com.taptap.sdk.initializer.api.option

open class TapTapSdkOptions(val clientId: String?, val region: Int)
