/*
 * Builds the NavDirections that navigation needs for each global destination. Each factory except
 * splash wraps its argument in an action object from app.graphql; splash takes no arguments and
 * passes only its action id. With the private constructor, the companion's factories are the only
 * entry.
 */
package com.elredex

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.graphql.ActionGlobalFragmentMainPage
import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R

/** The nav graph's global actions (written from AccountLeverageFragmentDirections, its caller). */
class NavGraphDirections private constructor() {
    companion object {
        fun actionGlobalFragmentMainPage(mainPageArguments: MainPageArgumentsModel? = null): NavDirections =
            ActionGlobalFragmentMainPage(mainPageArguments)

        fun actionGlobalFragmentSignIn(email: String = ""): NavDirections = ActionGlobalFragmentSignIn(email)

        fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections = SpaNavigationAction(spaArguments)

        /**
         * ActionOnlyNavDirections carries just the action id, with an empty argument bundle.
         */
        fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
            TerminalNavigationAction(terminalArguments)

        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
            BlockedUserNavigationAction(blockedUserArgument)
    }
}
