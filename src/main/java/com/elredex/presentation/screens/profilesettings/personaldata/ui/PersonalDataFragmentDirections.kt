/*
 * Builds navigation directions out of the personal data screen: two local actions pack their
 * argument into a Bundle, while the companion offers factory functions for them and for global
 * actions to the main page, sign-in, SPA, splash, terminal and blocked-user screens. A
 * NavController reads the actionId and arguments of the returned NavDirections; each Bundle is
 * created fresh on every read of arguments.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.ui

import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import android.os.Bundle
import android.os.Parcelable
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import app.graphql.ActionGlobalFragmentMainPage
import java.io.Serializable
import androidx.navigation.ActionOnlyNavDirections as ActionOnlyNavAction
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class PersonalDataFragmentDirections private constructor() {
  data class PersonalDataToChangeTINPage(
    public val tinValue: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.personalDataToChangeTINPage

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key tinValue must match the argument name the destination reads.
        result.putString("tinValue", this.tinValue)
        return result
      }
  }

  data class PersonalDataToSpa(
    public val spaArguments: SpaArgument,
  ) : NavDirections {
    public override val actionId: Int = R.id.personalDataToSpa

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type check runs on each read of arguments; Parcelable is tested first, so a type
        // implementing both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          result.putParcelable("spaArguments", this.spaArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          result.putSerializable("spaArguments", this.spaArguments as Serializable)
        } else {
          // This throws when arguments is read, not when the direction is constructed.
          throw UnsupportedOperationException(SpaArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    public
        /**
         * A null argModel is the default, so the main page can be opened without arguments.
         */
        fun actionGlobalFragmentMainPage(argModel: MainPageArgumentsModel? = null):
        NavDirections = ActionGlobalFragmentMainPage(argModel)

    public
        fun actionGlobalFragmentSignIn(email: String = ""): NavDirections
        = ActionGlobalFragmentSignIn(email)

    public
        fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections
        = SpaNavigationAction(spaArguments)

    /**
     * Splash takes no arguments, so a plain action-only direction with the global action id is
     * enough.
     */
    public fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavAction(R.id.action_global_fragment_splash)

    public
        fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections
        = TerminalNavigationAction(terminalArguments)

    public
        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections = BlockedUserNavigationAction(blockedUserArgument)

    public
        fun personalDataToChangeTINPage(tinValue: String): NavDirections =
        PersonalDataToChangeTINPage(tinValue)

    public
        fun personalDataToSpa(spaArguments: SpaArgument): NavDirections =
        PersonalDataToSpa(spaArguments)
  }
}
