/*
 * Builds navigation directions for the global destinations that can be reached from the country
 * screen. The class cannot be instantiated, and every entry lives in the companion object. The
 * splash entry carries no arguments and uses a plain ActionOnlyNavDirections, while each of the
 * others wraps its argument in its own action type.
 */
package com.elredex.presentation.screens.selectcountrypage.ui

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

class SelectCountryPageFragmentDirections private constructor() {
  companion object {
    fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    fun actionGlobalFragmentTerminal(arguments: TerminalArgument): NavDirections =
        TerminalNavigationAction(arguments)

    /**
     * Without an argument, the sign-in action receives an empty email.
     */
    fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        ActionGlobalFragmentSignIn(email)

    /**
     * The main page argument is optional and is passed on as null when omitted.
     */
    fun actionGlobalFragmentMainPage(arguments: MainPageArgumentsModel? = null): NavDirections =
        ActionGlobalFragmentMainPage(arguments)

    fun actionGlobalFragmentSpa(arguments: SpaArgument): NavDirections =
        SpaNavigationAction(arguments)

    fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
        BlockedUserNavigationAction(blockedUserArgument)
  }
}
