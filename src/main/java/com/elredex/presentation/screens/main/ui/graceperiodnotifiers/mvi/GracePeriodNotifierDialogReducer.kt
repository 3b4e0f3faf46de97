/*
 * Maps each grace-period dialog action to a pair of an optional new state and an optional one-off
 * news event. Each branch returns null in whichever slot it leaves untouched. Only the show action
 * produces state, which it builds from the action's display fields. The close action and both SPA
 * actions produce only news. The SPA actions build their news through openSpaScreen, which takes
 * an endpoint type and a locale scenario.
 */
package com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi

import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import labels.LabelHelper
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.main.ui.MainPageFragmentDirections
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import com.elredex.presentation.screens.spa.ui.model.SpaParams
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario

class GracePeriodNotifierDialogReducer(private val labelHelper: LabelHelper) :
    Reducer<GracePeriodNotifierDialogState, GracePeriodNotifierDialogAction, GracePeriodNotifierDialogNews> {

    override suspend fun reduce(
        state: GracePeriodNotifierDialogState,
        action: GracePeriodNotifierDialogAction
    ): Pair<GracePeriodNotifierDialogState?, GracePeriodNotifierDialogNews?> =
        when (action) {
            is GracePeriodNotifierDialogAction.ShowNotifiersGracePeriodDialog -> {
                // Copies every display field of the action into the current state and emits no
                // news. Any state fields not listed keep their previous values through copy.
                Pair(
                    state.copy(
                        title = action.title,
                        description = action.description,
                        daysLeftLabel = action.daysLeftLabel,
                        daysLeftLabelEnabled = action.daysLeftLabelEnabled,
                        days = action.days,
                        daysEnabled = action.daysEnabled,
                        daysColorId = action.daysColorId,
                        verifyButtonLabel = action.verifyButtonLabel,
                        laterButtonLabel = action.laterButtonLabel
                    ),
                    null
                )
            }

            is GracePeriodNotifierDialogAction.CloseNotifiersGracePeriodDialog -> {
                // A close request leaves the state slot null and emits only the close news.
                Pair(null, GracePeriodNotifierDialogNews.CloseNotifierGracePeriodDialog)
            }

            is GracePeriodNotifierDialogAction.OnScreenOpened -> {
                //Do nothing
                Pair(null, null)
            }

            is GracePeriodNotifierDialogAction.OpenSpaVerificationScreen -> {
                // The verification screen uses the MainPage locale scenario. No remote scenario is
                // passed, so openSpaScreen falls back to its default.
                Pair(
                    null,
                    openSpaScreen(SpaEndpointType.SPA_VERIFICATION, SpaLocaleScenario.MainPage)
                )
            }

            is GracePeriodNotifierDialogAction.OpenSpaPersonalDetailsScreen -> {
                // Personal details uses the General locale scenario and passes on the remote
                // scenario that the action carries.
                Pair(
                    null,
                    openSpaScreen(
                        SpaEndpointType.SPA_PERSONAL_DETAILS,
                        SpaLocaleScenario.General,
                        action.remoteScenario
                    )
                )
            }

            // The when is an expression over a sealed class, so this branch is required. It yields
            // neither state nor news.
            GracePeriodNotifierDialogAction.OnVerifyClicked -> {
                Pair(null, null)
            }
        }

    /**
     * Wraps the main-page-to-SPA directions in OpenScreen news. The SPA title is the label that
     * labelHelper returns for the endpoint type's title key. It is followed by the type, the
     * locale scenario and SpaParams, in which only remoteScenario is set.
     */
    private suspend fun openSpaScreen(
        type: SpaEndpointType,
        scenario: SpaLocaleScenario,
        remoteScenario: SpaRemoteScenario = SpaRemoteScenario.NOTHING,
    ): GracePeriodNotifierDialogNews {
        // The remoteScenario, NOTHING when omitted, becomes remoteScenario in SpaParams.
        return GracePeriodNotifierDialogNews.OpenScreen(
            MainPageFragmentDirections.mainPageToSpa(
                SpaArgument(
                    labelHelper.getLabel(type.getSpaTitleLabelKey()),
                    type,
                    scenario,
                    SpaParams(
                        remoteScenario = remoteScenario,
                    ),
                )
            )
        )
    }
}
