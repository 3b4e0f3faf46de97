/*
 * Builds the NavDirections for each route leaving the splash screen, and the private constructor
 * leaves the companion functions as the only entry points. Routes without arguments use
 * ActionOnlyNavDirections with a fixed action id. Routes with arguments wrap them in imported
 * classes, except SplashToSignIn, which is defined here.
 */
package com.elredex.presentation.screens.splash.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import app.graphql.ActionGlobalFragmentMainPage
import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction

class SplashFragmentDirections private constructor() {
  /**
   * Email defaults to an empty string, so the destination always receives an email key, even if
   * its value is empty.
   */
  data class SplashToSignIn(
    val email: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.splashToSignIn

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so changes to a returned bundle never affect later
        // reads.
        val result = Bundle()
        result.putString("email", this.email)
        return result
      }
  }

  companion object {
    /**
     * The model may be null and is passed through unchanged.
     */
    fun actionGlobalFragmentMainPage(model: MainPageArgumentsModel? = null): NavDirections =
        ActionGlobalFragmentMainPage(model)

    /**
     * The "email" key must match the name the destination reads.
     */
    fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        ActionGlobalFragmentSignIn(email)

    fun actionGlobalFragmentSpa(argument: SpaArgument): NavDirections =
        SpaNavigationAction(argument)

    fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    fun actionGlobalFragmentTerminal(argument: TerminalArgument): NavDirections =
        TerminalNavigationAction(argument)

    fun actionGlobalFragmentUserBlocked(argument: BlockedUserArgument): NavDirections =
        BlockedUserNavigationAction(argument)

    fun splashToLogin(): NavDirections = ActionOnlyNavDirections(R.id.splashToLogin)

    /**
     * Uses the splashToSignIn action id, whereas actionGlobalFragmentSignIn builds
     * ActionGlobalFragmentSignIn with the same email argument.
     */
    fun splashToSignIn(email: String = ""): NavDirections = SplashToSignIn(email)

    fun splashToUpdateApp(): NavDirections = ActionOnlyNavDirections(R.id.splashToUpdateApp)

    fun splashToWelcomePage(): NavDirections = ActionOnlyNavDirections(R.id.splashToWelcomePage)
  }
}
