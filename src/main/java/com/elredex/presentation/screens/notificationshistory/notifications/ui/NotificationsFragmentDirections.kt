/*
 * Builds the NavDirections that callers hand to a NavController when leaving the notifications
 * screen. It does this through a companion object on a class whose private constructor stops
 * instances from being made. Actions that carry data wrap their argument in a dedicated directions
 * type. The settings and splash actions use ActionOnlyNavDirections, which holds only the action
 * id and no arguments.
 */
package com.elredex.presentation.screens.notificationshistory.notifications.ui

import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import app.graphql.ActionGlobalFragmentMainPage
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NotificationsFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        SpaNavigationAction(spaArguments)

    /**
     * The email defaults to an empty string, so sign-in can be opened without one, and the value
     * is passed on unchanged.
     */
    public fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        ActionGlobalFragmentSignIn(email)

    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections = BlockedUserNavigationAction(blockedUserArgument)

    public fun notificationsToNotificationSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.notificationsToNotificationSettings)

    public fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    public fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        TerminalNavigationAction(terminalArguments)

    /**
     * The argument defaults to null and is handed to ActionGlobalFragmentMainPage as it is, so the
     * main page may be opened with no model.
     */
    public fun actionGlobalFragmentMainPage(argument: MainPageArgumentsModel? = null): NavDirections
        = ActionGlobalFragmentMainPage(argument)
  }
}
