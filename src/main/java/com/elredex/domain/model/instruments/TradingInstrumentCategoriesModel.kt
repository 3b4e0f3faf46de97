/*
 * Groups TradingInstrumentModel entries under one category that carries an id, a name, a priority
 * and a TradingCategoryType.
 */
package com.elredex.domain.model.instruments

data class TradingInstrumentCategoriesModel(
    val categoryId: Int,
    val categoryName: String,
    val categoryPriority: Int,
    val categoryInstruments: List<TradingInstrumentModel>,
    val categoryType: TradingCategoryType
)
