/*
 * Builds the NavDirections objects for each route the confirm-code screen can navigate to. Routes
 * with a payload wrap it in an action class from app.graphql that carries the argument. Routes
 * without a payload wrap a resource action id in ActionOnlyNavDirections, which supplies an empty
 * argument bundle. The private constructor leaves the companion functions as the only entry
 * points.
 */
package com.elredex.presentation.screens.confirmationcode.ui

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

class ConfirmCodeFragmentDirections private constructor() {
  companion object {
    /**
     * Passing no model opens the main page with a null argumentsModel.
     */
    fun actionGlobalFragmentMainPage(argumentsModel: MainPageArgumentsModel? = null): NavDirections
        = ActionGlobalFragmentMainPage(argumentsModel)

    fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        ActionGlobalFragmentSignIn(email)

    fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        SpaNavigationAction(spaArguments)

    /**
     * Splash takes no arguments, so only the action id is carried.
     */
    fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        TerminalNavigationAction(terminalArguments)

    fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
        BlockedUserNavigationAction(blockedUserArgument)

    /**
     * This and the next two routes carry no data, so the target screens must not require arguments
     * from this navigation.
     */
    fun confirmCodeToAccountSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.confirmCodeToAccountSettings)

    fun confirmCodeToCreateAccountFinal(): NavDirections =
        ActionOnlyNavDirections(R.id.confirmCodeToCreateAccountFinal)

    fun confirmCodeToProfileSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.confirmCodeToProfileSettings)
  }
}
