/*
 * Holds the bonuses screen's toolbar title, four menu item labels and whether the refer-friends
 * item is shown.
 */
package com.elredex.presentation.screens.bonuses.mvi

import com.elredex.presentation.base.mvi.State

data class BonusesState(
    val toolbarTitle: String = "",
    val tradingContestsTitle: String = "",
    val receiveBonusesTitle: String = "",
    val promoCodeTitle: String = "",
    val referFriendsTitle: String = "",
    val needShowRaF: Boolean = false
) : State
