/*
 * Declares open-log reporting for business logs, optionally under a custom project, and for
 * technical logs, both keyed by action.
 */
package com.taptap.sdk.kit.internal.openlog

internal interface ITapOpenlog {
    /**
     * 上报业务日志
     */
    fun reportBusinessLog(
        customProject: String = "",
        action: String,
        properties: Map<String, String?>
    )
    /**
     * 上报技术日志
     */
    fun reportTechnicalLog(action: String, properties: Map<String, String?>)
}
