package com.elredex.presentation.screens.markets.economiccalendar.ui

import androidx.appcompat.widget.n_2
import app.sentry.NavDirectionsFactory
import com.elredex.presentation.screens.account.accountleverage.ui.LeverageDirectionsUtils
import com.elredex.presentation.screens.account.accountleverage.ui.LeverageUtils
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import app.graphql.ActionGlobalFragmentMainPage
import l1.ActionOnlyNavDirections
import l1.NavDirections

/**
 * Holds only factory functions for navigation actions; the private constructor keeps the class
 * from being instantiated.
 */
class EconomicCalendarFragmentDirections private constructor() {

    companion object {
        /**
         * The model defaults to null, so callers can open the main page without passing any
         * arguments.
         */
        fun actionGlobalFragmentMainPage(model: MainPageArgumentsModel? = null): NavDirections =
            ActionGlobalFragmentMainPage(model)

        fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
            NavDirectionsFactory.createWithArgument("email", email, email)

        /**
         * Each key string names the argument the destination reads, so it must match the name
         * declared on that side.
         */
        fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
            LeverageUtils.createWithArgument("spaArguments", spaArguments, spaArguments)

        /**
         * The splash action carries no arguments, so only the action id is needed.
         */
        fun actionGlobalFragmentSplash(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
            n_2.e("terminalArguments", terminalArguments, terminalArguments)

        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
            LeverageDirectionsUtils.createWithArgument("blockedUserArgument", blockedUserArgument, blockedUserArgument)
    }
}
