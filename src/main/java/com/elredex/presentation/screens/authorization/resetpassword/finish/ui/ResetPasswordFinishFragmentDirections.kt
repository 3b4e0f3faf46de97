/*
 * Builds the NavDirections for leaving this screen: one local action to sign in that carries an
 * email, plus global actions to sign in, the spa, terminal, blocked-user, splash and main-page
 * screens. The private constructor stops instantiation, so callers use the companion factories.
 * Six of the seven factories wrap their argument in a NavDirections type; the splash one carries
 * none.
 */
package com.elredex.presentation.screens.authorization.resetpassword.finish.ui

import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import app.graphql.ActionGlobalFragmentMainPage

class ResetPasswordFinishFragmentDirections private constructor() {
    data class ResetPasswordFinishToSignIn(
        val email: String = ""
    ) : NavDirections {
        /**
         * Navigation resolves this id against the navigation graph to find the sign-in
         * destination.
         */
        override val actionId: Int = R.id.resetPasswordFinishToSignIn

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments, holding the email under the
                // key "email"; since it is rebuilt each time, changes made to a returned Bundle
                // are not kept.
                val result = Bundle()
                result.putString("email", this.email)
                return result
            }
    }

    companion object {
        fun resetPasswordFinishToSignIn(email: String = ""): NavDirections =
            ResetPasswordFinishToSignIn(email)

        fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
            ActionGlobalFragmentSignIn(email)

        fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
            SpaNavigationAction(spaArguments)

        fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument):
                NavDirections = TerminalNavigationAction(terminalArguments)

        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
                NavDirections = BlockedUserNavigationAction(blockedUserArgument)

        /**
         * ActionOnlyNavDirections carries only the action id and an empty argument bundle.
         */
        fun actionGlobalFragmentSplash(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        /**
         * mainPageArguments defaults to null, so the main page can be opened without any
         * arguments.
         */
        fun actionGlobalFragmentMainPage(mainPageArguments: MainPageArgumentsModel? = null):
                NavDirections = ActionGlobalFragmentMainPage(mainPageArguments)
    }
}
