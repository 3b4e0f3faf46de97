/*
 * Factory for the global navigation actions available from the leverage screen. Each function
 * wraps its argument in an action object, or for splash a bare action id, and returns it as
 * NavDirections for a NavController to follow. The private constructor means it is used only
 * through the companion.
 */
package com.elredex.presentation.screens.createaccount.leverage.ui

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

class LeverageFragmentDirections private constructor() {
  companion object {
    /**
     * A null defaultParam is passed through to the action unchanged.
     */
    fun actionGlobalFragmentMainPage(defaultParam: MainPageArgumentsModel? = null):
        NavDirections = ActionGlobalFragmentMainPage(defaultParam)

    fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        SpaNavigationAction(spaArguments)

    /**
     * Splash takes no arguments, so only the action id is carried.
     */
    fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        TerminalNavigationAction(terminalArguments)

    fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
        BlockedUserNavigationAction(blockedUserArgument)

    /**
     * Callers may omit email, in which case the default is forwarded unchanged.
     */
    fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        ActionGlobalFragmentSignIn(email)
  }
}
