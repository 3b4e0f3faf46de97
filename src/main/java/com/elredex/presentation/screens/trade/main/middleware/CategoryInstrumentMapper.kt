/*
 * Builds one row model for a category screen from an account instrument. It joins the category
 * entry, the middleware's account instrument list, its favorites and the already built categories.
 * The name formatted from the resolved system name drives the favorite check, the icon URL and the
 * description fallback.
 */
package com.elredex.presentation.screens.trade.main.middleware

import extensions.intOrZero
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.instruments.TradingInstrumentCategoriesModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel
import app.domain.grace.defaultIfBlank

internal class CategoryInstrumentMapper(
    private val categoryModel: TradingInstrumentCategoriesModel,
    private val middleware: TradeMiddleware,
    private val webViewHost: String
) : (AccountInstrumentModel) -> TradeInstrumentUiModel {

    override fun invoke(instrumentModel: AccountInstrumentModel): TradeInstrumentUiModel {
        // Null when the category does not list this instrument, so later steps fall back to the
        // account instrument's own fields.
        val categoryInstrument = categoryModel.categoryInstruments.firstOrNull {
            it.instrumentSystemName == instrumentModel.systemName
        }

        // Takes the symbolGroup of the first account instrument with the same system name, or an
        // empty string when none matches.
        val robotName = middleware.listOfInstrumentsForAccount.firstOrNull {
            it.systemName == instrumentModel.systemName
        }?.symbolGroup ?: ""

        // Prefers the category's name, then the account's, then an empty string, so later lookups
        // never see null.
        val instrumentSystemName = categoryInstrument?.instrumentSystemName
            ?: instrumentModel.systemName ?: ""

        val instrumentName = middleware.instrumentHelper.formatInstrumentName(
            instrumentSystemName
        )

        val instrumentDescription = defaultIfBlank(
            categoryInstrument?.instrumentDescription, instrumentName
        )

        // Keyed by the formatted name, the same key the favorite filter checks, so this flag and
        // label agree with the favorite category's contents.
        val isInstrumentFavorite = middleware.currentFavoriteNames.contains(instrumentName)

        val favoriteButtonLabel = if (isInstrumentFavorite) {
            middleware.favoriteButtonRemoveLabel
        } else {
            middleware.favoriteButtonAddLabel
        }

        // Reuse the last known bid of this instrument from the already built categories
        var instrumentBidValue = ""
        var instrumentBidNumber: Double? = null
        // Read under middleware.threadLocker, so it is serialized with any other block locked on
        // that object. With no match, for example before any category is built, the bid stays
        // empty and null.
        synchronized(middleware.threadLocker) {
            val instrumentUi = middleware.allCategoriesWithInstruments
                .flatMap { it.second }
                .firstOrNull { it.instrumentSystemName == instrumentSystemName }
            if (instrumentUi != null) {
                instrumentBidValue = instrumentUi.instrumentBidValue
                instrumentBidNumber = instrumentUi.instrumentBidNumber
            }
        }

        val symbolIconUrl = middleware.instrumentHelper.symbolIconUrl(
            instrumentName, "/uploads/root/symbol-icon/", webViewHost
        )

        val baseUrl = middleware.instrumentHelper.baseUrl(webViewHost)

        val instrumentPopularity = intOrZero(instrumentModel.popularity)

        val instrumentDigits = instrumentModel.digits

        return TradeInstrumentUiModel(
            instrumentName,
            symbolIconUrl,
            baseUrl,
            instrumentSystemName,
            instrumentPopularity,
            instrumentDescription,
            instrumentBidValue,
            instrumentBidNumber,
            instrumentDigits,
            favoriteButtonLabel,
            isInstrumentFavorite,
            false,
            "",
            com.stopwatch.ex.rev.R.drawable.ic_arrow_back,
            false,
            com.stopwatch.ex.rev.R.color.grey_700,
            false,
            robotName
        )
    }
}
