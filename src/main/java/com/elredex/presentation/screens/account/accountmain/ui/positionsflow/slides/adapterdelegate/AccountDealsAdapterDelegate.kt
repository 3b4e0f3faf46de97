/*
 * Builds three list adapter delegates for DisplayablePositions: position rows, date rows showing a
 * total profit, and a loader row. A position row is drawn in full on its first bind, or when its
 * payloads are not all non-empty lists. Otherwise each ChangePositionsItemPayload updates only the
 * views it covers. The full render and the partial updates call the same private render helpers,
 * so both paths set a given view the same way. Swipe setup is handed to the caller through
 * handleSwipeFromAdapter, and click listeners are attached only during a full render.
 */
package com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.adapterdelegate

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.binding.PositionItemBinding
import app.binding.PositionsLoaderItemBinding
import app.binding.TextPairFooterBinding
import listeners.OnSingleClickListener
import coil.load
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsDateItemUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsItemUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsLoaderObject
import com.elredex.presentation.screens.account.accountmain.ui.model.ChangePositionsItemPayload
import com.elredex.presentation.screens.account.accountmain.ui.model.DisplayablePositions
import com.elredex.utils.ui.swipetoaction.SwipeToActionLayout
import com.stopwatch.ex.rev.R

/**
 * Creates the delegate for PositionsItemUiModel rows. The two click callbacks default to no-ops,
 * while handleSwipeFromAdapter is required and receives the row root together with the position
 * id.
 */
fun positionsAdapterDelegate(
    onPositionClicked: (positionId: Long, dealId: Int?) -> Unit = { _, _ -> },
    onClosePositionClicked: (positionId: Long) -> Unit = {},
    handleSwipeFromAdapter: (SwipeToActionLayout, Long) -> Unit,

    ) = adapterDelegateViewBinding<PositionsItemUiModel, DisplayablePositions, PositionItemBinding>(
    viewBinding = { layoutInflater, parent ->
        PositionItemBinding.inflate(layoutInflater, parent, false)
    }) {

    // An empty payload list from the adapter means a full bind; a non-empty one may carry partial
    // changes.
    bind { listOfPayloads ->
        if (item.isSwipeToActionEnabled) {
            val itemView = binding.root
            // This runs on every bind of a swipe-enabled row, partial ones included, so the
            // handler is given the same view again on each update.
            handleSwipeFromAdapter(itemView, item.positionId)
        }
        // Dragging is locked when swipe is off or a transaction is running; for example, swipe
        // enabled with a transaction in progress gives true, so the row cannot be dragged.
        binding.root.setLockDrag(!(item.isSwipeToActionEnabled) || item.isPositionHasTransactionNow)
        // Partial updates arrive as lists of changes, one list per payload
        @Suppress("UNCHECKED_CAST")
        val payloads = listOfPayloads.takeIf { all -> all.all { it is List<*> && it.isNotEmpty() } }?.flatMap { it as List<ChangePositionsItemPayload> }
        // Null or empty when there is no payload or one of them is not a non-empty list, so the row
        // gets a full render. Otherwise all payloads are read, oldest first.
        if (payloads.isNullOrEmpty()) {
            renderAccountPositionOrderUi(
                binding,
                item,
                onPositionClicked,
                onClosePositionClicked
            )
            // The early return keeps the payload loop from running after a full render.
            return@bind
        }
        // Payloads are applied in order and each touches only its own views, so a later payload of
        // the same kind overwrites what an earlier one set.
        payloads.forEach { payload ->
            when (payload) {
                is ChangePositionsItemPayload.PositionIconUrlChanged -> {
                    // The fallback URL still comes from the bound item, because the payload
                    // carries only the new primary icon URL.
                    renderPositionIcon(
                        binding,
                        payload.positionIconUrl,
                        item.positionIconDefaultUrl
                    )
                }
                is ChangePositionsItemPayload.PositionPriceChanged -> {
                    renderPositionPriceValue(
                        binding,
                        payload.positionPriceValue
                    )
                }
                is ChangePositionsItemPayload.PositionProfitChanged -> {
                    renderPositionProfitValue(
                        binding,
                        payload.positionProfitValue,
                        payload.positionProfitColorId
                    )
                }
                is ChangePositionsItemPayload.PositionTakeProfitChanged -> {
                    renderTakeProfit(
                        binding,
                        payload.isTakeProfitVisible,
                        payload.takeProfitLabel,
                        payload.takeProfitLabelColorId,
                        payload.takeProfitBackgroundColorId
                    )
                }
                is ChangePositionsItemPayload.PositionStopLossChanged -> {
                    renderStopLoss(
                        binding,
                        payload.isStopLossVisible,
                        payload.stopLossLabel,
                        payload.stopLossLabelColorId,
                        payload.stopLossBackgroundColorId
                    )
                }
                is ChangePositionsItemPayload.PositionClosingStateChanged -> {
                    // Only clickability and the closing overlay change here; the closing label
                    // text is set only during a full render.
                    handlePositionClosingState(binding, payload.isPositionClosingNow)
                }
            }
        }
    }
}

/**
 * Creates the delegate for date rows. Payloads are ignored, so every bind rewrites the name, the
 * profit text and its color.
 */
