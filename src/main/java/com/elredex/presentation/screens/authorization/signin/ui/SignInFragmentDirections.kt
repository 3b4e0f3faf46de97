package com.elredex.presentation.screens.authorization.signin.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.widget.n_2
import com.elredex.presentation.screens.account.accountleverage.ui.ComponentRegistrar
import com.elredex.presentation.screens.account.accountleverage.ui.LeverageUtils
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.createpin.ui.model.CreatePinType
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import java.io.Serializable
import l1.a_2
import l1.z_2
import app.graphql.ActionGlobalFragmentMainPage
import navigation.NewTokenRequestEntryPoint

/**
 * Only the companion factories create directions; each returns a z_2 for the matching navigation
 * action.
 */
public class SignInFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalFragmentMainPage(arguments: MainPageArgumentsModel? = null):
        z_2 = ActionGlobalFragmentMainPage(arguments)

    /**
     * The email defaults to an empty string and is passed along unchanged.
     */
    public fun actionGlobalFragmentSignIn(email: String = ""): z_2 =
        NewTokenRequestEntryPoint.newTokenRequest("email", email, email)

    public fun actionGlobalFragmentSpa(spaArguments: SpaArgument): z_2 =
        LeverageUtils.wrapSpaArgument("spaArguments", spaArguments, spaArguments)

    public fun actionGlobalFragmentSplash(): z_2 =
        a_2(R.id.action_global_fragment_splash)

    public fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): z_2 =
        n_2.e("terminalArguments", terminalArguments, terminalArguments)

    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        z_2 =
        ComponentRegistrar.wrapBlockedUserArgument("blockedUserArgument", blockedUserArgument,
        blockedUserArgument)

    public fun signInToCreatePin(createPinType: CreatePinType): z_2 =
        SignInToCreatePin(createPinType)

    public fun signInToResetPasswordEmail(): z_2 =
        a_2(R.id.signInToResetPasswordEmail)
  }

  /**
   * As a data class, two instances with the same createPinType are equal.
   */
  public data class SignInToCreatePin(
    public val createPinType: CreatePinType,
  ) : z_2 {
    public override val actionId: Int = R.id.signInToCreatePin

    /**
     * A new Bundle is built on every read, so callers never share or change an earlier result.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable. An enum is always Serializable, so an enum
        // CreatePinType takes the second branch. A type that is neither fails only when the
        // arguments are read.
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
}
