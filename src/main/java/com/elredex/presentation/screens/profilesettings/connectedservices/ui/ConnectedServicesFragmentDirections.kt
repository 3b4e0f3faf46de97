/*
 * Builds the NavDirections for the global navigation actions reachable from this screen. The
 * private constructor leaves the companion factories as the only way in. Most factories wrap their
 * argument in an action class that carries it to the destination.
 */
package com.elredex.presentation.screens.profilesettings.connectedservices.ui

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

class ConnectedServicesFragmentDirections private constructor() {
    companion object {
        /**
         * args defaults to null, so the main page can be opened without an argument model.
         */
        fun actionGlobalFragmentMainPage(args: MainPageArgumentsModel? = null): NavDirections = ActionGlobalFragmentMainPage(args)
        fun actionGlobalFragmentSignIn(email: String = ""): NavDirections = ActionGlobalFragmentSignIn(email)
        fun actionGlobalFragmentSpa(args: SpaArgument): NavDirections = SpaNavigationAction(args)
        /**
         * Splash takes no arguments, so an ActionOnlyNavDirections holding just the action id is
         * enough.
         */
        fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)
        fun actionGlobalFragmentTerminal(args: TerminalArgument): NavDirections = TerminalNavigationAction(args)
        fun actionGlobalFragmentUserBlocked(args: BlockedUserArgument): NavDirections = BlockedUserNavigationAction(args)
    }
}
