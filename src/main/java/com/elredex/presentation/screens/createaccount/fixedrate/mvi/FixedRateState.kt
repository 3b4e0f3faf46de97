/*
 * Immutable screen state, with empty labels and an empty list until OnScreenOpened and
 * SetFixedRateList fill them.
 */
package com.elredex.presentation.screens.createaccount.fixedrate.mvi

import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.createaccount.fixedrate.ui.model.FixedRateUiModel

data class FixedRateState(
    val toolbarTitle: String = "",
    val description: String = "",
    val listOfFixedRate: List<FixedRateUiModel> = listOf()
) : State
