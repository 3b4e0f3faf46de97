package com.elredex.presentation.screens.account.accountmain.ui.model

// The closing flag under the name the positions adapter gives it.
var PositionsItemUiModel.positionHasTransactionNow: Boolean
    get() = isPositionHasTransactionNow
    set(value) {
        isPositionHasTransactionNow = value
    }
