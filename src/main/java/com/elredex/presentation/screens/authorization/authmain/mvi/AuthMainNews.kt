/*
 * Lists the one-off News events for the auth main screen: going back, showing an error or info,
 * opening a screen, and starting Google or Facebook sign-in.
 */
package com.elredex.presentation.screens.authorization.authmain.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class AuthMainNews : News {
  object ComeBack : AuthMainNews()
  data class ShowError(val errorMessage: String) : AuthMainNews()
  data class ShowInfo(val icon: Int, val text: String) : AuthMainNews()
  /**
   * navDirections defaults to null, so OpenScreen can be sent without a destination.
   */
  data class OpenScreen(val navDirections: NavDirections? = null) : AuthMainNews()
  object OpenGoogleSignIn : AuthMainNews()
  object OpenFacebookSignIn : AuthMainNews()
}
