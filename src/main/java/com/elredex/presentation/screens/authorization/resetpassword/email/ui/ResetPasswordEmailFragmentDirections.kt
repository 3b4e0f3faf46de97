/*
 * Builds the NavDirections used to leave the reset-password email screen. The private constructor
 * leaves only the companion functions. Each one either wraps its argument in a navigation action
 * class or returns an ActionOnlyNavDirections that holds a fixed action id and carries no
 * arguments.
 */
package com.elredex.presentation.screens.authorization.resetpassword.email.ui

import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import app.graphql.ActionGlobalFragmentMainPage

class ResetPasswordEmailFragmentDirections private constructor() {
  companion object {
    fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        SpaNavigationAction(spaArguments)

    fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        TerminalNavigationAction(terminalArguments)

    /**
     * The arguments may be left out, and the action then gets null.
     */
    fun actionGlobalFragmentMainPage(arguments: MainPageArgumentsModel? = null): NavDirections =
        ActionGlobalFragmentMainPage(arguments)

    /**
     * Without an email, the sign-in action receives an empty string.
     */
    fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        ActionGlobalFragmentSignIn(email)

    /**
     * This carries only the global splash action id and passes no data.
     */
    fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)


    fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
        BlockedUserNavigationAction(blockedUserArgument)

    /**
     * Used to move forward within the reset flow, not through a global action, and carries no
     * arguments.
     */
    fun resetEmailToResetFinish(): NavDirections = ActionOnlyNavDirections(R.id.resetEmailToResetFinish)
  }
}
