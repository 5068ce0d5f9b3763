/* Stand-in for the TapTap SDK (not served): the core's start service. */
package com.taptap.sdk.initializer.service

import com.taptap.sdk.initializer.api.service.InitializerService

class InitializerServiceImpl : InitializerService
