/*
 * Maps each action to an optional new state and optional news, computed by two independent when
 * expressions and returned together in one ReducerResult. Label lookups fill the state. Each Open*
 * action becomes OpenNextScreen with directions from the generated fragment directions. The
 * profile-settings action becomes ComeBack.
 */
package com.elredex.presentation.screens.biometric.biometricfinish.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.biometric.biometricfinish.ui.BiometricFinishFragmentDirections
import labels.LabelHelper
import com.elredex.presentation.base.mvi.ReducerResult

/**
 * Holds only the label helper; every other dependency of the store goes to its middleware.
 */
class BiometricFinishReducer(
    private val labelHelper: LabelHelper,
) : Reducer<BiometricFinishState, BiometricFinishAction, BiometricFinishNews> {
    override suspend fun reduce(
        state: BiometricFinishState,
        action: BiometricFinishAction
    ): ReducerResult<BiometricFinishState?, BiometricFinishNews?> {
        // Only InitScreenData yields a new state; navigation actions yield news only.
        val newState = when (action) {
            // Reads three fixed label keys and copies them into the state, so sending this action
            // again simply re-reads them.
            BiometricFinishAction.InitScreenData -> {
                val titleLabel = labelHelper.getLabel("mobile.finish_biometric.title")
                val descriptionLabel = labelHelper.getLabel("mobile.finish_biometric.description")
                val continueButtonLabel = labelHelper.getLabel("mobile.finish_biometric.continue_button")

                state.copy(
                    titleLabel = titleLabel,
                    descriptionLabel = descriptionLabel,
                    continueButtonLabel = continueButtonLabel
                )
            }
            else -> null
        }

        // Evaluated separately from the state, so an action gets news and state independently; no
        // current action produces both.
        val news = when (action) {
            is BiometricFinishAction.OpenAdditionalScreen -> {
                BiometricFinishNews.OpenNextScreen(
                    BiometricFinishFragmentDirections.biometricFinishToAdditionalScreen(action.additionalScreenType)
                )
            }
            BiometricFinishAction.OpenMainPage -> {
                BiometricFinishNews.OpenNextScreen(
                    BiometricFinishFragmentDirections.biometricFinishToMainPage()
                )
            }
            BiometricFinishAction.OpenRequestPushPermissionScreen -> {
                BiometricFinishNews.OpenNextScreen(
                    BiometricFinishFragmentDirections.biometricFinishToRequestPushPermissionsScreen()
                )
            }
            BiometricFinishAction.OpenMarketTradingViewScreen -> {
                BiometricFinishNews.OpenNextScreen(
                    BiometricFinishFragmentDirections.biometricFinishToMarketTradingViewScreen()
                )
            }
            // Unlike the other navigation news, this one carries no directions.
            BiometricFinishAction.ComeBackToProfileSettingsScreen -> {
                BiometricFinishNews.ComeBack
            }
            else -> null
        }

        // A null slot means no state change or no news; for example, OnContinueClicked returns
        // ReducerResult(null, null).
        return ReducerResult(newState, news)
    }
}
