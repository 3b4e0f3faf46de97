// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth; sign-in services get
// plain stand-ins here): the members the app calls. There are no Google accounts on this machine:
// the account comes back in the sign-in result intent, as string extras "email", "idToken" and
// "serverAuthCode" (a run or test puts them there, as the sign-in screen would); a result intent
// without an e-mail fails its task with ApiException 12501 (sign-in cancelled).
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInAccount(val email: String?, val idToken: String?, val serverAuthCode: String?)

class GoogleSignInOptions private constructor(val idTokenClientId: String?, val serverClientId: String?) {
    class Builder(options: GoogleSignInOptions) {
        private var idToken = options.idTokenClientId
        private var serverAuthCode = options.serverClientId

        fun requestEmail() = this
        fun requestIdToken(serverClientId: String) = apply { idToken = serverClientId }
        fun requestServerAuthCode(serverClientId: String) = apply { serverAuthCode = serverClientId }
        fun build() = GoogleSignInOptions(idToken, serverAuthCode)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(null, null)
    }
}

class GoogleSignInClient(private val activity: Activity) {
    val signInIntent: Intent
        get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(activity.packageName)

    fun signOut(): Task<Void?> = Tasks.forResult(null)
}

object GoogleSignIn {
    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient(activity)

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val email = data?.getStringExtra("email") ?: return Tasks.forException(ApiException(Status(12501)))
        return Tasks.forResult(GoogleSignInAccount(email, data.getStringExtra("idToken"), data.getStringExtra("serverAuthCode")))
    }
}
