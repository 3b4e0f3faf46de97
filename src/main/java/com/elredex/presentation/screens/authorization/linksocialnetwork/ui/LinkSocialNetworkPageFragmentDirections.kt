/*
 * Builds the navigation targets reachable from the link-social-network screen. Each public factory
 * in the companion returns a NavDirections that pairs an action id with a Bundle of that action's
 * arguments. Actions without arguments use ActionOnlyNavDirections. The rest are small data
 * classes whose arguments getter packs their single field under a fixed key. That bundle is
 * rebuilt each time arguments is read, preferring Parcelable over Serializable storage by a
 * run-time class check and throwing UnsupportedOperationException if the type is neither. The
 * outer class has a private constructor, so only its companion is used.
 */
package com.elredex.presentation.screens.authorization.linksocialnetwork.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import java.io.Serializable

class LinkSocialNetworkPageFragmentDirections private constructor() {
    /**
     * Private, so callers obtain it only through actionGlobalFragmentUserBlocked, typed as
     * NavDirections; as a data class, two instances with equal arguments are equal.
     */
    private data class ActionGlobalFragmentUserBlocked(
        val blockedUserArgument: BlockedUserArgument
    ) : NavDirections {
        /**
         * The action id is fixed per class, and the bundle key written below is the name the
         * receiving side must use to read the value back.
         */
        override val actionId: Int = R.id.action_global_fragment_user_blocked

        override val arguments: Bundle
            /**
             * The SuppressLint annotation only silences a lint check on this getter and has no
             * run-time effect.
             */
            @SuppressLint("SyntheticAccessor")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(BlockedUserArgument::class.java)) {
                    result.putParcelable("blockedUserArgument", this.blockedUserArgument as
                            Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BlockedUserArgument::class.java)) {
                    result.putSerializable("blockedUserArgument", this.blockedUserArgument as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(BlockedUserArgument::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Follows the same pattern as the blocked-user action. The field and bundle key are
     * spaArguments, while the type is SpaArgument.
     */
    private data class ActionGlobalFragmentSpa(
        val spaArguments: SpaArgument
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_fragment_spa

        override val arguments: Bundle
            @SuppressLint("SyntheticAccessor")
            get() {
                val result = Bundle()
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

    /**
     * Same pattern again, with the key terminalArguments for a TerminalArgument value.
     */
    private data class ActionGlobalFragmentTerminal(
        val terminalArguments: TerminalArgument
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_fragment_terminal

        override val arguments: Bundle
            @SuppressLint("SyntheticAccessor")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
                    result.putParcelable("terminalArguments", this.terminalArguments as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TerminalArgument::class.java)) {
                    result.putSerializable("terminalArguments", this.terminalArguments as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(TerminalArgument::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * params is optional, and the getter writes the key even when it is null, because the casts
     * target nullable types.
     */
    private data class ActionGlobalFragmentMainPage(
        val params: MainPageArgumentsModel? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_fragment_main_page

        override val arguments: Bundle
            @SuppressLint("SyntheticAccessor")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
                    // For actionGlobalFragmentMainPage() called with no argument, this puts a
                    // "params" entry that exists but holds null.
                    result.putParcelable("params", this.params as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
                    result.putSerializable("params", this.params as Serializable?)
                } else {
                    throw UnsupportedOperationException(MainPageArgumentsModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The only argument is a String, so no type check is needed and putString stores it directly;
     * when the caller omits email, the default value is stored.
     */
    private data class ActionGlobalFragmentSignIn(
        val email: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_fragment_sign_in

        override val arguments: Bundle
            @SuppressLint("SyntheticAccessor")
            get() {
                val result = Bundle()
                result.putString("email", this.email)
                return result
            }
    }

    /**
     * Unlike the other argument-carrying actions, this class is public, so callers can build it
     * directly or read createPinType back from it.
     */
    data class LinkSocialNetworkToCreatePin(
        val createPinType: CreatePinType
    ) : NavDirections {
        override val actionId: Int = R.id.linkSocialNetworkToCreatePin

        override val arguments: Bundle
            @SuppressLint("SyntheticAccessor")
            get() {
                val result = Bundle()
                // An enum that does not implement Parcelable is still Serializable through
                // java.lang.Enum, so it takes the second branch.
                if (Parcelable::class.java.isAssignableFrom(CreatePinType::class.java)) {
                    result.putParcelable("createPinType", this.createPinType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CreatePinType::class.java)) {
                    result.putSerializable("createPinType", this.createPinType as Serializable)
                } else {
                    throw UnsupportedOperationException(CreatePinType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * The splash and reset-password-email actions carry no arguments, so
         * ActionOnlyNavDirections with only the id is enough and its bundle is empty.
         */
        public fun actionGlobalFragmentSplash(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument,
                ): NavDirections = ActionGlobalFragmentUserBlocked(blockedUserArgument)

        public fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
                ActionGlobalFragmentSpa(spaArguments)

        public fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections
                = ActionGlobalFragmentTerminal(terminalArguments)

        /**
         * The null default lets a caller open the main page without passing a model.
         */
        public fun actionGlobalFragmentMainPage(params: MainPageArgumentsModel? = null): NavDirections
                = ActionGlobalFragmentMainPage(params)

        public fun actionGlobalFragmentSignIn(email: String = ""): NavDirections
                = ActionGlobalFragmentSignIn(email)

        public fun linkSocialNetworkToResetPasswordEmail(): NavDirections =
                ActionOnlyNavDirections(R.id.linkSocialNetworkToResetPasswordEmail)

        /**
         * This factory returns the public LinkSocialNetworkToCreatePin, but typed only as
         * NavDirections.
         */
        public fun linkSocialNetworkToCreatePin(createPinType: CreatePinType): NavDirections =
                LinkSocialNetworkToCreatePin(createPinType)
    }
}
