/*
 * Lists the global navigation actions that can be taken from the leverage screen. Each function
 * passes its argument unchanged to the matching NavGraphDirections function and returns the
 * NavDirections it gets back.
 */
package com.elredex.presentation.screens.account.accountleverage.ui

import androidx.navigation.NavDirections
import com.elredex.NavGraphDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class AccountLeverageFragmentDirections private constructor() {
    companion object {
        /**
         * With no argument, null is passed on as the main page argument.
         */
        fun actionGlobalFragmentMainPage(mainPageArgumentsModel: MainPageArgumentsModel? = null):
                NavDirections = NavGraphDirections.actionGlobalFragmentMainPage(mainPageArgumentsModel)

        fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
            NavGraphDirections.actionGlobalFragmentSignIn(email)

        fun actionGlobalFragmentSpa(spa: SpaArgument): NavDirections =
            NavGraphDirections.actionGlobalFragmentSpa(spa)

        /**
         * The splash action takes no arguments.
         */
        fun actionGlobalFragmentSplash(): NavDirections = NavGraphDirections.actionGlobalFragmentSplash()

        fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
            NavGraphDirections.actionGlobalFragmentTerminal(terminalArguments)

        fun actionGlobalFragmentUserBlocked(blockUserArgument: BlockedUserArgument): NavDirections =
            NavGraphDirections.actionGlobalFragmentUserBlocked(blockUserArgument)
    }
}
