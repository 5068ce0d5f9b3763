/*
 * Stand-in for the TapTap SDK's core (the TapTap sign-in and community service is not served):
 * init keeps the application context and the options, which the other TapTap stand-ins answer
 * from, and runs the Moment module's initialize task on the application's first init; events are kept
 * and logged.
 */
package com.taptap.sdk.core

import android.content.Context
import android.util.Log
import com.taptap.sdk.moment.MomentInitializeTask
import org.json.JSONObject

object TapTapSdk {
    @JvmField var context: Context? = null
    @JvmField var options: TapTapSdkOptions? = null
    @JvmField var preferredLanguage: TapTapLanguage? = null

    /**
     * An init without a client id fails; a later init of the same application replaces the options.
     */
    @JvmStatic
    fun init(context: Context, options: TapTapSdkOptions) {
        if (options.clientId.isNullOrEmpty()) {
            Log.e("TapTapSdk", "init failed: no client id")
            return
        }
        val first = this.context !== context.applicationContext
        this.context = context.applicationContext
        this.options = options
        Log.d("TapTapSdk", "init client " + options.clientId + ", region " + options.region)
        if (first) {
            MomentInitializeTask().execute(context, options)
        }
    }

    @JvmStatic
    fun setPreferredLanguage(language: TapTapLanguage) {
        preferredLanguage = language
        Log.d("TapTapSdk", "preferred language $language")
    }
}

class TapTapSdkOptions(clientId: String?, val clientToken: String?, region: Int) :
    com.taptap.sdk.initializer.api.option.TapTapSdkOptions(clientId, region) {
    var enableLog = false
}

enum class TapTapLanguage { AUTO }

class TapTapEventOptions private constructor(
    val channel: String?, val autoIAPEventEnabled: Boolean, val overrideBuiltInParameters: Boolean, val properties: JSONObject?
) {
    class Builder {
        private var channel: String? = null
        private var autoIAPEventEnabled = true
        private var overrideBuiltInParameters = false
        private var properties: JSONObject? = null
        fun channel(channel: String?) = apply { this.channel = channel }
        fun autoIAPEventEnabled(enabled: Boolean) = apply { autoIAPEventEnabled = enabled }
        fun overrideBuiltInParameters(override: Boolean) = apply { overrideBuiltInParameters = override }
        fun properties(properties: JSONObject?) = apply { this.properties = properties }
        fun build() = TapTapEventOptions(channel, autoIAPEventEnabled, overrideBuiltInParameters, properties)
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}

class TapTapPurchasedEvent(
    val orderId: String, val productName: String, val amount: Long, val currency: String, val payment: String, val properties: JSONObject?
)

/** The event log: the user the events belong to and the purchases logged. */
object TapTapEvent {
    @JvmField var userId: String? = null
    @JvmField var userProperties: JSONObject? = null
    @JvmField val purchases = mutableListOf<TapTapPurchasedEvent>()

    @JvmStatic
    fun setUserId(userId: String?, properties: JSONObject?) {
        this.userId = userId
        userProperties = properties
        Log.d("TapTapEvent", "user $userId")
    }

    @JvmStatic
    fun logPurchasedEvent(event: TapTapPurchasedEvent) {
        purchases.add(event)
        Log.d("TapTapEvent", "purchase ${event.orderId} ${event.productName} ${event.amount} ${event.currency} by ${event.payment}, user $userId")
    }
}
