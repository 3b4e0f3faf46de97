/*
 * Builds a RecyclerView adapter delegate that shows one importance filter row and reports taps
 * with that row's volatility. A full bind goes through renderUi, which sets the progress level,
 * label, colors and click listener. A payload bind only calls handleItemSelectedState, which
 * retints the row from the colors carried in each payload. The payload lists are the ones that
 * EconomicCalendarImportanceDiffUtil.getChangePayload returns.
 */
package com.elredex.presentation.screens.markets.filterdialog.ui.adapterdelegate

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.presentation.screens.markets.filterdialog.ui.model.ChangeEconomicCalendarDialogItemPayload
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarImportanceUiModel
import databinding.ItemOfFilterImportanceBinding

/**
 * The default callback does nothing, so rows still render and respond to taps without any effect.
 */
internal fun economicCalendarImportanceEventsAdapterDelegate(
    onItemVolatilityClicked: (volatility: Int) -> Unit = { }
) = adapterDelegateViewBinding<
        EconomicCalendarImportanceUiModel,
        EconomicCalendarImportanceUiModel,
        ItemOfFilterImportanceBinding>(
    viewBinding = { layoutInflater, parent ->
        ItemOfFilterImportanceBinding.inflate(
            layoutInflater,
            parent,
            false
        )
    },
    block = {
        bind { listOfPayloads ->
            // A full render happens unless the first payload is a non-empty list of partial changes
            @Suppress("UNCHECKED_CAST")
            (listOfPayloads.firstOrNull() as? List<ChangeEconomicCalendarDialogItemPayload>).let { payload ->
                if (payload.isNullOrEmpty()) {
                    renderUi(binding, item, onItemVolatilityClicked)
                } else {
                    // Partial binds change only the colors, so the label, progress level and click
                    // listener set by the last full render stay in place.
                    payload.forEach {
                        when (it) {
                            is ChangeEconomicCalendarDialogItemPayload.OnItemSelectedChanged -> handleItemSelectedState(
                                binding = binding,
                                tabBackgroundColorId = it.tabBackgroundColorId,
                                tabLabelColorId = it.tabLabelColorId
                            )
                        }
                    }
                }
            }
        }
    }
)

private fun renderUi(
    binding: ItemOfFilterImportanceBinding,
    item: EconomicCalendarImportanceUiModel,
    onItemVolatilityClicked: (volatility: Int) -> Unit

) {
    // The volatility value drives both the importance indicator and the value passed to the click
    // callback.
    binding.progressIndicator.setImportance(item.volatility)
    binding.tvImportanceLabel.text = item.importanceLabel

    handleItemSelectedState(
        binding = binding,
        tabBackgroundColorId = item.tabBackgroundColorId,
        tabLabelColorId = item.tabLabelColorId
    )
    // Each full bind replaces the previous listener, so a recycled view reports the volatility of
    // the item it currently shows.
    binding.root.setOnClickListener {
        onItemVolatilityClicked(item.volatility)
    }
}

/**
 * Both ids are color resources, resolved as color state lists through ContextCompat with each
 * view's own context.
 */
private fun handleItemSelectedState(
    binding: ItemOfFilterImportanceBinding,
    @ColorRes tabBackgroundColorId: Int,
    @ColorRes tabLabelColorId: Int
) = with(binding) {
    background.backgroundTintList =
        ContextCompat.getColorStateList(background.context, tabBackgroundColorId)
    tvImportanceLabel.setTextColor(ContextCompat.getColorStateList(tvImportanceLabel.context, tabLabelColorId))
}
