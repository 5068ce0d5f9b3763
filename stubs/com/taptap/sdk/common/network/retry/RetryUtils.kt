/* Stand-in for the TapTap SDK (not served): retries of its API requests. */
package com.taptap.sdk.common.network.retry

import kotlinx.coroutines.delay

sealed class RetryStrategy {
    /** Up to this many retries, this many milliseconds apart. */
    class Fixed(val retries: Int, val delayMillis: Long) : RetryStrategy()
}

object RetryUtils {
    suspend fun <T> retry(strategy: RetryStrategy, block: suspend () -> T): T {
        val fixed = strategy as RetryStrategy.Fixed
        repeat(fixed.retries) {
            try {
                return block()
            } catch (e: Exception) {
                delay(fixed.delayMillis)
            }
        }
        return block()
    }
}
