/*
 * Builds NavDirections for the global destinations reachable from the update-app screen: blocked
 * user, sign-in, main page, splash, terminal and SPA. Each factory wraps its argument in the
 * matching action object. Splash takes no argument and uses ActionOnlyNavDirections with the
 * global splash action id.
 */
package com.elredex.presentation.screens.updateapp.ui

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

/**
 * With a private constructor, the class cannot be created and is used only through its companion
 * functions.
 */
class UpdateAppFragmentDirections private constructor() {
    companion object {
        fun actionGlobalFragmentUserBlocked(
            blockedUserArgument: BlockedUserArgument
        ): NavDirections = BlockedUserNavigationAction(blockedUserArgument)

        /**
         * Callers may omit email, and the sign-in action then receives an empty string.
         */
        fun actionGlobalFragmentSignIn(
            email: String = ""
        ): NavDirections = ActionGlobalFragmentSignIn(email)

        /**
         * When called with no model, null is passed on to the main page action.
         */
        fun actionGlobalFragmentMainPage(
            model: MainPageArgumentsModel? = null
        ): NavDirections = ActionGlobalFragmentMainPage(model)

        fun actionGlobalFragmentSplash(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        fun actionGlobalFragmentTerminal(
            terminalArguments: TerminalArgument
        ): NavDirections = TerminalNavigationAction(terminalArguments)

        fun actionGlobalFragmentSpa(
            spaArguments: SpaArgument
        ): NavDirections = SpaNavigationAction(spaArguments)
    }
}
