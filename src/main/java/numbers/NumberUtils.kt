package numbers

/** The number helpers (formatCurrency, doubleOrZero, ...), under the name the news details account card imports. */
typealias NumberUtils = app.domain.grace.AppUtils
