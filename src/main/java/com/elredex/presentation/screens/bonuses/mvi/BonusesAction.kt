/*
 * Lists the inputs the bonuses reducer handles: the screen opening, which carries the needShowRaF
 * flag, a back press, and four menu item taps.
 */
package com.elredex.presentation.screens.bonuses.mvi

import com.elredex.presentation.base.mvi.Action

sealed class BonusesAction : Action {

    data class OnScreenOpened(val needShowRaF: Boolean) : BonusesAction()
    object OnBackPressed : BonusesAction()
    object OnTradingContestsClicked : BonusesAction()
    object OnReceiveBonusesClicked : BonusesAction()
    object OnPromoCodeClicked : BonusesAction()
    object OnReferFriendsClicked : BonusesAction()

}
