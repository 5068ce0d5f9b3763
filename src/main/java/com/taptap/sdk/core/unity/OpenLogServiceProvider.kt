/*
 * Each invocation looks up OpenLogService in ServiceManager. If the lookup returns anything else,
 * the cast throws.
 */
package com.taptap.sdk.core.unity

import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.servicemanager.ServiceManager

object OpenLogServiceProvider : () -> ServiceManager.Service {
    override fun invoke(): ServiceManager.Service {
        return ServiceManager.getService(OpenLogService::class.java) as OpenLogService
    }
}
