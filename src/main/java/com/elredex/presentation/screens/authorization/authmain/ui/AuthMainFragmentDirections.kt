/*
 * Builds the NavDirections for each navigation the auth main screen can start. Each nested data
 * class pairs a fixed action id from R.id with a Bundle that holds its single argument, and the
 * companion offers one factory per local action plus several global actions. Callers pass the
 * returned NavDirections to navigation. The destination then reads each argument by the same key,
 * for example AuthMainFragmentArgs.fromBundle reads "authMainType". Each arguments property is a
 * getter, so every read builds a new Bundle from the current field.
 */
package com.elredex.presentation.screens.authorization.authmain.ui

import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthMainType
import com.elredex.presentation.screens.authorization.linksocialnetwork.ui.model.LinkSocialNetworkPageArguments
import com.elredex.presentation.screens.authorization.registrationaccount.ui.model.RegistrationAccountArguments
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import app.graphql.ActionGlobalFragmentMainPage
import java.io.Serializable

/**
 * The constructor is private, so the class is only reached through its companion factories.
 */
class AuthMainFragmentDirections private constructor() {
    data class AuthMainToCreatePin(
        val createPinType: CreatePinType
    ) : NavDirections {
        /**
         * The action id is fixed per class and does not depend on the argument value.
         */
        override val actionId: Int = R.id.authMainToCreatePin

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Same rule as AuthMainFragmentArgs: Parcelable is preferred, Serializable (which
                // includes enums) is the fallback, and anything else fails.
                if (Parcelable::class.java.isAssignableFrom(CreatePinType::class.java)) {
                    result.putParcelable("createPinType", this.createPinType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CreatePinType::class.java)) {
                    result.putSerializable("createPinType", this.createPinType as Serializable)
                } else {
                    // This failure surfaces only when arguments is read, not when the direction is
                    // constructed.
                    throw UnsupportedOperationException(CreatePinType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Navigates from the auth main screen to itself with a different AuthMainType. The destination
     * reads the value back through AuthMainFragmentArgs under the key "authMainType".
     */
    data class AuthMainToAuthMain(
        val authMainType: AuthMainType
    ) : NavDirections {
        override val actionId: Int = R.id.authMainToAuthMain

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AuthMainType::class.java)) {
                    result.putParcelable("authMainType", this.authMainType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AuthMainType::class.java)) {
                    result.putSerializable("authMainType", this.authMainType as Serializable)
                } else {
                    throw UnsupportedOperationException(AuthMainType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The email has a default, so callers may omit it. The key is still written on every read, so
     * the destination always finds "email".
     */
    data class AuthMainToSignIn(
        val email: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.authMainToSignIn

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A String needs no runtime type check, so it is stored directly with putString.
                result.putString("email", this.email)
                return result
            }
    }

    /**
     * Follows the same Parcelable-then-Serializable pattern under the key
     * "registrationAccountArguments".
     */
    data class AuthMainToRegistrationAccount(
        val registrationAccountArguments: RegistrationAccountArguments
    ) : NavDirections {
        override val actionId: Int = R.id.authMainToRegistrationAccount

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(RegistrationAccountArguments::class.java)) {
                    result.putParcelable("registrationAccountArguments",
                        this.registrationAccountArguments as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RegistrationAccountArguments::class.java)) {
                    result.putSerializable("registrationAccountArguments",
                        this.registrationAccountArguments as Serializable)
                } else {
                    throw UnsupportedOperationException(RegistrationAccountArguments::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Follows the same pattern under the key "linkSocialNetworkPageArguments".
     */
    data class AuthMainToLinkSocialNetwork(
        val linkSocialNetworkPageArguments: LinkSocialNetworkPageArguments
    ) : NavDirections {
        override val actionId: Int = R.id.authMainToLinkSocialNetwork

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LinkSocialNetworkPageArguments::class.java)) {
                    result.putParcelable("linkSocialNetworkPageArguments",
                        this.linkSocialNetworkPageArguments as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LinkSocialNetworkPageArguments::class.java)) {
                    result.putSerializable("linkSocialNetworkPageArguments",
                        this.linkSocialNetworkPageArguments as Serializable)
                } else {
                    throw UnsupportedOperationException(LinkSocialNetworkPageArguments::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Every factory returns NavDirections, so callers do not depend on the concrete direction
     * class.
     */
    companion object {
        /**
         * The global actions with an argument are built from classes in app.graphql rather than
         * from the nested classes here.
         */
        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
                NavDirections = BlockedUserNavigationAction(blockedUserArgument)

        /**
         * The splash action takes no argument, so ActionOnlyNavDirections is used, and its
         * arguments Bundle is empty.
         */
        fun actionGlobalFragmentSplash(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        /**
         * The argument defaults to null, so the main page can be opened without passing any
         * arguments model.
         */
        fun actionGlobalFragmentMainPage(
            mainPageArgumentsModel: MainPageArgumentsModel? = null
        ): NavDirections = ActionGlobalFragmentMainPage(mainPageArgumentsModel)

        /**
         * Sign-in is reachable in two ways: through this global action or through the local
         * authMainToSignIn. Both use the same optional email parameter but different action ids.
         */
        fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
            ActionGlobalFragmentSignIn(email)

        fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
            SpaNavigationAction(spaArguments)

        fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
            TerminalNavigationAction(terminalArguments)

        /**
         * The local factories only wrap their argument in the matching nested class. The Bundle is
         * built later, when navigation reads arguments.
         */
        fun authMainToCreatePin(createPinType: CreatePinType): NavDirections =
            AuthMainToCreatePin(createPinType)

        fun authMainToAuthMain(authMainType: AuthMainType): NavDirections =
            AuthMainToAuthMain(authMainType)

        fun authMainToSignIn(email: String = ""): NavDirections = AuthMainToSignIn(email)

        fun authMainToRegistrationAccount(
            registrationAccountArguments: RegistrationAccountArguments
        ): NavDirections = AuthMainToRegistrationAccount(registrationAccountArguments)

        fun authMainToLinkSocialNetwork(
            linkSocialNetworkPageArguments: LinkSocialNetworkPageArguments
        ): NavDirections = AuthMainToLinkSocialNetwork(linkSocialNetworkPageArguments)
    }
}
