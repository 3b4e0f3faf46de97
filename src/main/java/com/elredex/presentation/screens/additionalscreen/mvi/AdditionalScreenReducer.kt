/*
 * Turns each additional-screen action into a pair of an optional new state and an optional one-off
 * news event. The setup action copies its model's fields into the current state and emits no news.
 * Each navigation action leaves the state slot null and emits an OpenScreen news wrapping a
 * generated navigation direction. Opening the single-page screen first builds its argument from
 * the action's endpoint type.
 */
package com.elredex.presentation.screens.additionalscreen.mvi

import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.additionalscreen.ui.AdditionalScreenFragmentDirections
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import labels.LabelHelper
/**
 * The label helper is used only to look up the single-page screen's default title.
 */
class AdditionalScreenReducer(
    private val labelHelper: LabelHelper
) :
    Reducer<AdditionalScreenState, AdditionalScreenAction, AdditionalScreenNews> {

    override suspend fun reduce(
        state: AdditionalScreenState,
        action: AdditionalScreenAction
    ): Pair<AdditionalScreenState?, AdditionalScreenNews?> {
        // The first slot is null whenever a branch does not replace the state; any action not
        // matched here yields two nulls.
        return when (action) {
            is AdditionalScreenAction.SetupAdditionalScreen ->
                Pair(
                    state.copy(
                        icon = action.model.icon,
                        title = action.model.title,
                        description = action.model.description,
                        infoList = action.model.additionalInfo,
                        info = action.model.info,
                        actionButtonLabel = action.model.actionButton,
                        skipButtonLabel = action.model.skipButton
                    ),
                    null
                )

            is AdditionalScreenAction.OpenMainPage ->
                Pair(
                    null,
                    AdditionalScreenNews.OpenScreen(
                        AdditionalScreenFragmentDirections.additionalScreenToMainPage()
                    )
                )

            is AdditionalScreenAction.OpenRequestPushPermissionScreen -> Pair(
                null,
                AdditionalScreenNews.OpenScreen(
                    AdditionalScreenFragmentDirections.additionalScreenToRequestPushPermissionsScreen()
                )
            )
            is AdditionalScreenAction.OpenSpa -> {
                // The default title is the label stored under the key derived from the endpoint
                // type, and the locale scenario is always MainPage for launches from this screen.
                val spaArgument = SpaArgument(
                    defaultTitle = labelHelper.getLabel(action.endpointType.getSpaTitleLabelKey()),
                    endpoint = action.endpointType,
                    localeScenario = SpaLocaleScenario.MainPage
                )
                Pair(
                    null,
                    AdditionalScreenNews.OpenScreen(
                        AdditionalScreenFragmentDirections.additionalScreenToSpa(spaArgument)
                    )
                )
            }

            else -> Pair(null, null)
        }
    }
}
