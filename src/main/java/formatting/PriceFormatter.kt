package formatting

/** The app's number formatting (AppUtils.formatDecimal), under the name the trade tab calls it by. */
typealias PriceFormatter = app.domain.grace.AppUtils
