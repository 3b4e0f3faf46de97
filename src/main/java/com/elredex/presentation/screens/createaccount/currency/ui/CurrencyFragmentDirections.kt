/*
 * Supplies NavDirections for the global destinations reachable from the currency screen: spa,
 * sign-in, main page, blocked user, terminal and splash. Each factory wraps its argument in the
 * matching action object. The splash route carries no arguments and uses only the action id. The
 * private constructor means callers go through the companion functions.
 */
package com.elredex.presentation.screens.createaccount.currency.ui

import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.graphql.ActionGlobalFragmentMainPage
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R

class CurrencyFragmentDirections private constructor() {
    companion object {
        fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
            SpaNavigationAction(spaArguments)

        /**
         * The default lets callers omit the email, and actionGlobalFragmentMainPage below likewise
         * accepts a null or omitted argument.
         */
        fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
            ActionGlobalFragmentSignIn(email)

        fun actionGlobalFragmentMainPage(mainPageArgumentsModel: MainPageArgumentsModel? = null): NavDirections =
            ActionGlobalFragmentMainPage(mainPageArguments = mainPageArgumentsModel)

        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
            BlockedUserNavigationAction(blockedUserArgument)

        fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
            TerminalNavigationAction(terminalArguments)

        fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)
    }
}
