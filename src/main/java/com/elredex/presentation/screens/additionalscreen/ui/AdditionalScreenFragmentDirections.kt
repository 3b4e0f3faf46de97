/*
 * Builds the navigation directions for leaving the additional screen, each pairing a destination
 * action id with an argument Bundle. Callers go through the companion factories. Two nested data
 * classes pack typed arguments for this screen's own actions to the spa and the main page. Global
 * actions use imported action types, or ActionOnlyNavDirections when they pass nothing. The Bundle
 * is rebuilt on every read of arguments, so Parcelable or Serializable support is checked only at
 * that point.
 */
package com.elredex.presentation.screens.additionalscreen.ui

import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import java.io.Serializable
import app.graphql.ActionGlobalFragmentMainPage

/**
 * The private constructor leaves the companion object as the only way to obtain directions.
 */
class AdditionalScreenFragmentDirections private constructor() {
  data class AdditionalScreenToSpa(
    val spaArguments: SpaArgument,
  ) : NavDirections {
    public override val actionId: Int =
      R.id.additionalScreenToSpa

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type implementing both is stored with
        // putParcelable. The check runs on the declared class, not on the runtime value.
        if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          result.putParcelable("spaArguments", this.spaArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          result.putSerializable("spaArguments", this.spaArguments as Serializable)
        } else {
          // Reached only when SpaArgument implements neither interface; the exception appears when
          // arguments is read, not when the direction is created.
          throw UnsupportedOperationException(SpaArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        SpaNavigationAction(spaArguments)

    public fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections = BlockedUserNavigationAction(blockedUserArgument)

    public fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        TerminalNavigationAction(terminalArguments)

    public fun actionGlobalFragmentMainPage(arguments: MainPageArgumentsModel?=null):
        NavDirections = ActionGlobalFragmentMainPage(arguments)

    /**
     * A null argument is allowed here and is stored as a null value under the mainPageArguments
     * key.
     */
    public fun additionalScreenToMainPage(mainPageArguments: MainPageArgumentsModel?=null):
        NavDirections = AdditionalScreenToMainPage(mainPageArguments)

    public fun actionGlobalFragmentSignIn(email: String = ""): NavDirections
        = ActionGlobalFragmentSignIn(email)

    public fun additionalScreenToSpa(spaArguments: SpaArgument): NavDirections =
        AdditionalScreenToSpa(spaArguments)

    /**
     * ActionOnlyNavDirections carries just the action id, with an empty argument Bundle.
     */
    public fun additionalScreenToRequestPushPermissionsScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.additionalScreenToRequestPushPermissionsScreen)
  }

  data class AdditionalScreenToMainPage(
    val mainPageArguments: MainPageArgumentsModel? = null,
  ) : NavDirections {
    public override val actionId: Int =
      R.id.additionalScreenToMainPage

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
          // The cast to a nullable type lets a null argument pass without throwing. Unlike the spa
          // case, an argument type that fits neither branch yields an empty Bundle rather than an
          // exception.
          result.putParcelable("mainPageArguments", this.mainPageArguments as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
          result.putSerializable("mainPageArguments", this.mainPageArguments as Serializable?)
        }
        return result
      }
  }
}
