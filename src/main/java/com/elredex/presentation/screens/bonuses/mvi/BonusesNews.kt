/*
 * One-off events the bonuses reducer emits: going back, or opening a destination whose directions
 * and error message are both optional.
 */
package com.elredex.presentation.screens.bonuses.mvi

import com.elredex.presentation.base.mvi.News

import androidx.navigation.NavDirections

sealed class BonusesNews : News {

    object ComeBack : BonusesNews()

    data class OpenScreenWithPossibleError(
        val navDirections: NavDirections? = null,
        val errorMessage: String = ""
    ) : BonusesNews()

}
