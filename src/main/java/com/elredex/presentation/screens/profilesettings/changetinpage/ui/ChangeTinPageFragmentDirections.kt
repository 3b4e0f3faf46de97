package com.elredex.presentation.screens.profilesettings.changetinpage.ui

import app.graphql.ActionGlobalFragmentMainPage
import androidx.appcompat.widget.n_2
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.account.accountleverage.ui.BlockedUserDirectionsFactory
import com.elredex.presentation.screens.account.accountleverage.ui.SpaDirectionsFactory
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import directions.SignInDirectionsFactory

/**
 * The private constructor leaves only the companion factories. Each one builds a global action, so
 * it works from this screen without a local action.
 */
class ChangeTinPageFragmentDirections private constructor() {
    companion object {
        fun actionGlobalFragmentMainPage(mainPageArgument: MainPageArgumentsModel? = null): NavDirections =
                ActionGlobalFragmentMainPage(mainPageArgument)

        /**
         * With no email given, an empty string is passed.
         */
        fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
                SignInDirectionsFactory.create("email", email, email)

        fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
                SpaDirectionsFactory.create("spaArguments", spaArguments, spaArguments)

        /**
         * Splash takes no arguments, so only the action id is carried.
         */
        fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        /**
         * The string given to each factory matches its parameter name.
         */
        fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
                n_2.e("terminalArguments", terminalArguments, terminalArguments)

        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
                BlockedUserDirectionsFactory.create("blockedUserArgument", blockedUserArgument, blockedUserArgument)
    }
}
