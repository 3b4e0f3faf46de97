/*
 * Builds navigation directions from the sign-in screen. The companion's factories wrap each
 * destination's argument in a NavDirections object, which is one of three kinds: a shared action
 * class, an ActionOnlyNavDirections that holds only a resource id, or the nested
 * SignInToCreatePin. SignInToCreatePin builds a new Bundle each time its arguments are read. It
 * stores the CreatePinType under the key "createPinType", as a Parcelable when it can and
 * otherwise as a Serializable.
 */
package com.elredex.presentation.screens.authorization.signin.ui

import androidx.navigation.ActionOnlyNavDirections
import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import android.os.Bundle
import android.os.Parcelable
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import java.io.Serializable
import androidx.navigation.NavDirections
import app.graphql.ActionGlobalFragmentMainPage

/**
 * Only the companion factories create directions; each returns a NavDirections for the matching navigation
 * action.
 */
public class SignInFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalFragmentMainPage(arguments: MainPageArgumentsModel? = null):
        NavDirections = ActionGlobalFragmentMainPage(arguments)

    /**
     * When the caller passes no email, the default is an empty string.
     */
    public fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        ActionGlobalFragmentSignIn(email)

    public fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        SpaNavigationAction(spaArguments)

    /**
     * The splash and reset-password directions carry no arguments, only the action id.
     */
    public fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    public fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        TerminalNavigationAction(terminalArguments)

    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections =
        BlockedUserNavigationAction(blockedUserArgument)

    public fun signInToCreatePin(createPinType: CreatePinType): NavDirections =
        SignInToCreatePin(createPinType)

    public fun signInToResetPasswordEmail(): NavDirections =
        ActionOnlyNavDirections(R.id.signInToResetPasswordEmail)
  }

  public data class SignInToCreatePin(
    public val createPinType: CreatePinType,
  ) : NavDirections {
    public override val actionId: Int = R.id.signInToCreatePin

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The checks test the declared CreatePinType class, not the value it holds. If the class
        // implements both interfaces, the Parcelable branch wins, so the key is written only once.
        if (Parcelable::class.java.isAssignableFrom(CreatePinType::class.java)) {
          result.putParcelable("createPinType", this.createPinType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreatePinType::class.java)) {
          result.putSerializable("createPinType", this.createPinType as Serializable)
        } else {
          // If CreatePinType implements neither interface, this throws each time arguments is
          // read, not when the direction is constructed.
          throw UnsupportedOperationException(CreatePinType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
