/*
 * Edits a currency amount with a symbol prefix ahead of the number, leaving formatting to a
 * CurrencyTextWatcher. Construction reads the prefix and decimal-digit attributes and attaches the
 * watcher; focus changes detach and reattach it, and the selection and setText overrides keep the
 * cursor past the prefix. The getters strip the watcher's grouping separator and the prefix before
 * converting, and the prefix is kept in saved instance state.
 */
package com.elredex.utils.ui.currencyedittext

import app.util.stripFormatting
import extensions.toDoubleOrZero
import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.text.InputType
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import app.graphql.CurrencyEditTextAttrs
import java.math.BigDecimal
import rg.CurrencyEditTextSavedState
import rg.CurrencyTextWatcher

class CurrencyEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs) {

    var maxDecimalDigits: Int = 0

    lateinit var currencySymbolPrefix: String
    var textWatcher: CurrencyTextWatcher

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // Indices 0, 2 and 3 give the symbol, the decimal digits (default 2) and the always-show
        // flag; recycle in finally runs even if a read throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, CurrencyEditTextAttrs.attributes, 0, 0)
        var curr = ""
        var alwaysShow: Boolean
        try {
            curr = typedArray.getString(0) ?: ""
            alwaysShow = typedArray.getBoolean(3, false)
            maxDecimalDigits = typedArray.getInt(2, 2)
        } finally {
            typedArray.recycle()
        }
        // A non-blank symbol gets a trailing space, so "USD" becomes "USD "; a blank one gives no
        // prefix.
        currencySymbolPrefix = if (curr.isBlank()) "" else "$curr "
        if (alwaysShow) hint = currencySymbolPrefix
        textWatcher = CurrencyTextWatcher(this, currencySymbolPrefix, maxDecimalDigits)
        addTextChangedListener(textWatcher)
    }

    fun resetTextWatcher() {
        // Removing first keeps the old watcher from staying attached next to the new one.
        removeTextChangedListener(textWatcher)
        textWatcher = CurrencyTextWatcher( this, currencySymbolPrefix, maxDecimalDigits)
        addTextChangedListener(textWatcher)
    }

    fun getNumericValue(): Double = text.toString()
        .stripFormatting(textWatcher.symbols().groupingSeparator.toString(), currencySymbolPrefix)
        .toDoubleOrZero()

    /**
     * Going through the Double's string keeps the decimal form: 1234.5 becomes BigDecimal 1234.5,
     * not the binary expansion BigDecimal(Double) would give.
     */
    fun getNumericValueBigDecimal(): BigDecimal = BigDecimal((text.toString()
        .stripFormatting(textWatcher.symbols().groupingSeparator.toString(), currencySymbolPrefix))
        .toDoubleOrZero().toString())

    fun getValue(): String = BigDecimal((text.toString()
        .stripFormatting(textWatcher.symbols().groupingSeparator.toString(),
            currencySymbolPrefix)).toDoubleOrZero().toString()).toString()

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)

        when {
            focused -> {
                // Remove-then-add stops a second registration, and the watcher is attached before
                // an empty field gets the prefix.
                removeTextChangedListener(textWatcher)
                addTextChangedListener(textWatcher)
                if (text.toString().isEmpty()) setText(currencySymbolPrefix)
            }
            else -> {
                // Once the watcher is detached, a field holding only the prefix is emptied without
                // being reformatted, so the hint can show.
                removeTextChangedListener(textWatcher)
                if (text.toString() == currencySymbolPrefix) setText("")
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val ss = state as? CurrencyEditTextSavedState
        // State of another type leaves the prefix empty and goes to super unchanged.
        currencySymbolPrefix = ss?.prefix ?: ""
        super.onRestoreInstanceState(ss?.superState ?: state)
    }

    override fun onSaveInstanceState(): Parcelable? = CurrencyEditTextSavedState(super.onSaveInstanceState(),
        if (::currencySymbolPrefix.isInitialized) currencySymbolPrefix else "")

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // The TextView constructor calls this before the prefix is set
        if (!::currencySymbolPrefix.isInitialized) return
        val length = currencySymbolPrefix.length - ZERO
        // With prefix "USD " (length 4), a tap at 2 moves the cursor to 4; text shorter than the
        // prefix is left alone. setSelection re-enters with selEnd 4 and takes the else branch.
        if (selEnd < length) if (text.toString().length < length) super.onSelectionChanged ( selStart, selEnd ) else setSelection(length)
        else super.onSelectionChanged(selStart, selEnd)
    }

    fun setMaxNumberOfDecimalDigits(maxNumberOfDecimalDigits: Int) {
        maxDecimalDigits = maxNumberOfDecimalDigits
        resetTextWatcher()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // Every setText, including the prefix added on focus, leaves the cursor at the end.
        getText()?.let { setSelection(it.length) }
    }

    companion object {
        const val ZERO = 0
    }

}
