/* Stand-in for the TapTap SDK (not served): the core's device id service. */
package com.taptap.sdk.gid

import com.taptap.sdk.common.services.GidService

class GidServiceImpl : GidService
