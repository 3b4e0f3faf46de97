/*
 * Immutable screen state that the reducer copies; the defaults mean no loading, an empty title and
 * an empty list until actions fill them.
 */
package com.elredex.presentation.screens.account.accountleverage.mvi

import com.elredex.presentation.base.mvi.State
import com.elredex.presentation.screens.account.accountleverage.ui.model.AccountLeverageUiModel

data class AccountLeverageState(
    val isLoading: Boolean = false,
    val toolbarTitle: String = "",
    val listOfLeverages: List<AccountLeverageUiModel> = listOf()
) : State
