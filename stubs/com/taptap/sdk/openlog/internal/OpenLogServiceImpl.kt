/* Stand-in for the TapTap SDK (not served): the core's usage log service. */
package com.taptap.sdk.openlog.internal

import com.taptap.sdk.common.services.OpenLogService

class OpenLogServiceImpl : OpenLogService
