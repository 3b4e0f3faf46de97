/*
 * Builds the navigation directions used from the login screen: companion factories return
 * NavDirections values that a navigation controller can consume. Actions without arguments wrap an
 * action id in ActionOnlyNavDirections, so their argument bundle is empty. Actions with arguments
 * are objects whose arguments getter packs the value into a fresh Bundle under a fixed key each
 * time it is read. It picks Parcelable or Serializable storage by checking the argument's declared
 * class at run time.
 */
package com.elredex.presentation.screens.authorization.login.ui

import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import app.graphql.ActionGlobalFragmentMainPage
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way in; no instance of the
 * outer class is ever created.
 */
class LoginFragmentDirections private constructor() {

    /**
     * Each factory builds a new NavDirections on each call. The main page factories default their
     * argument to null, so callers may navigate there without passing any arguments.
     */
    companion object {

        fun actionGlobalFragmentSplash(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        fun actionGlobalFragmentMainPage(mainPageArguments: MainPageArgumentsModel? = null): NavDirections =
            ActionGlobalFragmentMainPage(mainPageArguments)

        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
            BlockedUserNavigationAction(blockedUserArgument)

        fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
            TerminalNavigationAction(terminalArguments)

        fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
            SpaNavigationAction(spaArguments)

        fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
            ActionGlobalFragmentSignIn(email)

        fun loginToMarketTradingViewScreen(): NavDirections =
            ActionOnlyNavDirections(R.id.loginToMarketTradingViewScreen)

        fun loginToAdditionalScreen(additionalScreenType: AdditionalScreenType): NavDirections =
            LoginToAdditionalScreen(additionalScreenType)

        fun loginToMainPage(mainPageArguments: MainPageArgumentsModel? = null): NavDirections =
                LoginToMainPage(mainPageArguments)

        fun loginToWelcomePage(): NavDirections =
            ActionOnlyNavDirections(R.id.loginToWelcomePage)

        fun loginToRequestPushPermissionsScreen(): NavDirections =
            ActionOnlyNavDirections(R.id.loginToRequestPushPermissionsScreen)
    }

    /**
     * Carries one required screen type. As a data class, two instances with equal types compare
     * equal, and every instance reports the same actionId.
     */
    data class LoginToAdditionalScreen(
        val additionalScreenType: AdditionalScreenType
    ) : NavDirections {
        override val actionId = R.id.loginToAdditionalScreen

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is made on the declared class, not on the value, so the same branch is
                // taken on every read. If AdditionalScreenType is an enum, it fails the Parcelable
                // test and, since Java enums implement Serializable, is stored through
                // putSerializable.
                if (Parcelable::class.java.isAssignableFrom(AdditionalScreenType::class.java)) {
                    result.putParcelable("additionalScreenType", this.additionalScreenType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AdditionalScreenType::class.java)) {
                    result.putSerializable("additionalScreenType", this.additionalScreenType as Serializable)
                } else {
                    // Reached only when the type is neither Parcelable nor Serializable, so
                    // reading arguments throws instead of returning a bundle.
                    throw UnsupportedOperationException(
                        AdditionalScreenType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * Same shape as LoginToAdditionalScreen, except that the argument is optional and defaults to
     * null.
     */
    data class LoginToMainPage(
        val mainPageArguments: MainPageArgumentsModel? = null
    ) : NavDirections {
        override val actionId = R.id.loginToMainPage

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
                    // The nullable cast lets a null mainPageArguments be stored under the key as a
                    // null value.
                    result.putParcelable("mainPageArguments", this.mainPageArguments as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
                    result.putSerializable("mainPageArguments", this.mainPageArguments as Serializable?)
                }
                // There is no throwing branch here: if the type is neither Parcelable nor
                // Serializable, the bundle is returned without the key.
                return result
            }
    }
}
