/*
 * One-off events that ask the screen to close, either plainly on back or with the fixed rate the
 * user picked.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.mvi

import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateUiModel

sealed class FixedRateNews : News {

    object ComeBack : FixedRateNews()

    data class ComeBackWithResult(val selectedFixedRate: FixedRateUiModel)
        : FixedRateNews()
}
