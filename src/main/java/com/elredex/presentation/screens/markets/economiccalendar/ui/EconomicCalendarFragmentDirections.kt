/*
 * Builds the navigation directions this screen can hand to a NavController. Each companion factory
 * wraps its argument in a NavDirections object, and the splash target takes no argument, so it
 * uses only a bare action id.
 */
package com.elredex.presentation.screens.markets.economiccalendar.ui

import app.graphql.TerminalNavigationAction
import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import app.graphql.ActionGlobalFragmentMainPage
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor makes the companion factories the only entry point; no instance is ever
 * created.
 */
class EconomicCalendarFragmentDirections private constructor() {

    companion object {
        /**
         * The model may be left out, in which case null is passed on to the main-page action.
         */
        fun actionGlobalFragmentMainPage(model: MainPageArgumentsModel? = null): NavDirections =
            ActionGlobalFragmentMainPage(model)

        fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
            ActionGlobalFragmentSignIn(email)

        fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
            SpaNavigationAction(spaArguments)

        /**
         * ActionOnlyNavDirections carries only the action id and an empty argument bundle.
         */
        fun actionGlobalFragmentSplash(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
            TerminalNavigationAction(terminalArguments)

        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
            BlockedUserNavigationAction(blockedUserArgument)
    }
}
