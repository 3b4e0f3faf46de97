/*
 * Turns HMR dialog actions into new dialog state and never produces news. Only the two update
 * actions change state: each copies all thirteen fields of its HmrStatusModel onto the current
 * state. So the latest update, local or remote, fully replaces the previous one, and every other
 * action yields a null state.
 */
package com.elredex.presentation.screens.trade.hmrdialog.mvi

import com.elredex.presentation.base.mvi.Reducer
import labels.LabelHelper
/**
 * Keeps no mutable state, so each reduce result depends only on the given state and action.
 */
class HmrDialogReducer(
    private val labelHelper: LabelHelper,
) : Reducer<HmrDialogState, HmrDialogAction, HmrDialogNews> {
    /**
     * Builds the pair in one expression: the when picks the state half and the news half is fixed
     * at null. For example, OnScreenResume gives Pair(null, null), while UpdateHmrByLocal gives
     * Pair(state with every field taken from its HmrStatusModel, null), with statusTime landing in
     * timeStatus.
     */
    override suspend fun reduce(
        state: HmrDialogState,
        action: HmrDialogAction,
    ): Pair<HmrDialogState?, HmrDialogNews?> = Pair(
        when (action) {
            is HmrDialogAction.UpdateHmrByLocal -> state.copy(
                titleLabel = action.hmrStatus.titleLabel,
                statusLabel = action.hmrStatus.statusLabel,
                status = action.hmrStatus.status,
                indicatorStatus = action.hmrStatus.indicatorStatus,
                timeStatus = action.hmrStatus.statusTime,
                periodLabel = action.hmrStatus.periodLabel,
                periodTime = action.hmrStatus.periodTime,
                maxLeverageLabel = action.hmrStatus.maxLeverageLabel,
                maxLeverageData = action.hmrStatus.maxLeverageData,
                description = action.hmrStatus.description,
                isHmrAvailable = action.hmrStatus.isHmrAvailable,
                needShowDescription = action.hmrStatus.needShowDescription,
                needShowIndicatorStatus = action.hmrStatus.needShowIndicatorStatus,
            )

            is HmrDialogAction.UpdateHmrByRemote -> state.copy(
                titleLabel = action.hmrStatus.titleLabel,
                statusLabel = action.hmrStatus.statusLabel,
                status = action.hmrStatus.status,
                indicatorStatus = action.hmrStatus.indicatorStatus,
                timeStatus = action.hmrStatus.statusTime,
                periodLabel = action.hmrStatus.periodLabel,
                periodTime = action.hmrStatus.periodTime,
                maxLeverageLabel = action.hmrStatus.maxLeverageLabel,
                maxLeverageData = action.hmrStatus.maxLeverageData,
                description = action.hmrStatus.description,
                isHmrAvailable = action.hmrStatus.isHmrAvailable,
                needShowDescription = action.hmrStatus.needShowDescription,
                needShowIndicatorStatus = action.hmrStatus.needShowIndicatorStatus,
            )

            else -> null
        },
        null,
    )
}
