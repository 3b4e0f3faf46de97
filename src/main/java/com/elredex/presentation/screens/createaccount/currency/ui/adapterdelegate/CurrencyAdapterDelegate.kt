/*
 * Builds a RecyclerView adapter delegate that inflates a SelectableItemBinding per
 * CurrencyUiModel, shows the currency text, marks selected rows with a check and passes taps to
 * the callback.
 */
package com.elredex.presentation.screens.createaccount.currency.ui.adapterdelegate

import android.view.LayoutInflater
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyUiModel
import app.binding.SelectableItemBinding

/**
 * The callback defaults to a no-op, so rows stay tappable but do nothing unless a handler is
 * passed.
 */
fun currencyAdapterDelegate(onCurrencyClicked: (CurrencyUiModel) -> Unit = {}): AdapterDelegate<List<CurrencyUiModel>> =
    adapterDelegateViewBinding<CurrencyUiModel, CurrencyUiModel, SelectableItemBinding>(
        SelectableItemBinding::inflate,
        { item, _, _ -> item is CurrencyUiModel },
        block = {
            // Binds the currency row each time the holder is bound
            bind {
                with(binding) {
                    text.text = item.currency
                    // INVISIBLE rather than GONE keeps the check mark's space in the row when
                    // unselected.
                    ivCheck.visibility =
                        if (item.isCurrencySelected) View.VISIBLE else View.INVISIBLE
                    root.setOnClickListener {
                        onCurrencyClicked(item)
                    }
                }
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) })
