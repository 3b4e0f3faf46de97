/*
 * Maps each dialog action to a result holding a new state, a one-off news event, or neither.
 * SetupUi copies the action's display fields into the state and sends no news. The two SPA actions
 * leave the state slot null and send OpenScreen news whose navigation directions, built by
 * openSpaScreen, lead from the profile menu to the SPA screen. CloseInfoDialog sends only close
 * news, and any other action yields null for both slots.
 */
package com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi

import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.ProfileMenuFragmentDirections
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import com.elredex.presentation.screens.spa.ui.model.SpaParams
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import labels.LabelHelper
import com.elredex.presentation.base.mvi.ReducerResult

class GracePeriodInfoDialogReducer(
    private val labelHelper: LabelHelper,
) : Reducer<GracePeriodInfoDialogState, GracePeriodInfoDialogAction, GracePeriodInfoDialogNews> {

    override suspend fun reduce(
        state: GracePeriodInfoDialogState,
        action: GracePeriodInfoDialogAction,
    ): ReducerResult<GracePeriodInfoDialogState?, GracePeriodInfoDialogNews?> {
        // The two SPA cases differ only in endpoint type, locale scenario and where the remote
        // scenario comes from; verification falls back to the NOTHING default, while personal
        // details takes it from the action.
        return when (action) {
            is GracePeriodInfoDialogAction.SetupUi -> {
                // All five state fields are overwritten together, so a later SetupUi fully
                // replaces the texts and flags set by an earlier one.
                val newState =
                    state.copy(
                        title = action.title,
                        isTitleEnabled = action.isTitleEnabled,
                        description = action.description,
                        isDescriptionEnabled = action.isDescriptionEnabled,
                        buttonLabel = action.buttonLabel,
                    )
                ReducerResult(newState, null)
            }
            is GracePeriodInfoDialogAction.OpenSpaVerificationScreen -> {
                ReducerResult(
                    null,
                    openSpaScreen(
                            type = SpaEndpointType.SPA_VERIFICATION,
                            scenario = SpaLocaleScenario.MainPage,
                        ),
                )
            }

            is GracePeriodInfoDialogAction.OpenSpaPersonalDetailsScreen -> {
                ReducerResult(
                    null,
                    openSpaScreen(
                        type = SpaEndpointType.SPA_PERSONAL_DETAILS,
                        scenario = SpaLocaleScenario.General,
                        remoteScenario = action.remoteScenario,
                    ),
                )
            }

            is GracePeriodInfoDialogAction.CloseInfoDialog -> {
                ReducerResult(null, GracePeriodInfoDialogNews.CloseInfoDialog)
            }

            else -> ReducerResult(null, null)
        }
    }

    /**
     * Looks up the title for the endpoint through labelHelper, using the endpoint's title label
     * key, then packs it with the endpoint, locale scenario and remote scenario into the
     * SpaArgument for the profileMenuToSpa destination.
     */
    private suspend fun openSpaScreen(
        type: SpaEndpointType,
        scenario: SpaLocaleScenario,
        remoteScenario: SpaRemoteScenario = SpaRemoteScenario.NOTHING,
    ): GracePeriodInfoDialogNews {
        val title = labelHelper.getLabel(type.getSpaTitleLabelKey())
        val navDirections =
            ProfileMenuFragmentDirections.profileMenuToSpa(
                SpaArgument(
                    defaultTitle = title,
                    endpoint = type,
                    localeScenario = scenario,
                    params = SpaParams(remoteScenario = remoteScenario),
                ),
            )
        // The directions travel only in the news value; the state is left untouched.
        return GracePeriodInfoDialogNews.OpenScreen(
            navDirections = navDirections,
        )
    }
}
