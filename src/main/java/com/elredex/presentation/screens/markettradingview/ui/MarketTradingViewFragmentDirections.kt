/*
 * Builds the NavDirections for global navigation actions that can be started from this screen. The
 * splash action carries no arguments, so it wraps only its action id. Each of the others passes
 * its argument into a dedicated action class. The private constructor leaves the companion
 * functions as the only way in.
 */
package com.elredex.presentation.screens.markettradingview.ui

import app.graphql.TerminalNavigationAction
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import app.graphql.ActionGlobalFragmentMainPage
import app.graphql.ActionGlobalFragmentSignIn

class MarketTradingViewFragmentDirections private constructor() {
  companion object {
    fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    /**
     * With the default null, main page navigation carries no arguments model.
     */
    fun actionGlobalFragmentMainPage(arguments: MainPageArgumentsModel? = null):
        NavDirections = ActionGlobalFragmentMainPage(arguments)

    /**
     * With the default, sign-in opens with an empty email string.
     */
    fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        ActionGlobalFragmentSignIn(email)

    /**
     * Each call builds the navigation action class of its destination from the argument.
     */
    fun actionGlobalFragmentSpa(spaArguments: SpaArgument):
        NavDirections = SpaNavigationAction(spaArguments)

    fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument):
        NavDirections = TerminalNavigationAction(terminalArguments)

    fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections = BlockedUserNavigationAction(blockedUserArgument)
  }
}
