/*
 * All formatting happens in afterTextChanged, which rebuilds the whole text from its digits on
 * each edit and then places the cursor at the end. The editing flag stops the watcher from
 * reformatting its own setText.
 */
package rg

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Formats an amount field as the user types: the currency prefix first, the whole part grouped
 * by thousands, at most `maxDecimalDigits` decimals.
 */
class CurrencyTextWatcher(
    private val editText: EditText,
    private val prefix: String,
    private val maxDecimalDigits: Int
) : TextWatcher {

    /**
     * Locale.ENGLISH fixes the decimal point as '.' and the grouping separator as ',' whatever the
     * device locale is.
     */
    private val symbols = DecimalFormatSymbols(Locale.ENGLISH)
    private val grouping = DecimalFormat("#,##0", symbols)
    private var editing = false

    fun symbols(): DecimalFormatSymbols = symbols

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (editing || s == null) return
        val point = symbols.decimalSeparator
        val raw = s.toString().removePrefix(prefix).replace(symbols.groupingSeparator.toString(), "").replace(',', point)
        val digits = raw.substringBefore(point).filter { it.isDigit() }
        // Using BigDecimal keeps every digit of a long whole part, which a Double would round.
        val whole = if (digits.isEmpty()) "" else grouping.format(BigDecimal(digits))
        val fraction = if (raw.contains(point) && maxDecimalDigits > 0)
            point + raw.substringAfter(point).filter { it.isDigit() }.take(maxDecimalDigits) else ""
        // With prefix "$" and 2 decimals, "$1234.567" becomes "$1,234.56", and a lone ".5" becomes
        // "$0.5".
        val formatted = prefix + (if (whole.isEmpty() && fraction.isNotEmpty()) "0" else whole) + fraction
        // Writing only when the text differs prevents an endless reformat loop and needless cursor
        // jumps.
        if (formatted != s.toString()) {
            editing = true
            editText.setText(formatted)
            editText.setSelection(formatted.length)
            editing = false
        }
    }
}
