package com.elredex.presentation.screens.profilesettings.customizenotificationsettings.ui

import androidx.appcompat.widget.n_2
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.account.accountleverage.ui.ArgumentDirectionsFactory
import com.elredex.presentation.screens.account.accountleverage.ui.LeverageUtils
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import app.graphql.ActionGlobalFragmentMainPage
import navigation.DirectionsFactory

/**
 * The private constructor leaves only the companion's factory functions, each returning the
 * NavDirections for one global action.
 */
class CustomizeNotificationSettingsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
            ArgumentDirectionsFactory.wrapBlockedUserArgument(
                "blockedUserArgument",
                blockedUserArgument,
                blockedUserArgument
            )

        /**
         * The main-page argument is optional and defaults to null.
         */
        fun actionGlobalFragmentMainPage(mainPageArgumentsModel: MainPageArgumentsModel? = null): NavDirections =
            ActionGlobalFragmentMainPage(
                mainPageArgumentsModel
            )

        /**
         * Splash takes no arguments, so a bare action id is enough.
         */
        fun actionGlobalFragmentSplash(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
            n_2.e(
                "terminalArguments",
                terminalArguments,
                terminalArguments
            )

        fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
            LeverageUtils.wrapSpaArgument(
                "spaArguments",
                spaArguments,
                spaArguments
            )

        /**
         * Email defaults to an empty string when omitted.
         */
        fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
            DirectionsFactory.newTokenRequest("email", email, email)
    }
}
