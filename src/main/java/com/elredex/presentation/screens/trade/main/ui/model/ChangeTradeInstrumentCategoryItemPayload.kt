/*
 * Sealed change description for a category item, carrying only its new active flag.
 */
package com.elredex.presentation.screens.trade.main.ui.model

sealed class ChangeTradeInstrumentCategoryItemPayload {
    data class CategoryActivityChanged(val isCategoryActive: Boolean) : ChangeTradeInstrumentCategoryItemPayload()
}
