/*
 * Supplies NavDirections for the global actions that can be started from the terminal screen: main
 * page, sign-in, SPA, splash, terminal and blocked user. Each function wraps its argument in the
 * matching action object. Splash takes no argument and uses ActionOnlyNavDirections, which carries
 * only the action id.
 */
package com.elredex.presentation.screens.terminal.ui

import app.graphql.TerminalNavigationAction
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.graphql.SpaNavigationAction
import app.graphql.BlockedUserNavigationAction
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import app.graphql.ActionGlobalFragmentMainPage
import app.graphql.ActionGlobalFragmentSignIn

/**
 * The constructor is private, so this class is only reached through its companion functions.
 */
class TerminalFragmentDirections private constructor() {
  companion object {
    /**
     * The argument defaults to null, so callers may navigate to the main page with no model.
     */
    fun actionGlobalFragmentMainPage(mainPageArgumentsModel: MainPageArgumentsModel? = null): NavDirections =
        ActionGlobalFragmentMainPage(mainPageArgumentsModel)

    fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        ActionGlobalFragmentSignIn(email)

    fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections = SpaNavigationAction(spaArguments)

    fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        TerminalNavigationAction(terminalArguments)

    fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
        BlockedUserNavigationAction(blockedUserArgument)
  }
}
