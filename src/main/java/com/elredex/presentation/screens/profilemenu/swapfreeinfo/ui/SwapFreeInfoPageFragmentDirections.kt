/*
 * Builds the navigation directions that this screen can use for app-wide actions, without holding
 * any state. The private constructor means the companion is the only way in. Each method turns its
 * arguments into a NavDirections object, and splash carries no arguments.
 */
package com.elredex.presentation.screens.profilemenu.swapfreeinfo.ui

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

class SwapFreeInfoPageFragmentDirections private constructor() {
  companion object {
    /**
     * With no argument, the main page is opened with a null needAction.
     */
    fun actionGlobalFragmentMainPage(needAction: MainPageArgumentsModel? = null): NavDirections =
        ActionGlobalFragmentMainPage(needAction)

    /**
     * With no argument, the email passed to sign-in is an empty string.
     */
    fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        ActionGlobalFragmentSignIn(email)

    /**
     * Only the action id is carried, so the splash destination gets no arguments.
     */
    fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(
        R.id.action_global_fragment_splash)

    fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
        BlockedUserNavigationAction(blockedUserArgument)

    fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        TerminalNavigationAction(terminalArguments)

    fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        SpaNavigationAction(spaArguments)
  }
}
