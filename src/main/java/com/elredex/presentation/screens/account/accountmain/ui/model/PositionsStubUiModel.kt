/*
 * Holds the empty-state stub for positions. By default the stub and its button are both hidden,
 * and the button type is NOTHING.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

data class PositionsStubUiModel(
    val stubTitle: String = "",
    val stubDescription: String = "",
    val stubButton: String = "",
    val stubButtonType: AccountDealsStubButtonType = AccountDealsStubButtonType.NOTHING,
    val needShowButton: Boolean = false,
    val needShowStub: Boolean = false
)
