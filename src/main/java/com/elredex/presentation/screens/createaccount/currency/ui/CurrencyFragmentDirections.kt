package com.elredex.presentation.screens.createaccount.currency.ui

import androidx.appcompat.widget.n_2
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.graphql.ActionGlobalFragmentMainPage
import app.sentry.SentryIntegration
import com.elredex.presentation.screens.account.accountleverage.ui.ComponentRegistrar
import com.elredex.presentation.screens.account.accountleverage.ui.LeverageUtils
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R

/**
 * Global navigation actions available from the currency screen. The private constructor leaves
 * only the companion functions usable.
 */
class CurrencyFragmentDirections private constructor() {
    companion object {
        fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
            LeverageUtils.actionGlobalFragmentSpa("spaArguments", spaArguments, spaArguments)

        fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
            SentryIntegration.actionGlobalFragmentSignIn("email", email, email)

        /**
         * The main page can be opened with no argument model, which is the default.
         */
        fun actionGlobalFragmentMainPage(mainPageArgumentsModel: MainPageArgumentsModel? = null): NavDirections =
            ActionGlobalFragmentMainPage(mainPageArgumentsModel = mainPageArgumentsModel)

        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
            ComponentRegistrar
                .actionGlobalFragmentUserBlocked(
                    "blockedUserArgument",
                    blockedUserArgument,
                    blockedUserArgument,
                )

        /**
         * Like the other actions with arguments, this passes the key name followed by the value.
         */
        fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
            n_2.e("terminalArguments", terminalArguments, terminalArguments)

        /**
         * Splash takes no arguments, so the bare action id is enough.
         */
        fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)
    }
}
