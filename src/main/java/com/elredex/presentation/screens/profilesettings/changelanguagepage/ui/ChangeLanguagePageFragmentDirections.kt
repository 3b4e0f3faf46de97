/*
 * Builds NavDirections for app-wide destinations reachable from this screen, each factory wrapping
 * its arguments in an action object the Navigation component can follow. The main page and sign-in
 * factories have default arguments. Splash carries no arguments and needs only the global splash
 * action id.
 */
package com.elredex.presentation.screens.profilesettings.changelanguagepage.ui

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

/**
 * The private constructor leaves the companion factories as the only way in.
 */
class ChangeLanguagePageFragmentDirections private constructor() {
  companion object {
    /**
     * Called without an argument, it passes null into ActionGlobalFragmentMainPage.
     */
    fun actionGlobalFragmentMainPage(mainPageArgument: MainPageArgumentsModel? =
        null): NavDirections = ActionGlobalFragmentMainPage(mainPageArgument)

    // The factories take the argument's name for their null check, then the argument itself
    fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        TerminalNavigationAction(terminalArguments)

    fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        SpaNavigationAction(spaArguments)

    fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        ActionGlobalFragmentSignIn(email)

    /**
     * With nothing to carry, ActionOnlyNavDirections holding just the action id is enough.
     */
    fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
        BlockedUserNavigationAction(blockedUserArgument)
  }
}
