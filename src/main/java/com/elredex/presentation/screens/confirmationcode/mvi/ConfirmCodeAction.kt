/*
 * Defines the closed set of actions for the confirmation-code screen's MVI flow. Singleton objects
 * carry no data. Data classes carry inputs such as the screen arguments, the typed code or an
 * activity result, or ready-to-show texts and error messages. Because the class is sealed, an
 * exhaustive `when` over ConfirmCodeAction must handle every subtype, so adding one forces each
 * such `when` to change.
 */
package com.elredex.presentation.screens.confirmationcode.mvi

import android.content.Intent
import android.text.Spannable
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.confirmationcode.ui.model.ConfirmCodeArguments

sealed class ConfirmCodeAction : Action {
  data class OnScreenOpened(
    val confirmCodeChangePasswordArguments: ConfirmCodeArguments
  ) : ConfirmCodeAction()

  data class OnConfirmClicked(
    val code: String
  ) : ConfirmCodeAction()

  object OnResendCodeClicked : ConfirmCodeAction()

  object RenderCounterUpdated : ConfirmCodeAction()

  object OnCodeChanged : ConfirmCodeAction()

  /**
   * Holds the result code and the nullable Intent that Android returns with an activity result.
   */
  data class ActivityResultReceived(
    val resultCode: Int,
    val data: Intent?
  ) : ConfirmCodeAction()

  object OnBackPressed : ConfirmCodeAction()

  /**
   * The description is a nullable Spannable, so styled text can be passed or left out
   * independently of the visibility flag.
   */
  data class InitScreen(
    val toolbarTitleText: String,
    val headerText: String,
    val descriptionText: Spannable?,
    val resendCodeButtonText: String,
    val confirmButtonText: String,
    val isDescriptionVisible: Boolean
  ) : ConfirmCodeAction()

  data class UpdateDescriptionWithCounter(
    val descriptionText: Spannable?,
    val isDescriptionVisible: Boolean
  ) : ConfirmCodeAction()

  /**
   * Unlike the other payloads these fields are var, so equals and hashCode reflect whatever values
   * they hold at the time of comparison.
   */
  data class UpdateCode(
    var codeOne: String,
    var codeTwo: String,
    var codeThree: String,
    var codeFour: String
  ) : ConfirmCodeAction()

  data class GenerateNewCodeSuccess(
    val descriptionText: Spannable?,
    val isDescriptionVisible: Boolean
  ) : ConfirmCodeAction()

  data class GenerateNewCodeSuccessWithError(
    val descriptionText: Spannable?,
    val isDescriptionVisible: Boolean,
    val errorMessageGeneral: String
  ) : ConfirmCodeAction()

  data class GenerateNewCodeFailure(
    val errorMessageGeneral: String
  ) : ConfirmCodeAction()

  data class ConfirmationChangePasswordSuccess(
    val isFromAccountSettings: Boolean
  ) : ConfirmCodeAction()

  /**
   * Separates the message tied to the code from the general one, so each can be shown on its own.
   */
  data class ConfirmationChangePasswordSuccessWithError(
    val errorMessageOfCode: String,
    val errorMessageGeneral: String,
    val isFromAccountSettings: Boolean
  ) : ConfirmCodeAction()

  object ConfirmationCreateAccountSuccess : ConfirmCodeAction()

  data class ConfirmationCreateAccountSuccessWithError(
    val errorMessageOfCode: String,
    val errorMessageGeneral: String
  ) : ConfirmCodeAction()

  data class ConfirmationFailure(
    val errorMessageOfCode: String,
    val errorMessageGeneral: String
  ) : ConfirmCodeAction()

  object ConfirmationInvalid : ConfirmCodeAction()

  object ErrorNetworkConnection : ConfirmCodeAction()
}
