/*
 * Binds a selectable currency item in a RecyclerView list, driven by the payload list produced by
 * NewsCurrenciesDiffUtil. A full bind goes through renderUi, which shows or hides the flag icon,
 * applies the selection colors, sets the label and installs the click listener. A partial bind,
 * where the first payload is a non-empty list of ChangeNewsDialogItemPayload, only recolors the
 * item. Both paths share handleItemSelectedState, so selection styling is defined in one place.
 */
package com.elredex.presentation.screens.markets.news.filterdialog.ui.adapterdelegate

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import coil.load
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.presentation.screens.markets.news.filterdialog.ui.model.ChangeNewsDialogItemPayload
import com.elredex.presentation.screens.markets.news.filterdialog.ui.model.NewsCurrenciesUiModel
import com.stopwatch.ex.rev.R
import app.binding.EconomicCalendarCurrenciesItemBinding

fun newsCurrenciesEventsAdapterDelegate(
    onItemCurrencyClicked: (currencyValue: String) -> Unit = {},
) = adapterDelegateViewBinding<NewsCurrenciesUiModel, NewsCurrenciesUiModel, EconomicCalendarCurrenciesItemBinding>(
    viewBinding = { inflater, parent -> EconomicCalendarCurrenciesItemBinding.inflate(inflater, parent, false) },
    block = {
        bind { listOfPayloads ->
            // A partial update arrives as a list of payloads wrapped in the first element
            val payloads = listOfPayloads.firstOrNull() as? List<ChangeNewsDialogItemPayload>

            // A null result (no payload, or a first payload of another type) and an empty list
            // both fall back to a full rebind.
            if (payloads.isNullOrEmpty()) {
                binding.renderUi(item, onItemCurrencyClicked)
            } else payloads.forEach { payload ->
                when (payload) {
                    is ChangeNewsDialogItemPayload.OnItemSelectedChanged -> {
                        // Only the colors change here; the icon, the label and the click listener
                        // stay as set by the last full bind.
                        handleItemSelectedState(
                            binding, payload.tabBackgroundColorId, payload.tabLabelColorId
                        )
                    }
                }
            }
        }
    },
)

internal fun EconomicCalendarCurrenciesItemBinding.renderUi(
    model: NewsCurrenciesUiModel,
    onItemCurrencyClicked: (currencyValue: String) -> Unit,
) {
    with(model) {
        ivCountryIcon.apply {
            // An empty icon string hides the image view and skips loading entirely.
            isVisible = countryIcon.isNotEmpty()

            if (countryIcon.isNotEmpty()) {
                // If loading fails, the default flag drawable is shown instead.
                load(countryIcon) { error(R.drawable.ic_default_flag) }
            }
        }

        handleItemSelectedState(
            this@renderUi, model.tabBackgroundColorId, model.tabLabelColorId
        )

        tvCurrency.text = model.currencyLabel

        // The listener captures this model and reports model.currency rather than the displayed
        // label, so each full bind replaces it for the recycled view.
        root.setOnClickListener { handleCurrencyClick(onItemCurrencyClicked, model, it) }
    }
}

private fun handleCurrencyClick(
    onItemCurrencyClicked: (String) -> Unit,
    model: NewsCurrenciesUiModel,
    it: View?
) {
    onItemCurrencyClicked.invoke(model.currency)
}

internal fun handleItemSelectedState(
    binding: EconomicCalendarCurrenciesItemBinding,
    @ColorRes tabBackgroundColorId: Int,
    @ColorRes tabLabelColorId: Int,
) {
    with(binding) {
        // Both ids must be color resources, because getColorStateList resolves them against the
        // view's context.
        tabBackground.backgroundTintList = ContextCompat.getColorStateList(
            tabBackground.context, tabBackgroundColorId
        )
        tvCurrency.setTextColor(
            ContextCompat.getColorStateList(
                tvCurrency.context, tabLabelColorId
            )
        )
    }
}
