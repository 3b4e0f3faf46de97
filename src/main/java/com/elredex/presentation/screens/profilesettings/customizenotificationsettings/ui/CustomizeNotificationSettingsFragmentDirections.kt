/*
 * Provides factory functions for leaving the customize notification settings screen through global
 * navigation actions, each returning a NavDirections that a NavController can navigate with.
 * Functions that take an argument pass it into a dedicated action object. The splash route carries
 * only its action id and no arguments.
 */
package com.elredex.presentation.screens.profilesettings.customizenotificationsettings.ui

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

/**
 * The private constructor makes the companion functions the only way to use this class.
 */
class CustomizeNotificationSettingsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
            BlockedUserNavigationAction(blockedUserArgument)

        /**
         * mainPageArgumentsModel defaults to null, so callers can navigate to the main page
         * without supplying arguments.
         */
        fun actionGlobalFragmentMainPage(mainPageArgumentsModel: MainPageArgumentsModel? = null): NavDirections =
            ActionGlobalFragmentMainPage(
                mainPageArgumentsModel
            )

        fun actionGlobalFragmentSplash(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
            TerminalNavigationAction(terminalArguments)

        fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
            SpaNavigationAction(spaArguments)

        fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
            ActionGlobalFragmentSignIn(email)
    }
}
