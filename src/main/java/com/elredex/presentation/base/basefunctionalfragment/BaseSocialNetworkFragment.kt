/*
 * Adds Google and Facebook sign-in to a BaseFragment. A subclass calls openGoogleSignInScreen or
 * openFacebookSignInScreen and gets the outcome through its abstract callbacks. The Google path
 * uses an activity result launcher that is registered in onViewCreated, and its result goes to
 * googleActivityResult. The Facebook path relies on the older onActivityResult, which hands
 * results to the shared CallbackManager so that the FacebookCallback registered in
 * openFacebookSignInScreen can fire.
 */
package com.elredex.presentation.base.basefunctionalfragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.base.mvi.State

abstract class BaseSocialNetworkFragment<VM : ViewModel, Binding : ViewBinding, S : State, N : News>(
    private val bindingInflater: (LayoutInflater) -> Binding
) : BaseFragment<VM, Binding, S, N>(bindingInflater) {

    //Google
    private val gso by lazy {
        // Built lazily on first sign-in and kept for the fragment's lifetime; it asks for the
        // email, an ID token and a server auth code for the given server client ID.
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .requestServerAuthCode("YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()
    }
    /**
     * Stays null until onViewCreated registers it, and is registered again each time the view is
     * created.
     */
    private var googleActivityResultLauncher: ActivityResultLauncher<Intent>? = null

    //Facebook
    private val facebookLoginManager: LoginManager by lazy {
        LoginManager.getInstance()
    }
    private val facebookCallbackManager: CallbackManager by lazy {
        CallbackManager.Factory.create()
    }

    // Google

    private fun initGoogleLauncher() {
        // The result code and data intent are passed on unchanged; the subclass decodes the
        // account.
        googleActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                googleActivityResult(result.resultCode, result.data)
            }
    }

    fun openGoogleSignInScreen() {
        val googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
        googleSignInClient.signOut()
        // The client is signed out first and its sign-in intent launched straight after; if this
        // runs before onViewCreated, the null launcher means nothing launches.
        googleActivityResultLauncher?.launch(googleSignInClient.signInIntent)
    }

    abstract fun googleActivityResult(resultCode: Int, data:Intent?)

    // Facebook

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarding before super is what delivers Facebook login results to the callback
        // registered below; without it, no Facebook callback is ever called.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initGoogleLauncher()
    }

    abstract fun cancelFacebookLogin()

    abstract fun failureFacebookLogin(errorMessage:String)

    abstract fun successFacebookLogin(loginResult: LoginResult)

    fun openFacebookSignInScreen() {
        val permissions = listOf("email", "public_profile")
        facebookLoginManager.logInWithReadPermissions(this, permissions)
        // Registered after the login is started, on the same lazily created CallbackManager that
        // onActivityResult feeds.
        facebookLoginManager.registerCallback(
            facebookCallbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onCancel() {
                    cancelFacebookLogin()
                }

                override fun onError(error: FacebookException) {
                    // A null exception message reaches the subclass as an empty string.
                    failureFacebookLogin(error.message ?: "")
                }

                override fun onSuccess(result: LoginResult) {
                    successFacebookLogin(result)
                    // The Facebook session is ended only after the subclass has handled the
                    // successful result.
                    facebookLoginManager.logOut()
                }
            }
        )
    }
}
