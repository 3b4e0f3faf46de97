/*
 * Lists the navigation targets reachable from this screen, all of them global actions: main page,
 * sign in, spa, splash, terminal and blocked user. The class cannot be instantiated; callers use
 * the companion functions, each of which returns a NavDirections to hand to a NavController.
 * Splash carries only its action id, while the others wrap their argument in an action class from
 * app.graphql.
 */
package com.elredex.presentation.screens.profilesettings.changetinpage.ui

import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import app.graphql.ActionGlobalFragmentMainPage
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R

class ChangeTinPageFragmentDirections private constructor() {
    companion object {
        /**
         * Main page and sign in declare defaults, so both can be called with no arguments.
         */
        fun actionGlobalFragmentMainPage(mainPageArgument: MainPageArgumentsModel? = null): NavDirections =
                ActionGlobalFragmentMainPage(mainPageArgument)

        fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
                ActionGlobalFragmentSignIn(email)

        fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
                SpaNavigationAction(spaArguments)

        fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
                TerminalNavigationAction(terminalArguments)

        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
                BlockedUserNavigationAction(blockedUserArgument)
    }
}
