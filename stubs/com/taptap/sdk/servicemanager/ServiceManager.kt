/*
 * Stand-in for the TapTap SDK (not served): its services, each made from the first
 * implementation that the core's service factory lists, and kept.
 */
package com.taptap.sdk.servicemanager

import com.taptap.sdk.services.Sdk_tap_core_ServiceFactory

object ServiceManager {
    interface Service

    private val services = HashMap<Class<*>, Service>()

    @JvmStatic
    @Synchronized
    fun getService(type: Class<out Service>): Service? = services[type]
        ?: Sdk_tap_core_ServiceFactory().provide()[type]?.firstOrNull()?.getDeclaredConstructor()?.newInstance()
            ?.also { services[type] = it }
}
