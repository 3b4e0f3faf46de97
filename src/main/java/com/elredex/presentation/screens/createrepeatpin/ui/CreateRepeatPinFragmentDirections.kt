/*
 * Holds the navigation actions that start from the repeat-PIN screen, each returned as a
 * NavDirections that pairs an action id with an argument Bundle. Three nested data classes carry
 * typed arguments and fill their Bundle in the arguments getter, choosing putParcelable or
 * putSerializable from the argument's class. Actions with no arguments use
 * ActionOnlyNavDirections. The global terminal, SPA, sign-in, main-page and blocked-user actions
 * are built by classes imported from app.graphql. The private constructor stops the outer class
 * from being created, so callers use the companion functions.
 */
package com.elredex.presentation.screens.createrepeatpin.ui

import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import app.graphql.ActionGlobalFragmentMainPage
import java.io.Serializable

class CreateRepeatPinFragmentDirections private constructor() {
  data class RepeatPinToBiometricRequest(
    val biometricRequestType: BiometricRequestType
  ) : NavDirections {
    /**
     * Navigation resolves the destination from this id. The arguments getter builds a new Bundle
     * on every access.
     */
    override val actionId: Int = R.id.repeatPinToBiometricRequest

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The choice depends only on the class of BiometricRequestType, and Parcelable wins when
        // the type implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
          result.putParcelable("biometricRequestType", this.biometricRequestType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
          result.putSerializable("biometricRequestType", this.biometricRequestType as Serializable)
        } else {
          throw UnsupportedOperationException(BiometricRequestType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * mainPageArguments may be null, and the default lets callers navigate without passing any.
   */
  data class RepeatPinToMainPage(
    val mainPageArguments: MainPageArgumentsModel? = null
  ) : NavDirections {
    override val actionId: Int = R.id.repeatPinToMainPage

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The nullable casts let a null value be stored under the key, so the key is still present
        // when no arguments are given. Unlike the other actions there is no throwing branch: if
        // the type is neither Parcelable nor Serializable, the key is left out.
        if (Parcelable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
          result.putParcelable("mainPageArguments", this.mainPageArguments as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
          result.putSerializable("mainPageArguments", this.mainPageArguments as Serializable?)
        }
        return result
      }
  }

  data class RepeatPinToAdditionalScreen(
    val additionalScreenType: AdditionalScreenType
  ) : NavDirections {
    override val actionId: Int = R.id.repeatPinToAdditionalScreen

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The value goes under the key "additionalScreenType", the name the destination reads it
        // back by.
        if (Parcelable::class.java.isAssignableFrom(AdditionalScreenType::class.java)) {
          result.putParcelable("additionalScreenType",
              this.additionalScreenType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AdditionalScreenType::class.java)) {
          result.putSerializable("additionalScreenType",
              this.additionalScreenType as Serializable)
        } else {
          throw UnsupportedOperationException(AdditionalScreenType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun repeatPinToBiometricRequest(biometricRequestType: BiometricRequestType): NavDirections =
        RepeatPinToBiometricRequest(biometricRequestType)

    /**
     * The default of null gives the main page an empty argument under "mainPageArguments", as the
     * RepeatPinToMainPage getter shows.
     */
    fun repeatPinToMainPage(mainPageArguments: MainPageArgumentsModel? = null): NavDirections =
        RepeatPinToMainPage(mainPageArguments)

    /**
     * The splash action takes no arguments, so the action id alone is enough.
     */
    fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    fun actionGlobalFragmentMainPage(mainPageArguments: MainPageArgumentsModel? = null):
        NavDirections = ActionGlobalFragmentMainPage(mainPageArguments)

    /**
     * The value goes under the key "terminalArguments", the destination's argument name.
     */
    fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        TerminalNavigationAction(terminalArguments)

    fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        SpaNavigationAction(spaArguments)

    fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        ActionGlobalFragmentSignIn(email)

    fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections
        = BlockedUserNavigationAction(blockedUserArgument)

    fun repeatPinToAdditionalScreen(additionalScreenType: AdditionalScreenType): NavDirections =
        RepeatPinToAdditionalScreen(additionalScreenType)

    /**
     * These three actions carry no arguments; ActionOnlyNavDirections supplies an empty Bundle
     * alongside the action id.
     */
    fun repeatPinToProfileSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.repeatPinToProfileSettings)

    fun repeatPinToRequestPushPermissionsScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.repeatPinToRequestPushPermissionsScreen)

    fun repeatPinToMarketTradingViewScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.repeatPinToMarketTradingViewScreen)
  }
}
