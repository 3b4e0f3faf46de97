/*
 * Gathers the global navigation destinations reachable from the legal documents screen as
 * companion factory functions behind a private constructor. Each function returns a NavDirections
 * object for navigation.
 */
package com.elredex.presentation.screens.profilesettings.legaldocuments.ui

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

class LegalDocumentsFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries only the action id with an empty arguments bundle, because
     * the splash destination takes no argument.
     */
    public fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    /**
     * The model may be omitted. It then defaults to null and is passed to
     * ActionGlobalFragmentMainPage unchanged.
     */
    public fun actionGlobalFragmentMainPage(model: MainPageArgumentsModel? = null):
        NavDirections = ActionGlobalFragmentMainPage(model)

    // The shared helpers take the argument name, the value to check and the value to pass on.
    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections = BlockedUserNavigationAction(blockedUserArgument)

    public fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        ActionGlobalFragmentSignIn(email)

    /**
     * The spa and terminal directions require their argument object and have no default.
     */
    public fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        SpaNavigationAction(spaArguments)

    public fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        TerminalNavigationAction(terminalArguments)
  }
}
