// Stand-in for the Facebook SDK's login types (com.facebook.android:facebook-login; sign-in
// services get plain stand-ins here): the members the app calls. There is no Facebook on this
// machine: a login ends as LoginManager.accessToken (set by a run) says.
package com.facebook

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = object : CallbackManager {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) = false
        }
    }
}

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}

open class FacebookException(message: String?) : RuntimeException(message)

class AccessToken(val token: String)
