package com.elredex.presentation.screens.trade.main.ui.model

/**
 * isCategoryActive is mutable and still part of equals and hashCode.
 */
data class TradeInstrumentCategoryUiModel(
    val categoryId: Int,
    val categoryName: String,
    val categoryPriority: Int,
    val isFavouriteCategory: Boolean,
    var isCategoryActive: Boolean
) {
    /** The copy TradeMiddleware asks for: the category marked selected or not. */
    fun copy(isSelected: Boolean) = copy(isCategoryActive = isSelected)
}
