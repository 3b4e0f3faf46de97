/*
 * Builds the NavDirections that the bonuses screen can start: one local action to the spa screen
 * and several global actions. Most of the global helpers pass their arguments through to
 * NavGraphDirections or ActionGlobalFragmentMainPage. The splash helper builds an
 * ActionOnlyNavDirections from its id alone, with no arguments. The private constructor leaves the
 * companion functions as the only way to get these directions.
 */
package com.elredex.presentation.screens.bonuses.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.elredex.NavGraphDirections
import com.stopwatch.ex.rev.R
import app.graphql.ActionGlobalFragmentMainPage
import java.io.Serializable

class BonusesFragmentDirections private constructor() {
    /**
     * Pairs the bonusesToSpa action id with a bundle that holds one SpaArgument under the key
     * "spaArguments".
     */
    public data class BonusesToSpa(
        public val spaArguments: SpaArgument
    ) : NavDirections {
        public override val actionId: Int = R.id.bonusesToSpa

        /**
         * The suppression only lets the casts compile; which branch runs is decided at runtime by
         * the class checks below.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // The checks run on the SpaArgument class, Parcelable first, so a type that
                // implements both interfaces is stored as Parcelable. A type that implements
                // neither makes reading arguments throw UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java)) {
                    result.putParcelable("spaArguments", this.spaArguments as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SpaArgument::class.java)) {
                    result.putSerializable("spaArguments", this.spaArguments as Serializable)
                } else {
                    throw UnsupportedOperationException(SpaArgument::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    public companion object {
        /**
         * mainPageArgumentsModel defaults to null, so callers can navigate to the main page
         * without building a model.
         */
        public fun actionGlobalFragmentMainPage(mainPageArgumentsModel: MainPageArgumentsModel? =
                null): NavDirections = ActionGlobalFragmentMainPage(mainPageArgumentsModel)

        public fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
                NavGraphDirections.actionGlobalFragmentSignIn(email)

        public fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument):
                NavDirections = NavGraphDirections.actionGlobalFragmentTerminal(terminalArguments)

        public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
                NavDirections = NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)

        public fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
                NavGraphDirections.actionGlobalFragmentSpa(spaArguments)

        public fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        /**
         * This local action is separate from actionGlobalFragmentSpa: both take a SpaArgument, but
         * this one uses the bonusesToSpa action id.
         */
        public fun bonusesToSpa(spaArguments: SpaArgument): NavDirections = BonusesToSpa(spaArguments)
    }
}
