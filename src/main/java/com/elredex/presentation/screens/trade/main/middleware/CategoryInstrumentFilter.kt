/*
 * Decides whether an account instrument belongs to one trading category, for use as a filter
 * predicate over account instruments.
 */
package com.elredex.presentation.screens.trade.main.middleware

import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.instruments.TradingCategoryType
import com.elredex.domain.model.instruments.TradingInstrumentCategoriesModel

internal class CategoryInstrumentFilter(
    private val categoryModel: TradingInstrumentCategoriesModel,
    private val middleware: TradeMiddleware
) : (AccountInstrumentModel) -> Boolean {

    override fun invoke(instrumentModel: AccountInstrumentModel): Boolean {
        // Favorite categories are matched by formatted name against the middleware's current
        // favorite set; every other category is matched by exact system name against its own
        // instrument list.
        return if (categoryModel.categoryType == TradingCategoryType.FAVORITE) {
            middleware.currentFavoriteNames.contains(
                middleware.instrumentHelper.formatInstrumentName(
                    instrumentModel.systemName
                )
            )
        } else {
            categoryModel.categoryInstruments.any {
                it.instrumentSystemName == instrumentModel.systemName
            }
        }
    }
}
