/*
 * Edits a price and reads it back as a number, while formatting comes from a PriceTextWatcher.
 * That watcher is null until setPriceDigits creates it. Until then the focus handling does
 * nothing. Once the watcher exists, parsing uses its symbols, and the getters all go through
 * parsePrice.
 */
package com.elredex.utils.ui.priceedittext

import extensions.orZero
import android.content.Context
import android.graphics.Rect
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.ParseException
import wg.PriceTextWatcher

class PriceEditText(context: Context, attrs: AttributeSet?) :
    AppCompatEditText(context, attrs) {

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    var priceTextWatcher: PriceTextWatcher? = null
    var priceDigits: Int? = null

    /**
     * DecimalFormat parses the leading number, so "12abc" gives 12. Text with no number at its
     * start throws ParseException and yields 0.0, and a null parse result becomes zero through
     * orZero.
     */
    fun parsePrice(str: String): Double = try {
        DecimalFormat().apply { decimalFormatSymbols = priceTextWatcher?.symbols() }.parse(str)?.toDouble().orZero
    } catch (e: NumberFormatException) {
        0.0
    } catch (e: ParseException) {
        0.0
    }

    fun getNumericValue() = parsePrice(text.toString())

    fun getNumericValueBigDecimal() = BigDecimal(parsePrice(text.toString()).toString())

    fun getValue() = BigDecimal(parsePrice(text.toString()).toString()).toString()

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)

        when {
            focused -> priceTextWatcher?.let {
                removeTextChangedListener(it)
                addTextChangedListener(it)
            }
            else -> priceTextWatcher?.let { removeTextChangedListener(it) }
        }
    }

    /**
     * The first call creates the watcher. Later calls rebuild it only when the digit count
     * differs, so 2 then 2 changes nothing, while 2 then 4 swaps in a new watcher.
     */
    fun setPriceDigits(digits: Int) {
        when (priceDigits == null) {
            true -> {
                priceDigits = digits
                priceTextWatcher?.let { removeTextChangedListener(it) }
                priceTextWatcher = PriceTextWatcher(this, priceDigits.orZero)
                addTextChangedListener(priceTextWatcher)
            }

            false -> {
                priceDigits.let {
                    if (it != digits) {
                        priceDigits = digits
                        priceTextWatcher?.let { textWatcher -> removeTextChangedListener(textWatcher) }
                        priceTextWatcher = PriceTextWatcher(this, priceDigits.orZero)
                        addTextChangedListener(priceTextWatcher)
                    }
                }
            }

        }
    }
}
