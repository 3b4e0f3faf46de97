package com.elredex.presentation.screens.blockeduser.ui

import androidx.appcompat.widget.n_2
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.account.accountleverage.ui.ActionGlobalFragmentUserBlocked
import com.elredex.presentation.screens.account.accountleverage.ui.SpaNavActionFactory
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import app.graphql.ActionGlobalFragmentMainPage
import signin.ActionGlobalFragmentSignIn

/**
 * The private constructor leaves only the companion factories, and each one returns a
 * NavDirections for a single action.
 */
class BlockedUserFragmentDirections private constructor() {
    companion object {
        fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
            n_2.e("terminalArguments", terminalArguments, terminalArguments)

        fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
            SpaNavActionFactory.create("spaArguments", spaArguments, spaArguments)

        fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
            ActionGlobalFragmentSignIn.create("email", email, email)

        /**
         * The key "blockedUserArgument" must match the key BlockedUserFragmentArgs reads, or
         * fromBundle throws as if the argument were missing.
         */
        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
            ActionGlobalFragmentUserBlocked.create("blockedUserArgument", blockedUserArgument, blockedUserArgument)

        /**
         * Splash and blockedUserToWelcomePage carry no arguments, only an action id.
         */
        fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        fun actionGlobalFragmentMainPage(mainPageArguments: MainPageArgumentsModel? = null): NavDirections =
            ActionGlobalFragmentMainPage(mainPageArguments)

        fun blockedUserToWelcomePage(): NavDirections = ActionOnlyNavDirections(R.id.blockedUserToWelcomePage)

    }
}
