package com.elredex.presentation.screens.welcomepage.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.widget.n_2
import com.elredex.presentation.screens.account.accountleverage.ui.LeverageNavigationUtils
import com.elredex.presentation.screens.account.accountleverage.ui.LeverageUtils
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthMainType
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import l1.z_2
import app.graphql.ActionGlobalFragmentMainPage
import signin.SignInDirectionsFactory
import java.io.Serializable

/**
 * The private constructor means there are no instances. Directions are built only through the
 * companion functions.
 */
class WelcomePageFragmentDirections private constructor() {
  public data class WelcomePageToAuthMain(
    public val authMainType: AuthMainType,
  ) : z_2 {
    public override val actionId: Int = R.id.welcomePageToAuthMain

    public override val arguments: Bundle
      get() {
        // Each read builds a fresh Bundle, so changes to one result never reach another.
        val result = Bundle()
        // The type is checked at runtime. Kotlin enums extend java.lang.Enum, which is
        // Serializable, so an enum AuthMainType takes the putSerializable branch. A type that is
        // neither fails with UnsupportedOperationException when arguments are read.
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

  public companion object {
    public fun welcomePageToAuthMain(authMainType: AuthMainType): z_2 =
        WelcomePageToAuthMain(authMainType)

    public fun actionGlobalFragmentSignIn(email: String = ""): z_2 =
        SignInDirectionsFactory.create("email", email, email)

    public fun actionGlobalFragmentSplash(): z_2 = l1.a_2(
        R.id.action_global_fragment_splash)

    public fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): z_2 =
        n_2.e("terminalArguments", terminalArguments, terminalArguments)

    /**
     * With the default null, no MainPageArgumentsModel is sent.
     */
    public fun actionGlobalFragmentMainPage(mainPageArgument: MainPageArgumentsModel? = null):
        z_2 = ActionGlobalFragmentMainPage(mainPageArgument)

    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        z_2 = LeverageNavigationUtils.wrapBlockedUserArgument("blockedUserArgument",
        blockedUserArgument, blockedUserArgument)

    public fun actionGlobalFragmentSpa(spaArguments: SpaArgument): z_2 =
        LeverageUtils.wrapSpaArgument("spaArguments", spaArguments, spaArguments)
  }
}
