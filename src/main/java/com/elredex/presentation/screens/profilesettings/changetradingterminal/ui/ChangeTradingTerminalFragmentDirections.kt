/*
 * Builds the navigation targets this screen can reach through global actions, each returned as
 * NavDirections for a NavController. The sign-in, main page, SPA, terminal and blocked-user
 * targets wrap their argument in an action object, while the splash target carries only an action
 * id. The private constructor leaves the companion as the only way in.
 */
package com.elredex.presentation.screens.profilesettings.changetradingterminal.ui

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

class ChangeTradingTerminalFragmentDirections private constructor() {
    companion object {
        /**
         * The email defaults to an empty string and the main-page argument to null, so callers may
         * navigate to these targets without data.
         */
        fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
            ActionGlobalFragmentSignIn(email)

        fun actionGlobalFragmentMainPage(mainPageArgumentsModel: MainPageArgumentsModel? = null): NavDirections =
            ActionGlobalFragmentMainPage(mainPageArgumentsModel)

        fun actionGlobalFragmentSpa(spaArgument: SpaArgument): NavDirections =
            SpaNavigationAction(spaArgument)

        /**
         * ActionOnlyNavDirections holds just the action id and supplies an empty argument bundle.
         */
        fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(
            R.id
                .action_global_fragment_splash
        )

        fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
            TerminalNavigationAction(terminalArguments)

        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
            BlockedUserNavigationAction(blockedUserArgument)
    }
}
