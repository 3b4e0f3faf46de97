package com.elredex.presentation.screens.markettradingview.ui

import androidx.appcompat.widget.n_2
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.account.accountleverage.ui.BlockedUserActionFactory
import com.elredex.presentation.screens.account.accountleverage.ui.SpaActionFactory
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import app.graphql.ActionGlobalFragmentMainPage
import signin.SignInActionFactory

/**
 * Not instantiable; directions come only from the companion functions.
 */
class MarketTradingViewFragmentDirections private constructor() {
  companion object {
    /**
     * Carries no arguments, only the action id.
     */
    fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    /**
     * arguments may be omitted, in which case null is passed on.
     */
    fun actionGlobalFragmentMainPage(arguments: MainPageArgumentsModel? = null):
        NavDirections = ActionGlobalFragmentMainPage(arguments)

    fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        SignInActionFactory.create("email", email, email)

    /**
     * Each call passes the argument name as a string, then the value twice; keep the string in
     * step with the parameter name.
     */
    fun actionGlobalFragmentSpa(spaArguments: SpaArgument):
        NavDirections = SpaActionFactory.create("spaArguments", spaArguments, spaArguments)

    fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument):
        NavDirections = n_2.e("terminalArguments", terminalArguments, terminalArguments)

    fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections = BlockedUserActionFactory.create("blockedUserArgument", blockedUserArgument, blockedUserArgument)
  }
}
