/*
 * Builds the navigation directions that lead out of SpaFragment. Three nested data classes pair an
 * action ID with their arguments, and each builds a new Bundle every time arguments is read. The
 * companion's factories return these classes, shared action types from app.graphql, or
 * ActionOnlyNavDirections for routes that carry no arguments. The private constructor means the
 * class is used only through its companion and nested classes.
 */
package com.elredex.presentation.screens.spa.ui

import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.graphql.ActionGlobalFragmentMainPage
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountMainArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import java.io.Serializable

/**
Directions for [SpaFragment]
 */
class SpaFragmentDirections private constructor() {

    /**
    Direction to [SpaFragment]'s action
     */
    data class SpaToMainPage(
        val mainPageArguments: MainPageArgumentsModel? = null
    ) : NavDirections {
        /**
         * Computed on each access rather than stored. A null mainPageArguments is still put under
         * its key, as a null entry.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable wins when the model implements both interfaces; the nullable casts
                // let a null argument pass through without failing.
                if (Parcelable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
                    result.putParcelable("mainPageArguments", this.mainPageArguments as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
                    result.putSerializable("mainPageArguments", this.mainPageArguments as Serializable?)
                }
                return result
            }
        /**
         * Evaluated once per instance. NavController uses this ID together with arguments to find
         * the matching action in the navigation graph.
         */
        override val actionId: Int = R.id.spaToMainPage
    }

    /**
     * Direction to [SpaFragment]'s action
     */
    data class SpaToCreateAccountMain(
        val createAccountMainArguments: CreateAccountMainArgument
    ) : NavDirections {
        /**
         * The argument is non-null and has no default, so it is always written to the bundle.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CreateAccountMainArgument::class.java)) {
                    result.putParcelable("createAccountMainArguments", this.createAccountMainArguments as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CreateAccountMainArgument::class.java)) {
                    result.putSerializable("createAccountMainArguments", this.createAccountMainArguments as Serializable)
                } else {
                    // Reached only if CreateAccountMainArgument implements neither interface.
                    // Because arguments is a getter, the exception surfaces when arguments is
                    // read, not when the direction is created.
                    throw UnsupportedOperationException(CreateAccountMainArgument::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
        override val actionId: Int = R.id.spaToCreateAccountMain
    }


    /**
     * Direction to [SpaFragment]'s action
     */

    data class SpaToAccountSettingsLeverage(
        val accountId: String
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A plain String needs no interface check, so it is written directly under
                // "accountId".
                result.putString("accountId", this.accountId)
                return result
            }
        override val actionId: Int = R.id.spaToAccountSettingsLeverage
    }

    /**
     * Every factory returns NavDirections, so the caller does not depend on which kind of
     * direction it gets: a nested class here, an app.graphql action, or ActionOnlyNavDirections.
     * The welcome, splash and personal-data routes carry no arguments. actionGlobalFragmentSignIn
     * defaults initEmail to an empty string, and both main-page factories default their model to
     * null.
     */
    companion object {

        /**
        Direction to [SpaFragment]'s action
         */
        fun actionGlobalFragmentSignIn(initEmail: String = ""): NavDirections =
            ActionGlobalFragmentSignIn(initEmail)

        /**
        Direction to [SpaFragment]'s action
         */
        fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections {
            // Forwards spaArguments unchanged to SpaNavigationAction, the type used for the global
            // SPA route.
            return SpaNavigationAction(spaArguments)
        }

        /**
        Direction to [SpaFragment]'s action
         */
        fun spaToMainPage(
            mainPageArguments: MainPageArgumentsModel? = null
        ): NavDirections = SpaToMainPage(mainPageArguments)

        /**
         * Direction to [SpaFragment]'s action
         */
        fun actionGlobalFragmentMainPage(
            mainPageArguments: MainPageArgumentsModel? = null
        ): NavDirections = ActionGlobalFragmentMainPage(mainPageArguments)

        /**
        Direction to [SpaFragment]'s action
         */
        fun spaToWelcomePage(): NavDirections =
            ActionOnlyNavDirections(R.id.spaToWelcomePage)

        /**
        Direction to [SpaFragment]'s action
         */
        fun spaToCreateAccountMain(
            createAccountMainArguments: CreateAccountMainArgument
        ): NavDirections = SpaToCreateAccountMain(createAccountMainArguments)

        /**
        Direction to [SpaFragment]'s action
         */
        fun actionGlobalFragmentSplash(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        /**
        Direction to [SpaFragment]'s action
         */
        fun actionGlobalFragmentTerminal(
            terminalArguments: TerminalArgument
        ): NavDirections = TerminalNavigationAction(terminalArguments)

        /**
         * Direction to [SpaFragment]'s action
         */
        fun spaToAccountSettingsLeverage(
            accountId: String
        ): NavDirections = SpaToAccountSettingsLeverage(accountId)

        /**
         * Direction to [SpaFragment]'s action
         */
        fun spaToPersonalDataPage(): NavDirections =
            ActionOnlyNavDirections(R.id.spaToPersonalDataPage)

        /**
        Direction to [SpaFragment]'s action
         */
        fun actionGlobalFragmentUserBlocked(
            blockedUserArgument: BlockedUserArgument
        ): NavDirections = BlockedUserNavigationAction(blockedUserArgument)
    }
}
