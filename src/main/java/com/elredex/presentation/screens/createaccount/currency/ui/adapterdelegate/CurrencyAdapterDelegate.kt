package com.elredex.presentation.screens.createaccount.currency.ui.adapterdelegate

import android.view.LayoutInflater
import android.view.View
import cc.b_2
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyUiModel
import app.binding.SelectableItemBinding

/**
 * The default handler does nothing, so rows ignore taps unless a callback is passed.
 */
fun currencyAdapterDelegate(onCurrencyClicked: (CurrencyUiModel) -> Unit = {}): b_2<List<CurrencyUiModel>> =
    dc.b_2<CurrencyUiModel, CurrencyUiModel, SelectableItemBinding>(
        SelectableItemBinding::inflate,
        { item, _, _ -> item is CurrencyUiModel },
        {
            // Binds the currency row each time the holder is bound
            r {
                with(u) {
                    text.text = s().currency
                    // INVISIBLE rather than GONE keeps the check mark's space, so the currency
                    // text doesn't shift when selection changes.
                    ivCheck.visibility =
                        if (s().isCurrencySelected) View.VISIBLE else View.INVISIBLE
                    root.setOnClickListener {
                        onCurrencyClicked(s())
                    }
                }
            }
        },
        { parent -> LayoutInflater.from(parent.context) })
