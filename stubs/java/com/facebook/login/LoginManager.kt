// Stand-in for the Facebook SDK's LoginManager and LoginResult (facebook-login; sign-in services
// get plain stand-ins here). No Facebook app or server is reachable: a started login is answered
// on the main thread, with onSuccess and the access token a run supplied in `accessToken` (the
// Facebook account signed in on this device), or with onError when none was given.
package com.facebook.login

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException

class LoginResult(val accessToken: AccessToken)

class LoginManager private constructor() {
    private var loginStarted = false

    fun logInWithReadPermissions(fragment: Fragment, permissions: Collection<String>) {
        loginStarted = true
    }

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>) {
        if (!loginStarted) return
        loginStarted = false
        val token = accessToken
        Handler(Looper.getMainLooper()).post {
            if (token.isNullOrBlank()) callback.onError(FacebookException("Facebook sign-in is not available on this device"))
            else callback.onSuccess(LoginResult(AccessToken(token)))
        }
    }

    fun logOut() {}

    companion object {
        private val instance = LoginManager()

        /** The access token of the Facebook account on this device, as a run supplies it; null: no account, the login fails. */
        @JvmStatic
        @Volatile
        var accessToken: String? = null

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
