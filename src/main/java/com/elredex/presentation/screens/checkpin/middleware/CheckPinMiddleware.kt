/*
 * Collects a four-digit PIN one key press at a time and then verifies it. effect receives each
 * CheckPinAction and returns either a follow-up action or null. Digit presses append to
 * currentPin; the fourth digit triggers a connectivity check and then checkPin. Remove presses
 * trim the last digit, and forgot-PIN clears the user data. currentPin is reset to empty on every
 * failure path but is kept after a success.
 */
package com.elredex.presentation.screens.checkpin.middleware

import android.content.Context
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.checkpin.mvi.CheckPinAction
import com.elredex.presentation.screens.checkpin.mvi.CheckPinAction.CheckPinFailed
import com.elredex.presentation.screens.checkpin.mvi.CheckPinAction.CheckPinFailedWithLogout
import com.elredex.presentation.screens.checkpin.mvi.CheckPinAction.CheckPinSuccess
import com.elredex.presentation.screens.checkpin.mvi.CheckPinAction.CheckPinSuccessWithError
import com.elredex.presentation.screens.checkpin.mvi.CheckPinAction.ErrorNetworkConnection
import com.elredex.presentation.screens.checkpin.mvi.CheckPinAction.OnForgotPinClicked
import com.elredex.presentation.screens.checkpin.mvi.CheckPinAction.OnPinClicked
import com.elredex.presentation.screens.checkpin.mvi.CheckPinAction.OnRemoveButtonClicked
import exception.UnauthorizedException
import extensions.toErrorMessage
import labels.LabelHelper
import app.domain.grace.isNetworkConnected
import app.repository.CheckPinUseCase
import app.domain.usecase.ClearUserDataUseCase

class CheckPinMiddleware (
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val checkPinUseCase: CheckPinUseCase,
    private val clearUserDataUseCase: ClearUserDataUseCase
): Middleware<CheckPinAction>() {

    /**
     * Holds the digits entered so far; it is public and mutable, and it is emptied whenever a
     * check fails.
     */
    var currentPin = ""

    override suspend fun effect(intent: CheckPinAction): CheckPinAction? {
        return when (intent) {
            is OnPinClicked -> {
                // Once currentPin already holds four characters, as it does after a success,
                // further presses fall to the else branch and are ignored.
                when {
                    // Example: with "12" held, 2 + 1 = 3 < 4, so the digit is appended and null is
                    // returned, which emits nothing.
                    currentPin.length + 1 < 4 -> {
                        currentPin += intent.value
                        null
                    }
                    // The fourth digit completes the PIN and triggers verification
                    currentPin.length + 1 == 4 -> {
                        currentPin += intent.value
                        // The PIN is cleared before reporting the lost connection, so the user
                        // must enter all four digits again.
                        if (!context.isNetworkConnected()) {
                            currentPin = ""
                            ErrorNetworkConnection
                        } else {
                            checkPin(currentPin)
                        }
                    }
                    else -> {null}
                }
            }
            is OnRemoveButtonClicked -> {
                // This guard stops substring(0, -1) on an empty PIN, which would throw.
                if (currentPin.isNotBlank()) {
                    currentPin = currentPin.substring(0, currentPin.length - 1)
                }
                null
            }
            is OnForgotPinClicked -> {
                // Clearing the data produces no follow-up action; null is returned.
                clearUserDataUseCase()
                null
            }
            else -> null
        }
    }

    private suspend fun checkPin(pin: String):CheckPinAction {
        try {
            // The repository is called directly through the use case's repository property, not by
            // invoking the use case.
            return when (val request = checkPinUseCase.repository.checkUserPinCode(pin)) {
                is Result.Success ->
                    if (request.errors.isNullOrEmpty()) {
                        CheckPinSuccess
                    } else {
                        CheckPinSuccessWithError(request.errors.toErrorMessage())
                    }
                is Result.Failure -> {
                    currentPin = ""
                    // An UnauthorizedException also clears the user data and yields the logout
                    // variant; any other failure only reports its error message.
                    when (request.exception) {
                        is UnauthorizedException -> {
                            clearUserDataUseCase()
                            CheckPinFailedWithLogout(request.errors.toErrorMessage())
                        }
                        else -> CheckPinFailed(request.errors.toErrorMessage())
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception raised during the check also resets the PIN and reports the
            // "mobile.error.default" label instead.
            currentPin = ""
            return CheckPinFailed(defaultErrorMessage())
        }
    }

    private suspend fun defaultErrorMessage(): String = labelHelper.getLabel("mobile.error.default")
}
