/*
 * Holds the navigation directions available from the welcome screen. There is one screen-specific
 * action that carries an AuthMainType, plus companion factories that wrap global destinations in
 * their own NavDirections types. The private constructor means callers only use the companion
 * functions, each of which returns a NavDirections for NavController.navigate.
 */
package com.elredex.presentation.screens.welcomepage.ui

import androidx.navigation.ActionOnlyNavDirections
import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import android.os.Bundle
import android.os.Parcelable
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthMainType
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import androidx.navigation.NavDirections
import app.graphql.ActionGlobalFragmentMainPage
import java.io.Serializable

class WelcomePageFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same authMainType compare as equal.
   */
  public data class WelcomePageToAuthMain(
    public val authMainType: AuthMainType,
  ) : NavDirections {
    public override val actionId: Int = R.id.welcomePageToAuthMain

    /**
     * A new Bundle is built on every read, under the key "authMainType".
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The storage type is chosen by a runtime check on the class. An enum that is not
        // Parcelable fails this test but passes the Serializable one, because Java enums are
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(AuthMainType::class.java)) {
          result.putParcelable("authMainType", this.authMainType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthMainType::class.java)) {
          result.putSerializable("authMainType", this.authMainType as Serializable)
        } else {
          // If AuthMainType is neither Parcelable nor Serializable, reading arguments throws
          // instead of returning a Bundle.
          throw UnsupportedOperationException(AuthMainType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun welcomePageToAuthMain(authMainType: AuthMainType): NavDirections =
        WelcomePageToAuthMain(authMainType)

    /**
     * email has a default, so callers can open sign-in without an address.
     */
    public fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        ActionGlobalFragmentSignIn(email)

    /**
     * Splash carries no arguments, only the action id.
     */
    public fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(
        R.id.action_global_fragment_splash)

    public fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        TerminalNavigationAction(terminalArguments)

    /**
     * The main-page argument may be null, and null is also its default.
     */
    public fun actionGlobalFragmentMainPage(mainPageArgument: MainPageArgumentsModel? = null):
        NavDirections = ActionGlobalFragmentMainPage(mainPageArgument)

    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections = BlockedUserNavigationAction(blockedUserArgument)

    public fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        SpaNavigationAction(spaArguments)
  }
}
