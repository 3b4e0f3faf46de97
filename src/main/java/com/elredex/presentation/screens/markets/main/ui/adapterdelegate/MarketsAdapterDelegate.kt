/*
 * Builds the RecyclerView delegate for upcoming market event rows, choosing per bind between a
 * full render and an update that only animates the details open or shut. On a full bind, renderUi
 * fills every view from the model and then calls handleCardExpandedState. A payload bind skips
 * straight to handleCardExpandedState with the flag the payload carries. handleCardExpandedState
 * sets the details container's visibility, alpha and scale, so both paths leave the card in the
 * same state.
 */
package com.elredex.presentation.screens.markets.main.ui.adapterdelegate

import android.animation.LayoutTransition
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import coil.load
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.presentation.screens.markets.main.ui.model.ChangeMarketsEventsItemPayload
import com.elredex.presentation.screens.markets.main.ui.model.MarketsUpcomingEventUiModel
import com.stopwatch.ex.rev.R
import databinding.ItemOfMarketsUpcomingEventsBinding

internal fun marketsUpcomingEventsAdapterDelegate(
    onItemClicked: (itemId: String) -> Unit = {},
) = adapterDelegateViewBinding<
    MarketsUpcomingEventUiModel,
    MarketsUpcomingEventUiModel,
    ItemOfMarketsUpcomingEventsBinding,
    >(
    viewBinding = { layoutInflater, parent -> ItemOfMarketsUpcomingEventsBinding.inflate(layoutInflater, parent, false) },
    block = {
        bind { listOfPayloads ->
            // A non-empty payload list only updates the expanded state; otherwise the whole item is rendered
            val payloads = listOfPayloads.takeUnless { all -> all.any { (it as? List<*>).isNullOrEmpty() } }
                ?.lastOrNull() as? List<ChangeMarketsEventsItemPayload>
            // The diff callback sends an empty list when fields other than the expanded flag
            // differ, so a merged update holding one also gets a full render.
            if (payloads.isNullOrEmpty()) {
                renderUi(binding, item, onItemClicked)
            } else {
                // Only the last payload list is applied, so with [[PositionOpenCardChanged(true)],
                // [PositionOpenCardChanged(false)]] the row ends collapsed, matching the newest
                // model.
                payloads.forEach { payload ->
                    when (payload) {
                        is ChangeMarketsEventsItemPayload.PositionOpenCardChanged -> {
                            handleCardExpandedState(binding, payload.isItemCardExpanded)
                        }
                    }
                }
            }
        }
    }
)

private fun renderUi(
    binding: ItemOfMarketsUpcomingEventsBinding,
    model: MarketsUpcomingEventUiModel,
    onItemClicked: (itemId: String) -> Unit,
) = with(binding) {
    // Coil shows the default flag while the country icon is loading.
    ivCountryIcon.load(model.countryIcon) {
        placeholder(R.drawable.ic_default_flag)
    }
    tvTitle.text = model.title
    tvTime.text = model.date
    tvCurrency.text = model.currency
    tvDescription.apply {
        text = model.description
        // Lets link spans in the description respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
    }
    progressIndicator.setImportance(model.volatility)
    tvActualCurrencyTitle.text = model.actualCurrencyTitle
    tvActualCurrencyValue.text = model.actualCurrencyValue
    tvConsensusCurrencyTitle.text = model.consensusCurrencyTitle
    tvConsensusCurrencyValue.text = model.consensusCurrencyValue
    tvPreviousCurrencyTitle.text = model.previousCurrencyTitle
    tvPreviousCurrencyValue.text = model.previousCurrencyValue
    // The expanded flag goes through the same animated path as payload updates, so a full rebind
    // of an open card replays the fade-in.
    handleCardExpandedState(this, model.isItemCardExpanded)
    // The listener captures this model, so each rebind replaces it and reports the current id.
    clickArea.setOnClickListener { onItemClicked(model.id) }
}

private fun handleCardExpandedState(
    binding: ItemOfMarketsUpcomingEventsBinding,
    expanded: Boolean,
) {
    with(binding) {
        // Only expanding sets VISIBLE here, because collapsing must keep the container shown until
        // its shrink animation ends.
        if (expanded) clItemOpenContainer.visibility = View.VISIBLE
        // Lets the container animate its own bounds when its children change size.
        clItemOpenContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        if (expanded) {
            // Expand: turn the arrow and fade the details in
            ivArrow.animate()
                .rotation(180f)
                .setDuration(300)

            // Alpha is set to 0 and scale reset to 1 first, because a previous collapse leaves
            // scaleY and alpha at 0, which would otherwise keep the details flattened.
            with(clItemOpenContainer) {
                alpha = 0f
                scaleX = 1f
                scaleY = 1f
                animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(300)
            }
        } else {
            // Collapse: turn the arrow back and shrink the details, hiding them at the end
            ivArrow.animate()
                .rotation(0f)
                .setDuration(300)
                .start()

            // Over 300 ms scaleY and alpha go to 0, and only then is the container set GONE, so
            // the row keeps its height until the details have faded.
            clItemOpenContainer.animate()
                .scaleY(0f)
                .alpha(0f)
                .setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction { clItemOpenContainer.visibility = View.GONE }
                .start()
        }
    }
}
