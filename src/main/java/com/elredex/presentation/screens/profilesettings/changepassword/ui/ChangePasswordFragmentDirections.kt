/*
 * Provides factories in the companion object for each navigation target reachable from the
 * change-password screen; the private constructor keeps the class itself from being created.
 * Global actions delegate to shared action classes, and splash carries no arguments. Only the move
 * to confirmation code has a local class, which packs ConfirmCodeArguments into a Bundle. A caller
 * passes the returned NavDirections to a NavController, which reads actionId and arguments.
 */
package com.elredex.presentation.screens.profilesettings.changepassword.ui

import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.confirmationcode.ui.model.ConfirmCodeArguments
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import java.io.Serializable
import app.graphql.ActionGlobalFragmentMainPage

class ChangePasswordFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with equal arguments compare equal.
   */
  data class ChangePasswordToConfirmationCode(
    val confirmCodeArguments: ConfirmCodeArguments,
  ) : NavDirections {
    override val actionId: Int = R.id.changePasswordToConfirmationCode

    /**
     * A new Bundle is built on each read, with the same Parcelable-first type check as the Args
     * class, under the key "confirmCodeArguments".
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ConfirmCodeArguments::class.java)) {
          result.putParcelable("confirmCodeArguments", this.confirmCodeArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmCodeArguments::class.java)) {
          result.putSerializable("confirmCodeArguments", this.confirmCodeArguments as Serializable)
        } else {
          throw UnsupportedOperationException(ConfirmCodeArguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * With no argument, null reaches ActionGlobalFragmentMainPage unchanged.
     */
    fun actionGlobalFragmentMainPage(model: MainPageArgumentsModel? = null): NavDirections =
        ActionGlobalFragmentMainPage(model)

    fun actionGlobalFragmentSpa(argument: SpaArgument): NavDirections =
        SpaNavigationAction(argument)

    /**
     * ActionOnlyNavDirections supplies only the action id and an empty argument bundle.
     */
    fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        ActionGlobalFragmentSignIn(email)

    fun actionGlobalFragmentTerminal(argument: TerminalArgument): NavDirections =
        TerminalNavigationAction(argument)

    fun actionGlobalFragmentUserBlocked(argument: BlockedUserArgument): NavDirections =
        BlockedUserNavigationAction(argument)

    /**
     * Wraps the arguments in the local ChangePasswordToConfirmationCode, whose actionId and bundle
     * key are fixed above.
     */
    fun changePasswordToConfirmationCode(arguments: ConfirmCodeArguments): NavDirections =
        ChangePasswordToConfirmationCode(arguments)
  }
}
