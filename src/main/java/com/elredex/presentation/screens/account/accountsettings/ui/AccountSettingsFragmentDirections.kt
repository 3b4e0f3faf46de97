/*
 * Builds the NavDirections values, each an action id plus an argument Bundle, for the routes out
 * of the account settings screen. The companion's factories are the entry points: three wrap the
 * local data classes, four forward to NavGraphDirections, one builds ActionGlobalFragmentMainPage,
 * and the splash route uses ActionOnlyNavDirections. Each data class builds its Bundle again on
 * every read of arguments, and stores each value under a key equal to its property name.
 */
package com.elredex.presentation.screens.account.accountsettings.ui

import android.os.Bundle
import android.os.Parcelable
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.elredex.NavGraphDirections
import com.stopwatch.ex.rev.R
import app.graphql.ActionGlobalFragmentMainPage
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way in, and the class itself
 * holds no state.
 */
class AccountSettingsFragmentDirections private constructor() {
    companion object {
        /**
         * A null mainPageArguments, which is the default, is passed unchanged to
         * ActionGlobalFragmentMainPage.
         */
        public fun actionGlobalFragmentMainPage(mainPageArguments: MainPageArgumentsModel? = null):
                NavDirections = ActionGlobalFragmentMainPage(mainPageArguments)

        public fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
                NavGraphDirections.actionGlobalFragmentSignIn(email)

        public fun accountSettingsToAccountLeverage(accountId: String): NavDirections =
                AccountSettingsToAccountLeverage(accountId)

        public fun accountSettingsToChangePassword(changePasswordType: ChangePasswordType): NavDirections =
                AccountSettingsToChangePassword(changePasswordType)

        /**
         * Two routes carry a SpaArgument. This one uses the screen-local action id, while
         * actionGlobalFragmentSpa below uses the graph-wide action from NavGraphDirections.
         */
        public fun accountSettingsToSpa(spaArguments: SpaArgument): NavDirections =
                AccountSettingsToSpa(spaArguments)

        public fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
                NavGraphDirections.actionGlobalFragmentSpa(spaArguments)

        /**
         * No arguments travel with this action, so the returned NavDirections has an empty Bundle.
         */
        public fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        public fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
                NavGraphDirections.actionGlobalFragmentTerminal(terminalArguments)

        public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
                NavGraphDirections.actionGlobalFragmentUserBlocked(blockedUserArgument)
    }

    /**
     * As a data class, two instances with equal changePasswordType compare equal, and every
     * instance shares the same action id.
     */
    public data class AccountSettingsToChangePassword(
        public val changePasswordType: ChangePasswordType
    ) : NavDirections {
        public override val actionId: Int = R.id.accountSettingsToChangePassword

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // The branch depends on the declared class, not on the runtime value. Parcelable
                // is tried first, so a type that implements both interfaces is stored as
                // Parcelable, and a Kotlin enum takes the Serializable branch.
                if (Parcelable::class.java.isAssignableFrom(ChangePasswordType::class.java)) {
                    result.putParcelable("changePasswordType",
                            this.changePasswordType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ChangePasswordType::class.java)) {
                    result.putSerializable("changePasswordType",
                            this.changePasswordType as Serializable)
                } else {
                    // This is thrown only when arguments is read, not when the direction is built,
                    // so an unsupported type fails late.
                    throw UnsupportedOperationException(ChangePasswordType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    public data class AccountSettingsToAccountLeverage(
        public val accountId: String
    ) : NavDirections {
        public override val actionId: Int = R.id.accountSettingsToAccountLeverage

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // A plain String needs no type check.
                result.putString("accountId", this.accountId)
                return result
            }
    }

    public data class AccountSettingsToSpa(
        public val spaArguments: SpaArgument
    ) : NavDirections {
        public override val actionId: Int = R.id.accountSettingsToSpa

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // This uses the same Parcelable-then-Serializable choice as
                // AccountSettingsToChangePassword, under the key spaArguments.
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
}
