package com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.adapterdelegate

import app.binding.PositionItemBinding

// The position row's views under the names the deals delegate gives them (the binding's fields
// carry other names).
internal val PositionItemBinding.clItemsContentContainer get() = itemsContainer
internal val PositionItemBinding.gClosingPositionState get() = closingStateGroup
internal val PositionItemBinding.ivPositionIcon get() = positionIcon
internal val PositionItemBinding.tvClosePositions get() = closePositions
