/*
 * Immutable screen state holding the toolbar title, two tab labels, Mt5 and Mt4 tab-selection
 * flags, and separate skeleton and loader loading flags, all defaulting to empty or false.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi

import com.elredex.presentation.base.mvi.State

data class ChooseAccountTypeState(
    val toolbarTitle: String = "",
    val tabOneLabel: String = "",
    val tabTwoLabel: String = "",
    val isSelectedMt5Tab: Boolean = false,
    val isSelectedMt4Tab: Boolean = false,
    val isLoadingSkeleton: Boolean = false,
    val isLoadingLoader: Boolean = false,
) : State
