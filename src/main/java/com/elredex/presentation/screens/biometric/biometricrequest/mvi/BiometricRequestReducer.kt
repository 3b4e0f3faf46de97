/*
 * Maps each biometric-request screen action to a pair of an optional new state and an optional
 * one-off news item. Texts for the prompt dialog, the screen and the error messages come from
 * LabelHelper keys, and navigation targets come from BiometricRequestFragmentDirections. The
 * isLoading flag is raised when a secret value is ready for encryption. The outcome actions that
 * follow lower it again, so it stays set between those two points. A successful creation picks its
 * finish screen by where the request came from.
 */
package com.elredex.presentation.screens.biometric.biometricrequest.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestNews.ComeBack
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestNews.EncryptData
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestNews.InitBiometricPromptInfo
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestNews.OpenNextScreen
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestNews.ShowBiometricForEncrypt
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestNews.ShowError
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestNews.ShowInfo
import com.elredex.presentation.screens.biometric.biometricrequest.ui.BiometricRequestFragmentDirections
import com.elredex.presentation.screens.biometric.biometricrequest.ui.model.BiometricRequestType
import com.elredex.presentation.screens.checkpin.ui.model.CheckPinType
import com.stopwatch.ex.rev.R
import labels.LabelHelper
/**
 * Holds only the label lookup and no mutable fields of its own. Everything else arrives with each
 * action, so one instance can serve any number of reduce calls.
 */
class BiometricRequestReducer(
    private val labelHelper: LabelHelper,
) : Reducer<BiometricRequestState, BiometricRequestAction, BiometricRequestNews> {

    /**
     * Every branch answers with a Pair. Branches that change state return a copy of the given
     * state, and the rest put null first. Any action not matched here falls to the final else and
     * yields two nulls, so a new action type has no effect until it gets its own branch.
     */
    override suspend fun reduce(
        state: BiometricRequestState,
        action: BiometricRequestAction,
    ) = when (action) {
        is BiometricRequestAction.OnScreenOpened -> Pair(
            null,
            InitBiometricPromptInfo(
                labelHelper.getLabel("mobile.biometric_dialog.title"),
                labelHelper.getLabel("mobile.biometric_dialog.subtitle"),
                labelHelper.getLabel("mobile.biometric_dialog.description"),
                labelHelper.getLabel("mobile.biometric_dialog.negative_button")
            )
        )
        is BiometricRequestAction.OnCreateBiometricAuthFailure -> Pair(
            null,
            ShowError(
                action.errorMessage.ifEmpty {
                    // An empty error message from the action is replaced by the generic default
                    // label. A non-empty message is passed through as it is.
                    labelHelper.getLabel("mobile.error.default")
                }
            )
        )
        // The loading flag is left as it is in the current state.
        is BiometricRequestAction.InitScreenData -> Pair(
            state.copy(
                title = labelHelper.getLabel("mobile.request_biometric.title"),
                description = labelHelper.getLabel("mobile.request_biometric.description"),
                setUpButtonLabel = labelHelper.getLabel("mobile.request_biometric.set_up_button"),
                skipButtonLabel = labelHelper.getLabel("mobile.request_biometric.not_now")
            ),
            if (action.needShowBiometric) ShowBiometricForEncrypt else null
        )
        is BiometricRequestAction.ShowBiometric -> Pair(
            null,
            ShowBiometricForEncrypt
        )
        is BiometricRequestAction.OpenCheckPinScreen -> Pair(
            null,
            OpenNextScreen(
                BiometricRequestFragmentDirections.biometricRequestToCheckPin(
                    CheckPinType.CHECK_PIN_FOR_CREATE_BIOMETRIC
                )
            )
        )
        is BiometricRequestAction.OpenAdditionalScreen -> Pair(
            null,
            OpenNextScreen(BiometricRequestFragmentDirections.biometricRequestToAdditionalScreen(action.additionalScreenType))
        )
        is BiometricRequestAction.OpenRequestPushPermissionScreen -> Pair(
            null,
            OpenNextScreen(BiometricRequestFragmentDirections.biometricRequestToRequestPushPermissionsScreen())
        )
        is BiometricRequestAction.OpenMainPage -> Pair(
            null,
            OpenNextScreen(BiometricRequestFragmentDirections.biometricRequestToMainPage())
        )
        is BiometricRequestAction.OpenMarketTradingViewScreen -> Pair(
            null,
            OpenNextScreen(BiometricRequestFragmentDirections.biometricRequestToMarketTradingViewScreen())
        )
        is BiometricRequestAction.GoBackToProfileSettings -> Pair(
            null,
            ComeBack
        )
        is BiometricRequestAction.OnBiometricSecretValueGenerated -> Pair(
            state.copy(isLoading = true),
            EncryptData(action.biometricSecretValue, action.cipher)
        )
        is BiometricRequestAction.CreateBiometricSuccess -> Pair(
            state.copy(isLoading = false),
            OpenNextScreen(
                getNextScreenForCreateBiometricSuccess(action.biometricRequestType)
            )
        )
        is BiometricRequestAction.CreateBiometricSuccessWithError -> Pair(
            state.copy(isLoading = false),
            OpenNextScreen(
                getNextScreenForCreateBiometricSuccess(action.biometricRequestType),
                action.errorMessage
            )
        )
        is BiometricRequestAction.CreateBiometricFailure -> Pair(
            state.copy(isLoading = false),
            ShowError(
                action.errorMessage.ifEmpty {
                    // This uses the same fallback as the auth-failure branch, but this branch also
                    // clears isLoading. The success, success-with-error and network-error branches
                    // clear it too.
                    labelHelper.getLabel("mobile.error.default")
                }
            )
        )
        is BiometricRequestAction.ErrorNetworkConnection -> Pair(
            state.copy(isLoading = false),
            ShowInfo(R.drawable.ic_network_error, labelHelper.getLabel("mobile.error.network"))
        )
        else -> Pair(null, null)
    }

    /**
     * Chooses the finish screen after biometric creation succeeds and passes the request type on
     * to it as the navigation argument.
     */
    private fun getNextScreenForCreateBiometricSuccess(type: BiometricRequestType): NavDirections {
        // Authorization and registration share one route. For example,
        // BIOMETRIC_REQUEST_FROM_REGISTRATION satisfies the second check and leads to the auth
        // finish screen.
        return if (type == BiometricRequestType.BIOMETRIC_REQUEST_FROM_AUTHORIZATION || type == BiometricRequestType.BIOMETRIC_REQUEST_FROM_REGISTRATION) {
            // The same type value is forwarded, so the finish screen can still tell authorization
            // from registration.
            BiometricRequestFragmentDirections.biometricRequestToBiometricFinishForAuth(type)
        } else {
            // Every other BiometricRequestType value lands on the profile settings finish screen.
            BiometricRequestFragmentDirections.biometricRequestToBiometricFinishForProfileSettings(
                type
            )
        }
    }

}
