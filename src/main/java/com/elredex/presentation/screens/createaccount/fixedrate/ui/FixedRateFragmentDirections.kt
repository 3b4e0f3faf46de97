/*
 * Factory functions for the global navigation actions this screen can trigger, each returning a
 * NavDirections for NavController.navigate. The private constructor leaves the companion object as
 * the only way in.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.ui

import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import app.graphql.ActionGlobalFragmentMainPage
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class FixedRateFragmentDirections private constructor() {
    companion object {
        /**
         * The main-page model is optional and defaults to null.
         */
        fun actionGlobalFragmentMainPage(
            model: MainPageArgumentsModel? = null,
        ): NavDirections = ActionGlobalFragmentMainPage(model)

        fun actionGlobalFragmentSignIn(
            email: String = "",
        ): NavDirections = ActionGlobalFragmentSignIn(email)

        /**
         * Spa, terminal and blocked-user actions require their argument objects and have no
         * defaults.
         */
        fun actionGlobalFragmentSpa(
            spaArguments: SpaArgument,
        ): NavDirections = SpaNavigationAction(spaArguments)

        /**
         * Splash takes no arguments, so only the action id from R is wrapped.
         */
        fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        fun actionGlobalFragmentTerminal(
            terminalArguments: TerminalArgument,
        ): NavDirections = TerminalNavigationAction(terminalArguments)

        fun actionGlobalFragmentUserBlocked(
            blockedUserArgument: BlockedUserArgument,
        ): NavDirections = BlockedUserNavigationAction(blockedUserArgument)
    }
}
