/* Stand-in for TapTap's game update (not served): the answers of its update service. */
package com.taptap.sdk.update.bean

class UpdateResult

class ForceUpdateResult
