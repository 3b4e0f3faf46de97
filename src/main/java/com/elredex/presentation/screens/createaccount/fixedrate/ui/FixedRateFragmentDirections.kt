package com.elredex.presentation.screens.createaccount.fixedrate.ui

import androidx.appcompat.widget.TerminalNavActionFactory
import actions.SignInNavigation
import com.elredex.presentation.screens.account.accountleverage.ui.BlockedUserNavigation
import com.elredex.presentation.screens.account.accountleverage.ui.LeverageUtils
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import app.graphql.ActionGlobalFragmentMainPage
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor prevents instances. Only the companion factories for the global actions
 * are used.
 */
class FixedRateFragmentDirections private constructor() {
    companion object {
        /**
         * The model defaults to null, so the main page can be opened without arguments.
         */
        fun actionGlobalFragmentMainPage(
            model: MainPageArgumentsModel? = null,
        ): NavDirections = ActionGlobalFragmentMainPage(model)

        fun actionGlobalFragmentSignIn(
            email: String = "",
        ): NavDirections = SignInNavigation.signInAction("email", email, email)

        fun actionGlobalFragmentSpa(
            spaArguments: SpaArgument,
        ): NavDirections = LeverageUtils.wrapSpaArgument("spaArguments", spaArguments, spaArguments)

        /**
         * The splash action takes no arguments, so only the action id is carried.
         */
        fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        fun actionGlobalFragmentTerminal(
            terminalArguments: TerminalArgument,
        ): NavDirections = TerminalNavActionFactory.wrapTerminalArgument("terminalArguments", terminalArguments, terminalArguments)

        fun actionGlobalFragmentUserBlocked(
            blockedUserArgument: BlockedUserArgument,
        ): NavDirections = BlockedUserNavigation.wrapBlockedUserArgument(
            "blockedUserArgument",
            blockedUserArgument,
            blockedUserArgument
        )
    }
}
