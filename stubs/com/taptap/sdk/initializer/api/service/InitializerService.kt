/* Stand-in for the TapTap SDK (not served): the core's start service. */
package com.taptap.sdk.initializer.api.service

import com.taptap.sdk.servicemanager.ServiceManager

interface InitializerService : ServiceManager.Service
