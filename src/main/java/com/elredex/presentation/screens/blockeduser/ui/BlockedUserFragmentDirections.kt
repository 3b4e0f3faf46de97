/*
 * Gathers the navigation targets that the blocked-user screen can reach, each returned as a
 * NavDirections for the navigate extension. Targets that carry arguments wrap them in action
 * classes from app.graphql. Targets without arguments use ActionOnlyNavDirections with a resource
 * id from the navigation graph. The private constructor leaves the companion functions as the only
 * entry point.
 */
package com.elredex.presentation.screens.blockeduser.ui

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

class BlockedUserFragmentDirections private constructor() {
    companion object {
        fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
            TerminalNavigationAction(terminalArguments)

        fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
            SpaNavigationAction(spaArguments)

        /**
         * Calling this with no argument passes an empty email to the sign-in action.
         */
        fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
            ActionGlobalFragmentSignIn(email)

        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
            BlockedUserNavigationAction(blockedUserArgument)

        fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        /**
         * Defaults to null, so the main page can be opened with no argument model.
         */
        fun actionGlobalFragmentMainPage(mainPageArguments: MainPageArgumentsModel? = null): NavDirections =
            ActionGlobalFragmentMainPage(mainPageArguments)

        /**
         * Navigates only by action id and passes no arguments.
         */
        fun blockedUserToWelcomePage(): NavDirections = ActionOnlyNavDirections(R.id.blockedUserToWelcomePage)

    }
}
