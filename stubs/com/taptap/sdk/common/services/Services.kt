/* Stand-in for the TapTap SDK (not served): the core's services. */
package com.taptap.sdk.common.services

import com.taptap.sdk.servicemanager.ServiceManager

interface GidService : ServiceManager.Service

interface OpenLogService : ServiceManager.Service
