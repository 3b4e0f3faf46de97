package com.elredex.presentation.screens.authorization.resetpassword.email.ui

import androidx.appcompat.widget.n_2
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.account.accountleverage.ui.LeverageNavHelper
import com.elredex.presentation.screens.account.accountleverage.ui.LeverageUtils
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import app.graphql.ActionGlobalFragmentMainPage
import navhelpers.NavArgsHelper

/**
 * Not instantiable; the companion only builds global actions reachable from this screen.
 */
class ResetPasswordEmailFragmentDirections private constructor() {
  companion object {
    fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        LeverageUtils.spaDirections("spaArguments", spaArguments, spaArguments)

    fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        n_2.e("terminalArguments", terminalArguments, terminalArguments)

    /**
     * Null means the main page opens without arguments.
     */
    fun actionGlobalFragmentMainPage(arguments: MainPageArgumentsModel? = null): NavDirections =
        ActionGlobalFragmentMainPage(arguments)

    /**
     * The default empty email opens sign-in with an empty email argument.
     */
    fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        NavArgsHelper.signInDirections("email", email, email)

    /**
     * Carries only the action id, with no arguments.
     */
    fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)


    fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
        LeverageNavHelper.blockedUserDirections("blockedUserArgument", blockedUserArgument, blockedUserArgument)

    /**
     * Action id only; the next reset step takes no arguments from here.
     */
    fun resetEmailToResetFinish(): NavDirections = ActionOnlyNavDirections(R.id.resetEmailToResetFinish)
  }
}
