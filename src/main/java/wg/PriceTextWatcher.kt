package wg

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Keeps a price field to a number with at most `digits` decimals: a comma is taken as the decimal
 * point, a second point and extra decimals are dropped.
 */
class PriceTextWatcher(private val editText: EditText, private val digits: Int) : TextWatcher {

    private val symbols = DecimalFormatSymbols(Locale.ENGLISH)
    private var editing = false

    fun symbols(): DecimalFormatSymbols = symbols

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (editing || s == null) return
        val point = symbols.decimalSeparator
        val raw = s.toString().replace(',', point)
        val intPart = raw.substringBefore(point).filter { it.isDigit() }
        val fraction = if (raw.contains(point) && digits > 0)
            point + raw.substringAfter(point).filter { it.isDigit() }.take(digits) else ""
        val clean = intPart + fraction
        if (clean != s.toString()) {
            editing = true
            editText.setText(clean)
            editText.setSelection(clean.length)
            editing = false
        }
    }
}
