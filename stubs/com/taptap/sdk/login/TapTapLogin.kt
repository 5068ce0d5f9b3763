/*
 * Stand-in for TapTap sign-in (not served): the user authorizes the game, and the account is
 * derived from the client id and the device; the profile (name) comes only with the
 * public_profile scope, and each sign-in gets a fresh MAC token.
 */
package com.taptap.sdk.login

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import com.taptap.sdk.core.TapTapSdk
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import java.util.UUID

class AccessToken(val kid: String, val macAlgorithm: String, val macKey: String, val tokenType: String)

class TapTapAccount(val openId: String, val name: String, val avatar: String, val accessToken: AccessToken)

object TapTapLogin {
    private var currentAccount: TapTapAccount? = null

    @JvmStatic
    fun getCurrentTapAccount(): TapTapAccount? = currentAccount

    @JvmStatic
    fun loginWithScopes(activity: Activity, scopes: Array<String>, callback: TapTapCallback<TapTapAccount>) {
        Handler(Looper.getMainLooper()).post {
            val options = TapTapSdk.options
            if (options == null) {
                callback.onFail(TapTapException(-1, "TapTap SDK not initialized"))
                return@post
            }
            val device = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
            val openId = UUID.nameUUIDFromBytes((options.clientId + "/" + device).toByteArray()).toString().replace("-", "")
            val name = if ("public_profile" in scopes) "TapTap " + openId.substring(0, 6) else ""
            val token = AccessToken(UUID.randomUUID().toString(), "hmac-sha-1", UUID.randomUUID().toString().replace("-", ""), "mac")
            val account = TapTapAccount(openId, name, "", token)
            currentAccount = account
            Log.d("TapTapLogin", "user authorizes ${scopes.joinToString()}: $openId")
            callback.onSuccess(account)
        }
    }

    @JvmStatic
    fun logout() {
        Log.d("TapTapLogin", "logout " + currentAccount?.openId)
        currentAccount = null
    }
}
