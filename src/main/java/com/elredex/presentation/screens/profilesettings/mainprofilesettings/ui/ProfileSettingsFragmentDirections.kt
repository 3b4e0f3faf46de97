/*
 * Supplies a NavDirections object for each destination the profile settings screen can navigate
 * to. Destinations with no argument are returned as ActionOnlyNavDirections built from an action
 * id. The four actions that take one argument are data classes: each builds a new Bundle when its
 * arguments property is read, storing the value under a fixed key with putParcelable or
 * putSerializable. The method is picked by checking the argument's declared class at runtime. The
 * private constructor leaves the companion functions as the only way to obtain these objects.
 */
package com.elredex.presentation.screens.profilesettings.mainprofilesettings.ui

import app.graphql.ActionGlobalFragmentSignIn
import app.graphql.BlockedUserNavigationAction
import app.graphql.SpaNavigationAction
import app.graphql.TerminalNavigationAction
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import com.elredex.presentation.screens.blockeduser.ui.model.BlockedUserArgument
import com.elredex.presentation.screens.checkpin.ui.model.CheckPinType
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.profilesettings.changepassword.ui.model.ChangePasswordType
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.stopwatch.ex.rev.R
import java.io.Serializable
import app.graphql.ActionGlobalFragmentMainPage

/**
 * The class cannot be instantiated, so it serves only as a namespace for the nested direction
 * classes and the companion factories.
 */
class ProfileSettingsFragmentDirections private constructor() {
  /**
   * The data-class equality compares only checkPinType, because actionId is declared in the body
   * and not in the primary constructor.
   */
  data class ProfileSettingsToCheckPin(
    val checkPinType: CheckPinType
  ) : NavDirections {
    override val actionId: Int = R.id.profileSettingsToCheckPin

    /**
     * The getter creates a fresh Bundle on every read, and a receiver must use the key
     * "checkPinType" to read the value back.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The class check is done on the declared type, not on the runtime instance, and
        // Parcelable is tested first. A type implementing both interfaces is therefore stored with
        // putParcelable. A plain Kotlin enum implements java.io.Serializable, so it takes the
        // putSerializable branch.
        if (Parcelable::class.java.isAssignableFrom(CheckPinType::class.java)) {
          result.putParcelable("checkPinType", this.checkPinType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CheckPinType::class.java)) {
          result.putSerializable("checkPinType", this.checkPinType as Serializable)
        } else {
          // The exception is thrown from the getter. A bad argument type therefore fails when
          // arguments is read during navigation, not when the object is constructed.
          throw UnsupportedOperationException(CheckPinType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class ProfileSettingsToChangePassword(
    val changePasswordType: ChangePasswordType
  ) : NavDirections {
    override val actionId: Int = R.id.profileSettingsToChangePassword

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // This uses the same Parcelable-then-Serializable order as the check-pin action, storing
        // under the key "changePasswordType".
        if (Parcelable::class.java.isAssignableFrom(ChangePasswordType::class.java)) {
          result.putParcelable("changePasswordType", this.changePasswordType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChangePasswordType::class.java)) {
          result.putSerializable("changePasswordType", this.changePasswordType as Serializable)
        } else {
          throw UnsupportedOperationException(ChangePasswordType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class ProfileSettingsToSpa(
    val spaArguments: SpaArgument
  ) : NavDirections {
    override val actionId: Int = R.id.profileSettingsToSpa

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // SpaArgument is stored under "spaArguments", which is the same name as the property.
        if (Parcelable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          result.putParcelable("spaArguments", this.spaArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpaArgument::class.java)) {
          result.putSerializable("spaArguments", this.spaArguments as Serializable)
        } else {
          throw UnsupportedOperationException(SpaArgument::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class ProfileSettingsToBiometricRequest(
    val biometricRequestType: BiometricRequestType
  ) : NavDirections {
    override val actionId: Int = R.id.profileSettingsToBiometricRequest

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // BiometricRequestType follows the same branching, under the key "biometricRequestType".
        if (Parcelable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
          result.putParcelable("biometricRequestType", this.biometricRequestType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BiometricRequestType::class.java)) {
          result.putSerializable("biometricRequestType",
              this.biometricRequestType as Serializable)
        } else {
          throw UnsupportedOperationException(BiometricRequestType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * These factories are the public entry points. Seven return ActionOnlyNavDirections for
   * argument-free destinations, four build the local data classes, and the rest return global
   * action types.
   */
  companion object {
    fun profileSettingsToNotificationSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.profileSettingsToNotificationSettings)

    fun profileSettingsToPersonalDataPage(): NavDirections =
        ActionOnlyNavDirections(R.id.profileSettingsToPersonalDataPage)

    fun profileSettingsToCheckPin(checkPinType: CheckPinType): NavDirections =
        ProfileSettingsToCheckPin(checkPinType)

    fun profileSettingsToChangePassword(changePasswordType: ChangePasswordType): NavDirections =
        ProfileSettingsToChangePassword(changePasswordType)

    fun profileSettingsToUploadPhotoPage(): NavDirections =
        ActionOnlyNavDirections(R.id.profileSettingsToUploadPhotoPage)

    fun profileSettingsToChangeTradingTerminal(): NavDirections =
        ActionOnlyNavDirections(R.id.profileSettingsToChangeTradingTerminal)

    fun profileSettingsToChangeLanguage(): NavDirections =
        ActionOnlyNavDirections(R.id.profileSettingsToChangeLanguage)

    fun profileSettingsToWelcomePage(): NavDirections =
        ActionOnlyNavDirections(R.id.profileSettingsToWelcomePage)

    fun profileSettingsToSpa(spaArguments: SpaArgument): NavDirections =
        ProfileSettingsToSpa(spaArguments)

    /**
     * Unlike profileSettingsToSpa, which returns the local ProfileSettingsToSpa class, this wraps
     * the same SpaArgument in SpaNavigationAction.
     */
    fun actionGlobalFragmentSpa(spaArguments: SpaArgument): NavDirections =
        SpaNavigationAction(spaArguments)

    /**
     * Because the parameter defaults to null, callers can build the main-page action without
     * supplying an arguments model.
     */
    fun actionGlobalFragmentMainPage(mainPageArgumentsModel: MainPageArgumentsModel? = null):
        NavDirections = ActionGlobalFragmentMainPage(mainPageArgumentsModel)

    fun actionGlobalFragmentTerminal(terminalArguments: TerminalArgument): NavDirections =
        TerminalNavigationAction(terminalArguments)

    fun actionGlobalFragmentUserBlocked(blockedUserArgument: BlockedUserArgument): NavDirections =
        BlockedUserNavigationAction(blockedUserArgument)

    fun profileSettingsToLegalDocumentsPage(): NavDirections =
        ActionOnlyNavDirections(R.id.profileSettingsToLegalDocumentsPage)

    fun actionGlobalFragmentSignIn(email: String = ""): NavDirections =
        ActionGlobalFragmentSignIn(email)

    fun profileSettingsToConnectedServicesPage(): NavDirections =
        ActionOnlyNavDirections(R.id.profileSettingsToConnectedServicesPage)

    fun actionGlobalFragmentSplash(): NavDirections = ActionOnlyNavDirections(R.id.action_global_fragment_splash)

    fun profileSettingsToBiometricRequest(biometricRequestType: BiometricRequestType):
        NavDirections = ProfileSettingsToBiometricRequest(biometricRequestType)
  }
}
