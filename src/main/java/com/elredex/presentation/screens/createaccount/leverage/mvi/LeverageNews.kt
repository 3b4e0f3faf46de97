/*
 * One-off events telling the screen to leave, either plainly on back or carrying the leverage the
 * user picked.
 */
package com.elredex.presentation.screens.createaccount.leverage.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.createaccount.leverage.ui.model.LeverageUiModel

sealed class LeverageNews : News {

    object ComeBack : LeverageNews()
    data class ComeBackWithResult(val selectedLeverage: LeverageUiModel) : LeverageNews()
}
