/* Stand-in for the TapTap SDK (not served): the region the game is published in. */
package com.taptap.sdk.initializer.api.model

enum class RegionType { CN, GLOBAL }
