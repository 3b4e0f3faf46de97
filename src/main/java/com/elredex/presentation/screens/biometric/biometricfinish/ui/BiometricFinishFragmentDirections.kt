/*
 * Builds the navigation requests that the biometric finish screen can fire, each one a
 * NavDirections value that pairs an action id with an argument Bundle. The nested data classes
 * hold typed arguments and turn them into a Bundle only when arguments is read. The companion
 * functions are the entry points callers use. The global actions are handed to wrapper classes
 * imported from app.graphql, while argument-free actions use ActionOnlyNavDirections.
 */
package com.elredex.presentation.screens.biometric.biometricfinish.ui

import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.graphql.ActionGlobalFragmentMainPage

import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R

import java.io.Serializable

/**
 * The private constructor blocks instances, so callers reach every direction through the companion
 * functions.
 */
class BiometricFinishFragmentDirections private constructor() {
  data class BiometricFinishToMainPage(
    val mainPageArguments: MainPageArgumentsModel? = null
  ) : NavDirections {
    override val actionId: Int = R.id.biometricFinishToMainPage

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The argument type is checked at run time, and Parcelable wins over Serializable. A null
        // model is still stored under the key. If MainPageArgumentsModel implements neither,
        // nothing is put, so the destination gets an empty Bundle.
        if (Parcelable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
          result.putParcelable("mainPageArguments", this.mainPageArguments as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
          result.putSerializable("mainPageArguments", this.mainPageArguments as Serializable?)
        }
        return result
      }
  }

  data class BiometricFinishToAdditionalScreen(
    val additionalScreenType: AdditionalScreenType
  ) : NavDirections {
    override val actionId: Int = R.id.biometricFinishToAdditionalScreen

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Unlike the main page case, the value here cannot be null. A type that is neither
        // Parcelable nor Serializable fails in the else branch below.
        if (Parcelable::class.java.isAssignableFrom(AdditionalScreenType::class.java)) {
          result.putParcelable("additionalScreenType", this.additionalScreenType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AdditionalScreenType::class.java)) {
          result.putSerializable("additionalScreenType", this.additionalScreenType as
              Serializable)
        } else {
          // The exception is thrown when arguments is read, not when the direction is constructed,
          // so a bad type only shows up at navigation time.
          throw UnsupportedOperationException(AdditionalScreenType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * The default null lets callers open the main page without a model, since the wrapper receives
     * the nullable value as is.
     */
    public fun actionGlobalFragmentMainPage(model: MainPageArgumentsModel? = null): NavDirections =
        ActionGlobalFragmentMainPage(model)

    public fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        SpaNavigationAction(spaArguments)

    public fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    public fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        TerminalNavigationAction(terminalArguments)

    public fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument):
        NavDirections = BlockedUserNavigationAction(blockedUserArgument)

    /**
     * An omitted email is passed on as the default value rather than left out.
     */
    public fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        ActionGlobalFragmentSignIn(email)

    /**
     * This returns the local BiometricFinishToMainPage rather than the global wrapper, so it uses
     * this screen's own action id and bundling rules.
     */
    public fun biometricFinishToMainPage(model: MainPageArgumentsModel? = null): NavDirections =
        BiometricFinishToMainPage(model)

    public fun biometricFinishToAdditionalScreen(additionalScreenType: AdditionalScreenType):
        NavDirections = BiometricFinishToAdditionalScreen(additionalScreenType)

    /**
     * ActionOnlyNavDirections carries only the action id, so the push-permission and trading-view
     * destinations receive an empty argument Bundle.
     */
    public fun biometricFinishToRequestPushPermissionsScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.biometricFinishToRequestPushPermissionsScreen)

    public fun biometricFinishToMarketTradingViewScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.biometricFinishToMarketTradingViewScreen)
  }
}
