/*
 * Maps each bonuses-screen action to a pair of an optional new state and an optional one-off news
 * event. Opening the screen fills every title from LabelHelper and stores the needShowRaF flag,
 * with no news. A back press emits ComeBack and returns no state. Each of the four menu taps picks
 * a SpaEndpointType and builds directions to the Spa screen, titled from that type's label key. It
 * then emits them as OpenScreenWithPossibleError.
 */
package com.elredex.presentation.screens.bonuses.mvi

import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.bonuses.ui.BonusesFragmentDirections
import com.elredex.presentation.screens.spa.ui.model.SpaArgument

import labels.LabelHelper
class BonusesReducer(
    private val labelHelper: LabelHelper
) : Reducer<BonusesState, BonusesAction, BonusesNews> {

    /**
     * The when is exhaustive over the sealed BonusesAction, so a new action subclass will not
     * compile until it gets a branch here.
     */
    override suspend fun reduce(state: BonusesState, action: BonusesAction): Pair<BonusesState?, BonusesNews?> {
        return when (action) {
            is BonusesAction.OnScreenOpened -> {
                // Copying keeps fields not listed here, while every title is read again on each
                // open; a later OnScreenOpened(false) overwrites a needShowRaF stored as true.
                Pair(
                    state.copy(
                        toolbarTitle = labelHelper.getLabel("mobile.bonuses.toolbar_title"),
                        tradingContestsTitle = labelHelper.getLabel("mobile.bonuses.trading_contests"),
                        receiveBonusesTitle = labelHelper.getLabel("mobile.bonuses.receive_bonuses"),
                        promoCodeTitle = labelHelper.getLabel("mobile.bonuses.promo_code"),
                        referFriendsTitle = labelHelper.getLabel("mobile.bonuses.refer_friends"),
                        needShowRaF = action.needShowRaF
                    ),
                    null
                )
            }

            is BonusesAction.OnBackPressed -> {
                Pair(
                    null,
                    BonusesNews.ComeBack
                )
            }

            is BonusesAction.OnTradingContestsClicked -> {
                // The endpoint type sets both the destination endpoint and its default title,
                // because its label key is resolved through LabelHelper.
                val type = SpaEndpointType.SPA_TRADING_AND_PROMOTIONS
                val file = BonusesFragmentDirections.bonusesToSpa(
                    SpaArgument(
                        defaultTitle = labelHelper.getLabel(type.getSpaTitleLabelKey()),
                        endpoint = type
                    )
                )
                // Only navDirections is set; errorMessage keeps its default.
                Pair(
                    null,
                    BonusesNews.OpenScreenWithPossibleError(
                        navDirections = file
                    )
                )
            }

            is BonusesAction.OnReceiveBonusesClicked -> {
                // Same flow as trading contests, but the destination is the received-bonuses
                // endpoint.
                val type = SpaEndpointType.SPA_RECEIVED_BONUSES
                val file = BonusesFragmentDirections.bonusesToSpa(
                    SpaArgument(
                        defaultTitle = labelHelper.getLabel(type.getSpaTitleLabelKey()),
                        endpoint = type
                    )
                )
                Pair(
                    null,
                    BonusesNews.OpenScreenWithPossibleError(
                        navDirections = file
                    )
                )
            }

            is BonusesAction.OnPromoCodeClicked -> {
                // Same flow again, this time for the promo-code endpoint.
                val type = SpaEndpointType.SPA_PROMO_CODE
                val file = BonusesFragmentDirections.bonusesToSpa(
                    SpaArgument(
                        defaultTitle = labelHelper.getLabel(type.getSpaTitleLabelKey()),
                        endpoint = type
                    )
                )
                Pair(
                    null,
                    BonusesNews.OpenScreenWithPossibleError(
                        navDirections = file
                    )
                )
            }

            is BonusesAction.OnReferFriendsClicked -> {
                // The reducer does not check needShowRaF before building this navigation; only the
                // endpoint and its title differ from the other taps.
                val type = SpaEndpointType.SPA_REFER_FRIEND
                val file = BonusesFragmentDirections.bonusesToSpa(
                    SpaArgument(
                        defaultTitle = labelHelper.getLabel(type.getSpaTitleLabelKey()),
                        endpoint = type
                    )
                )
                Pair(
                    null,
                    BonusesNews.OpenScreenWithPossibleError(
                        navDirections = file
                    )
                )
            }
        }
    }
}