fun positionsDateAdapterDelegate() =
    adapterDelegateViewBinding<PositionsDateItemUiModel, DisplayablePositions, TextPairFooterBinding>(
        viewBinding = { layoutInflater, parent ->
            TextPairFooterBinding.inflate(layoutInflater, parent, false)
        }) {

        bind {
            binding.primaryText.text = item.dateName
            binding.secondaryText.apply {
                text = item.dateTotalProfit
                setTextColor(ContextCompat.getColor(context, item.dateTotalProfitColorId))
            }
        }
    }

fun positionsLoaderDelegate() = adapterDelegateViewBinding<PositionsLoaderObject, DisplayablePositions, PositionsLoaderItemBinding>(
    viewBinding = { layoutInflater, parent ->
        PositionsLoaderItemBinding.inflate(layoutInflater, parent)
    }) {

    // The loader row carries no data, so there is nothing to bind.
    bind {}
}

/**
 * While isClosing is true, the content container stops taking clicks, so onPositionClicked cannot
 * fire, and the closing-state group is shown.
 */
private fun handlePositionClosingState(binding: PositionItemBinding, isClosing: Boolean) {
    binding.clItemsContentContainer.isClickable = !isClosing
    binding.gClosingPositionState.isVisible = isClosing
}

/**
 * Sets every view of the row from the item and attaches both click listeners; the partial-update
 * path repeats only parts of this work.
 */
private fun renderAccountPositionOrderUi(
    binding: PositionItemBinding,
    item: PositionsItemUiModel,
    onPositionClicked: (positionId: Long, dealId: Int?) -> Unit = { _, _ -> },
    onClosePositionClicked: (positionId: Long) -> Unit = {},
) {
    binding.positionName.text = item.positionName
    renderPositionIcon(binding, item.positionIconUrl, item.positionIconDefaultUrl)
    renderPositionProfitValue(binding, item.positionProfitValue, item.positionProfitColorId)
    renderPositionPriceValue(binding, item.positionPriceValue)

    renderTakeProfit(
        binding,
        item.isTakeProfitVisible,
        item.takeProfitLabel,
        item.takeProfitLabelColorId,
        item.takeProfitBackgroundColorId
    )
    renderStopLoss(
        binding,
        item.isStopLossVisible,
        item.stopLossLabel,
        item.stopLossLabelColorId,
        item.stopLossBackgroundColorId
    )
    // The same transaction flag that locks dragging in bind also drives the closing overlay here.
    handlePositionClosingState(binding, item.isPositionHasTransactionNow)
    binding.closingLabel.text = item.positionHasTransactionNowLabel

    binding.positionVector.text = item.positionVectorOfPositionLabel

    binding.tvClosePositions.apply {
        text = item.positionCloseButtonLabel
        // The listener captures the item from this full render, and partial binds do not replace
        // it, so it keeps that render's positionId.
        setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                onClosePositionClicked.invoke(item.positionId)
            }
        })
    }

    binding.clItemsContentContainer.apply {
        setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // dealId may be null and is passed through unchanged alongside the position id.
                onPositionClicked.invoke(item.positionId, item.dealId)
            }
        })
    }
}

private fun renderPositionIcon(
    bind: PositionItemBinding,
    positionIcon: String?,
    positionIconDefaultUrl: String?
) {
    bind.ivPositionIcon.load(positionIcon) {
        // Fall back to the default icon URL when the position icon fails to load
        listener(onError = { _, _ ->
            bind.ivPositionIcon.load(positionIconDefaultUrl) {
                // If the default URL also fails, this bundled drawable is shown as the last
                // resort.
                error(R.drawable.ic_default_instrumants_icon)
            }
        })
    }
}


private fun renderPositionPriceValue(binding: PositionItemBinding, value: String?) {
    // A null value shows as empty text.
    binding.priceValue.apply { text = value }
}

private fun renderPositionProfitValue(
    binding: PositionItemBinding,
    value: String,
    colorId: Int,
) {
    binding.profitValue.apply {
        // An empty profit string hides the view, since isVisible set to false makes it gone. The
        // text and color are still applied, so the view is already up to date when a later value
        // shows it again.
        isVisible = value.isNotEmpty()
        text = value
        setTextColor(ContextCompat.getColor(binding.profitValue.context, colorId))
    }
}

private fun renderStopLoss(
    binding: PositionItemBinding,
    isVisible: Boolean,
    label: String?,
    labelColorId: Int,
    backgroundColorId: Int,
) {
    // The flag, label, text color and background tint are all reset on each call, so a recycled
    // row keeps none of the previous position's stop-loss look.
    binding.stopLoss.apply {
        this.isVisible = isVisible
        text = label
        setTextColor(ContextCompat.getColor(binding.stopLoss.context, labelColorId))
        // The background tint comes from a color state list resolved from the resource id, not
        // from a single color.
        backgroundTintList =
            ContextCompat.getColorStateList(
                binding.stopLoss.context,
                backgroundColorId
            )
    }
}

private fun renderTakeProfit(
    binding: PositionItemBinding,
    isVisible: Boolean,
    label: String?,
    labelColorId: Int,
    backgroundColorId: Int,
) {
    // Mirrors renderStopLoss for the take-profit view, with its own flag, label and color resource
    // ids.
    binding.takeProfit.apply {
        this.isVisible = isVisible
        text = label
        setTextColor(ContextCompat.getColor(context, labelColorId))
        backgroundTintList =
            ContextCompat.getColorStateList(
                binding.takeProfit.context,
                backgroundColorId
            )
    }
}
