package app.graphql

import com.stopwatch.ex.rev.R

/** CurrencyEditText's XML attributes: 0 currency, 2 decimal digits, 3 always show currency. */
object CurrencyEditTextAttrs {
    val attributes: IntArray
        get() = R.styleable.CurrencyEditText
}
