/*
 * Two RecyclerView adapter delegates render economic calendar rows: one draws event cards, the
 * other draws date labels. A full bind fills every field of an event card from its model. A bind
 * that carries change payloads only animates the card open or closed. Both full and partial binds
 * go through handleCardExpandedState, so the card's open state is set in one place.
 */
package com.elredex.presentation.screens.markets.economiccalendar.ui.adapterdelegate

import android.animation.LayoutTransition
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import coil.load

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import com.elredex.presentation.screens.markets.economiccalendar.ui.model.ChangeEconomicCalendarItemPayload
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.DisplayableEconomicCalendarEvents
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.EconomicCalendarDateItemUiModel
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.EconomicCalendarEventItemUiModel

import com.stopwatch.ex.rev.R

import app.binding.EconomicCalendarDateBinding
import databinding.ItemOfEconomicCalendarBinding

fun economicCalendarAdapterDelegate(
    onItemClicked: (String) -> Unit = {}
): AdapterDelegate<List<DisplayableEconomicCalendarEvents>> =
    adapterDelegateViewBinding<EconomicCalendarEventItemUiModel, DisplayableEconomicCalendarEvents, ItemOfEconomicCalendarBinding>(
        viewBinding = { layoutInflater, parent ->
            ItemOfEconomicCalendarBinding.inflate(layoutInflater, parent, false)
        },
    ) {
        bind { listOfPayloads ->
            val changePayloads = listOfPayloads.takeUnless { all -> all.any { (it as? List<*>).isNullOrEmpty() } }
                ?.lastOrNull() as? List<ChangeEconomicCalendarItemPayload>
            if (changePayloads.isNullOrEmpty()) {
                renderUi(binding, item, onItemClicked)
            } else {
                // Only expansion changes are acted on; any other payload type is ignored, so those
                // fields refresh only on a full bind.
                changePayloads.forEach { payload: ChangeEconomicCalendarItemPayload ->
                    when (payload) {
                        is ChangeEconomicCalendarItemPayload.ExpansionPropertiesChanged -> handleCardExpandedState(
                            binding = binding,
                            isExpanded = payload.isItemCardExpanded
                        )

                        else -> Unit
                    }
                }
            }
        }
    }

fun economicCalendarDateAdapterDelegate(): AdapterDelegate<List<DisplayableEconomicCalendarEvents>> =
    adapterDelegateViewBinding<EconomicCalendarDateItemUiModel, DisplayableEconomicCalendarEvents, EconomicCalendarDateBinding>(
        viewBinding = { layoutInflater, parent ->
            EconomicCalendarDateBinding.inflate(layoutInflater, parent)
        },

        ) {
        bind {
            binding.dateLabel.text = item.dateName
        }
    }

private fun handleCardExpandedState(
    binding: ItemOfEconomicCalendarBinding,
    isExpanded: Boolean,
) {
    val cardContainer = binding.clItemOpenContainer
    // The container is made visible before animating, so the fade-in can be seen; collapsing hides
    // it only after its animation ends.
    if (isExpanded) cardContainer.visibility = View.VISIBLE
    cardContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

    val duration = 300L
    if (isExpanded) {
        binding.ivArrow.animate()
            .rotation(180f)
            .setDuration(duration)

        // A previous collapse leaves scaleY at 0, so the scale is reset to 1 here. Since scale
        // starts and ends at 1, only alpha changes visibly, from 0 to 1 over 300 ms.
        cardContainer.apply {
            // Start fully transparent
            alpha = 0f
            scaleX = 1f
            scaleY = 1f

            // Animate to normal state
            animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(duration)
        }
    } else {
        binding.ivArrow.animate()
            .rotation(0f)
            .setDuration(duration)
            .start()
        // The container shrinks vertically and fades out together over the same 300 ms as the
        // arrow rotation back to 0.
        cardContainer.animate()
            .scaleY(0f)
            .alpha(0f)
            .setDuration(duration)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction(Runnable {
                // Setting GONE in the end action frees the row's space only after the shrink
                // finishes, instead of cutting the animation short.
                binding.clItemOpenContainer.visibility = View.GONE
            })
            .start()
    }
}

private fun renderUi(
    binding: ItemOfEconomicCalendarBinding,
    item: EconomicCalendarEventItemUiModel,
    onItemClicked: (String) -> Unit,
) {
    // If the flag image fails to load, Coil shows the default flag drawable.
    binding.ivCountryIcon.load(item.countryIcon) {
        error(R.drawable.ic_default_flag)
    }
    binding.tvTitle.text = item.title
    binding.tvTime.text = item.date
    binding.tvCurrency.text = item.currency
    val descriptionAsSpanned = item.description
    binding.tvDescription.apply {
        text = descriptionAsSpanned
        // LinkMovementMethod makes any links in the description text respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
    }
    binding.progressIndicator.setImportance(item.volatility)

    binding.tvActualCurrencyTitle.text = item.actualCurrencyTitle
    binding.tvActualCurrencyValue.text = item.actualCurrencyValue

    binding.tvConsensusCurrencyTitle.text = item.consensusCurrencyTitle
    binding.tvConsensusCurrencyValue.text = item.consensusCurrencyValue

    binding.tvPreviousCurrencyTitle.text = item.previousCurrencyTitle
    binding.tvPreviousCurrencyValue.text = item.previousCurrencyValue

    // A full bind also applies the model's open state, so a recycled view shows this item's state
    // and not the previous item's.
    handleCardExpandedState(binding, item.isItemCardExpanded)

    // Only the item id is passed back to the caller.
    binding.clickArea.setOnClickListener {
        onItemClicked(item.id)
    }
}
