/*
 * Builds the RecyclerView adapter delegate for one currency tab in the filter dialog. A full bind
 * sets the flag icon, label, selection colors and click callback. When the diff callback hands
 * over a list of change payloads, only the selection colors are reapplied and the rest of the row
 * stays as it is. Both paths tint the row through handleItemSelectedState.
 */
package com.elredex.presentation.screens.markets.filterdialog.ui.adapterdelegate

import android.annotation.SuppressLint
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import coil.load
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.presentation.screens.markets.filterdialog.ui.model.ChangeEconomicCalendarDialogItemPayload
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarCurrenciesUiModel
import com.stopwatch.ex.rev.R
import app.binding.EconomicCalendarCurrenciesItemBinding

/**
 * The callback receives the item's currency, not its display label; by default it does nothing.
 */
internal fun economicCalendarCurrenciesEventsAdapterDelegate(
    onItemCurrencyClicked: (String) -> Unit = {}
) = adapterDelegateViewBinding<EconomicCalendarCurrenciesUiModel, EconomicCalendarCurrenciesUiModel, EconomicCalendarCurrenciesItemBinding>(
    { layoutInflater, parent -> EconomicCalendarCurrenciesItemBinding.inflate(layoutInflater, parent, false) }
) {
    bind { payloads ->
        // A non-empty list payload carries partial changes; anything else rebinds the whole item
        @Suppress("UNCHECKED_CAST")
        val changes = payloads.firstOrNull() as? List<ChangeEconomicCalendarDialogItemPayload>
        // Only the first payload is read. Because of type erasure, any List passes the cast, so
        // each element is type-checked in the loop.
        if (changes.isNullOrEmpty()) {
            binding.renderUi(item = item, onItemCurrencyClicked = onItemCurrencyClicked)
        } else {
            for (change in changes) {
                // Other payload kinds are skipped and leave the row untouched.
                if (change is ChangeEconomicCalendarDialogItemPayload.OnItemSelectedChanged)
                    binding.handleItemSelectedState(
                        tabBackgroundColorId = change.tabBackgroundColorId,
                        tabLabelColorId = change.tabLabelColorId
                    )
            }
        }
    }
}

@SuppressLint("SetTextI18n")
private fun EconomicCalendarCurrenciesItemBinding.renderUi(
    item: EconomicCalendarCurrenciesUiModel,
    onItemCurrencyClicked: (String) -> Unit
) = with(this) {
    // An empty icon string hides the image entirely instead of loading it.
    if (item.countryIcon.isEmpty()) {
        ivCountryIcon.visibility = View.GONE
    } else {
        ivCountryIcon.visibility = View.VISIBLE
        // Coil loads the image asynchronously and shows the default flag drawable if the load
        // fails.
        ivCountryIcon.load(item.countryIcon) {
            error(R.drawable.ic_default_flag)
        }
    }
    handleItemSelectedState(
        tabBackgroundColorId = item.tabBackgroundColorId,
        tabLabelColorId = item.tabLabelColorId
    )
    tvCurrency.text = item.currencyLabel

    // The listener is set again on every full bind, so a recycled view reports the currency of the
    // item it now shows.
    root.setOnClickListener { onItemCurrencyClicked(item.currency) }
}

private fun EconomicCalendarCurrenciesItemBinding.handleItemSelectedState(
    @ColorRes tabBackgroundColorId: Int,
    @ColorRes tabLabelColorId: Int
) = with(this) {
    // Both ids are color resources that resolve to ColorStateLists, so state-dependent colors are
    // kept.
    tabBackground.backgroundTintList = ContextCompat.getColorStateList(tabBackground.context, tabBackgroundColorId)
    tvCurrency.setTextColor(ContextCompat.getColorStateList(tvCurrency.context, tabLabelColorId))
}
