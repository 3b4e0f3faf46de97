/*
 * Collects the navigation directions available from the choose-account-type screen. There are two
 * screen-specific actions that carry one argument each, plus factories for global actions to the
 * splash, main page, spa, sign-in, terminal and blocked-user screens. The private constructor
 * leaves the companion factories as the only entry point, and every factory returns the
 * NavDirections interface rather than its concrete class. Each destination must read the same
 * argument key that the matching arguments getter writes.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.ui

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
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import com.stopwatch.ex.rev.R
import java.io.Serializable

class ChooseAccountTypeFragmentDirections private constructor() {
    /**
     * Equality covers only createAccountMainArguments, because actionId and arguments are declared
     * in the body rather than in the primary constructor.
     */
    data class ChooseAccountTypeToCreateAccountMain(
        val createAccountMainArguments: CreateAccountMainArgument
    ) : NavDirections {
        override val actionId: Int = R.id.chooseAccountTypeToCreateAccountMain

        /**
         * This is a getter, so a new Bundle is built on every access. Parcelable is tried before
         * Serializable, and a type that is neither throws UnsupportedOperationException when the
         * arguments are read, not when the object is created.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CreateAccountMainArgument::class.java)) {
                    result.putParcelable("createAccountMainArguments", this.createAccountMainArguments as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CreateAccountMainArgument::class.java)) {
                    result.putSerializable("createAccountMainArguments", this.createAccountMainArguments as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        CreateAccountMainArgument::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                return result
            }
    }

    /**
     * Has the same shape as ChooseAccountTypeToCreateAccountMain, but writes
     * verificationStubScreenArgument under its own key for the verification stub destination.
     */
    data class ChooseAccountTypeToVerificationStubScreen(
        val verificationStubScreenArgument: VerificationStubScreenArgument
    ) : NavDirections {
        override val actionId: Int = R.id.chooseAccountTypeToVerificationStubScreen

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
                    result.putParcelable("verificationStubScreenArgument", this.verificationStubScreenArgument as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(VerificationStubScreenArgument::class.java)) {
                    result.putSerializable("verificationStubScreenArgument", this.verificationStubScreenArgument as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        VerificationStubScreenArgument::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                return result
            }
    }

    companion object {
        /**
         * Carries no arguments: ActionOnlyNavDirections pairs the action id with an empty Bundle.
         */
        fun actionGlobalFragmentSplash(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_fragment_splash)

        /**
         * model defaults to null, so callers can navigate to the main page without arguments; the
         * null is passed on to ActionGlobalFragmentMainPage unchanged.
         */
        fun actionGlobalFragmentMainPage(
            model: MainPageArgumentsModel? = null,
        ): NavDirections = ActionGlobalFragmentMainPage(model)

        fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
            SpaNavigationAction(spaArguments)

        /**
         * email is optional, and callers that have none get the parameter's default value.
         */
        fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
            ActionGlobalFragmentSignIn(email)

        fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
            TerminalNavigationAction(terminalArguments)

        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
            BlockedUserNavigationAction(blockedUserArgument)

        /**
         * The return type is NavDirections, so callers hand the result straight to navigation
         * without seeing the nested data class.
         */
        fun chooseAccountTypeToCreateAccountMain(
            createAccountMainArguments: CreateAccountMainArgument,
        ): NavDirections = ChooseAccountTypeToCreateAccountMain(createAccountMainArguments)

        fun chooseAccountTypeToVerificationStubScreen(
            verificationStubScreenArgument: VerificationStubScreenArgument
        ): NavDirections = ChooseAccountTypeToVerificationStubScreen(
            verificationStubScreenArgument)
    }
}
