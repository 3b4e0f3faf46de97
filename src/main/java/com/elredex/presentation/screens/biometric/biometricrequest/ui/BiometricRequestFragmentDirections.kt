/*
 * Builds the NavDirections for each navigation action that leaves the biometric request screen,
 * pairing an action id from R with the arguments Bundle the destination expects. Actions that
 * carry a value are data classes whose arguments getter writes that value into a fresh Bundle
 * under a fixed key. Actions with no value use ActionOnlyNavDirections and hold only the id.
 * Callers go through the companion factory functions, and the private constructor leaves the outer
 * class as a namespace only.
 */
package com.elredex.presentation.screens.biometric.biometricrequest.ui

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
import com.elredex.presentation.screens.checkpin.ui.model.CheckPinType
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import java.io.Serializable
import app.graphql.ActionGlobalFragmentMainPage

class BiometricRequestFragmentDirections private constructor() {
  public data class BiometricRequestToCheckPin(
    public val checkPinType: CheckPinType
  ) : NavDirections {
    /**
     * The id must match an action declared for this screen in the navigation graph, and the Bundle
     * key below must match the destination's argument name.
     */
    public override val actionId: Int = R.id.biometricRequestToCheckPin

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments, so changing a returned Bundle does not
        // affect later reads.
        val result = Bundle()
        // The check runs on the declared class CheckPinType, not on the runtime object, so every
        // instance takes the same branch; Parcelable is tried first, so a type implementing both
        // is stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(CheckPinType::class.java)) {
          result.putParcelable("checkPinType", this.checkPinType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CheckPinType::class.java)) {
          // Enum types land in this branch because every Kotlin enum implements
          // java.io.Serializable, which is why the message below lists Enum as acceptable.
          result.putSerializable("checkPinType", this.checkPinType as Serializable)
        } else {
          // The exception is raised only when arguments is read, as NavController.navigate does,
          // and not when the action object is created.
          throw UnsupportedOperationException(CheckPinType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class BiometricRequestToAdditionalScreen(
    public val additionalScreenType: AdditionalScreenType
  ) : NavDirections {
    public override val actionId: Int = R.id.biometricRequestToAdditionalScreen

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AdditionalScreenType::class.java)) {
          result.putParcelable("additionalScreenType", this.additionalScreenType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AdditionalScreenType::class.java)) {
          result.putSerializable("additionalScreenType", this.additionalScreenType as Serializable)
        } else {
          throw UnsupportedOperationException(AdditionalScreenType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * This class and BiometricRequestToBiometricFinishForAuth carry the same type under the same key
   * and differ only in actionId, so the action id alone decides where navigation goes.
   */
  public data class BiometricRequestToBiometricFinishForProfileSettings(
    public val biometricRequestType: BiometricRequestType
  ) : NavDirections {
    public override val actionId: Int = R.id.biometricRequestToBiometricFinishForProfileSettings

    public override val arguments: Bundle
      get() {
        val result = Bundle()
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

  public data class BiometricRequestToBiometricFinishForAuth(
    public val biometricRequestType: BiometricRequestType
  ) : NavDirections {
    public override val actionId: Int = R.id.biometricRequestToBiometricFinishForAuth

    public override val arguments: Bundle
      get() {
        val result = Bundle()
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
   * Unlike the other argument classes, mainPageArguments is nullable and defaults to null, so the
   * action can be created with no argument at all.
   */
  public data class BiometricRequestToMainPage(
    public val mainPageArguments: MainPageArgumentsModel? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.biometricRequestToMainPage

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
          // The nullable casts let a null value be stored, so the destination finds the key
          // present with a null value instead of a missing key.
          result.putParcelable("mainPageArguments", this.mainPageArguments as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MainPageArgumentsModel::class.java)) {
          // There is no final else here: if MainPageArgumentsModel were neither Parcelable nor
          // Serializable, the Bundle would come back empty with no exception, unlike the classes
          // above.
          result.putSerializable("mainPageArguments", this.mainPageArguments as Serializable?)
        }
        return result
      }
  }

  /**
   * Each factory returns the NavDirections interface rather than the concrete class, so callers
   * depend only on the action id and arguments contract.
   */
  public companion object {
    public fun biometricRequestToCheckPin(checkPinType: CheckPinType): NavDirections =
        BiometricRequestToCheckPin(checkPinType)

    public fun biometricRequestToAdditionalScreen(additionalScreenType: AdditionalScreenType):
        NavDirections = BiometricRequestToAdditionalScreen(additionalScreenType)

    public
        fun biometricRequestToBiometricFinishForProfileSettings(biometricRequestType: BiometricRequestType):
        NavDirections = BiometricRequestToBiometricFinishForProfileSettings(biometricRequestType)

    public fun biometricRequestToBiometricFinishForAuth(biometricRequestType: BiometricRequestType):
        NavDirections = BiometricRequestToBiometricFinishForAuth(biometricRequestType)

    public
        /**
         * Actions without arguments wrap only the id, and the arguments Bundle of
         * ActionOnlyNavDirections is empty.
         */
        fun biometricRequestToRequestPushPermissionsScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.biometricRequestToRequestPushPermissionsScreen)

    public fun biometricRequestToProfileSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.biometricRequestToProfileSettings)

    public fun actionGlobalFragmentSplash(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    public
        fun biometricRequestToMarketTradingViewScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.biometricRequestToMarketTradingViewScreen)

    public fun biometricRequestToMainPage(mainPageArguments: MainPageArgumentsModel? = null):
        NavDirections = BiometricRequestToMainPage(mainPageArguments)

    public
        /**
         * This builds an ActionGlobalFragmentMainPage from the imported classes rather than the
         * local BiometricRequestToMainPage, even though both take the same nullable argument.
         */
        fun actionGlobalFragmentMainPage(mainPageArguments: MainPageArgumentsModel? = null):
        NavDirections = ActionGlobalFragmentMainPage(mainPageArguments)

    /**
     * The terminal, SPA and blocked user factories each return an instance of an imported
     * navigation action class, passing their single argument through unchanged.
     */
    public fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        TerminalNavigationAction(terminalArguments)

    public fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        SpaNavigationAction(spaArguments)

    /**
     * The default value lets callers omit the email when they navigate to sign in.
     */
    public fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        ActionGlobalFragmentSignIn(email)

    public
        fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
        BlockedUserNavigationAction(blockedUserArgument)
  }
}
