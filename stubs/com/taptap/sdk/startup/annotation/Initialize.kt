/* Stand-in for the TapTap SDK (not served): the tasks a module's start depends on. */
package com.taptap.sdk.startup.annotation

annotation class Initialize(val dependsOn: Array<String> = [])
