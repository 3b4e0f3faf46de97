/*
 * Builds an AdapterDelegates view-binding delegate that inflates a trade instrument row and
 * renders a TradeInstrumentUiModel into it. On every bind, the row's SwipeToActionLayout root
 * first goes to the caller's swipe handler and is unlocked for dragging. The item is then drawn
 * either in full through renderInstrumentUi or in parts from ChangeTradeInstrumentsItemPayload
 * entries. Each kind of change maps to one private render extension on the binding, and the full
 * render calls the same helpers, so a field looks the same however it was updated. The helpers
 * share no state, and click listeners are attached only on a full render.
 */
package com.elredex.presentation.screens.trade.main.ui.tradeinstrumentsflow.slides.adapterdelegate

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.elredex.presentation.screens.trade.main.ui.model.ChangeTradeInstrumentsItemPayload
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel
import com.elredex.utils.ui.swipetoaction.SwipeToActionLayout
import com.stopwatch.ex.rev.R
import databinding.ItemOfTradeInstrumentBinding
import listeners.OnSingleClickListener

/**
 * Setting isVisible to false makes the view GONE, so the daily change text stops taking space in
 * the row. The arrow, text and color set by renderDailyChangePercent stay on the view and reappear
 * when it is shown again.
 */
private fun ItemOfTradeInstrumentBinding.renderShowDailyChange(needShowDailyChange: Boolean) {
    tvInstrumentDailyChange.isVisible = needShowDailyChange
}

/**
 * Loads the icon in two stages through the context's shared Coil ImageLoader: the primary URL
 * first, with no placeholder, and the default URL only if that request fails. Both requests are
 * enqueued asynchronously, so the method returns before any image is set.
 */
private fun ItemOfTradeInstrumentBinding.renderInstrumentIcon(
    instrumentIconUrl: String,
    instrumentIconDefaultUrl: String
) {
    ivInstrumentIcon.let { instrumentIconImageView ->

        val imageLoader = instrumentIconImageView.context.imageLoader

        // Falls back to the default icon when the instrument icon fails to load
        val listener = object : ImageRequest.Listener {
            override fun onError(
                request: ImageRequest,
                result: ErrorResult
            ) {
                // The fallback request has no listener, so a failure of the default URL ends here
                // instead of enqueueing another request. Only this request sets the bundled
                // placeholder drawable.
                val defaultImageRequest = ImageRequest.Builder(instrumentIconImageView.context)
                    .data(instrumentIconDefaultUrl)
                    .target(instrumentIconImageView)
                    .placeholder(R.drawable.ic_default_instrumants_icon)
                    .build()
                imageLoader.enqueue(defaultImageRequest)
            }
        }

        val imageRequest = ImageRequest.Builder(instrumentIconImageView.context)
            .data(instrumentIconUrl)
            .target(instrumentIconImageView)
            .listener(listener)
            .build()

        imageLoader.enqueue(imageRequest)
    }
}

/**
 * The bid string is shown exactly as given, with no formatting or parsing here.
 */
private fun ItemOfTradeInstrumentBinding.renderInstrumentCurrentBid(instrumentCurrentBid: String) {
    tvInstrumentPriceValue.text = instrumentCurrentBid
}

/**
 * Sets arrow, text and color together, so a partial data update and a full render leave the text
 * view in the same state.
 */
private fun ItemOfTradeInstrumentBinding.renderDailyChangePercent(
    instrumentDailyChangePercent: String,
    @DrawableRes instrumentDailyChangeArrowIcon: Int,
    needShowDailyChangeArrow: Boolean,
    @ColorRes instrumentDailyChangeColor: Int
) {
    // The arrow resource is used only when needShowDailyChangeArrow is true; otherwise
    // changeDrawable is null, and passing null below removes any arrow left from an item this row
    // showed before. Example: false makes takeIf return null, the let is skipped and the left slot
    // is cleared.
    val changeDrawable =
        instrumentDailyChangeArrowIcon.takeIf { needShowDailyChangeArrow }
            ?.let { ContextCompat.getDrawable(tvInstrumentDailyChange.context, it) }
    // The id must name a color resource, since ContextCompat.getColor throws
    // Resources.NotFoundException for an id it cannot resolve.
    val dailyChangeTextColor =
        ContextCompat.getColor(
            tvInstrumentDailyChange.context,
            instrumentDailyChangeColor
        )

    tvInstrumentDailyChange.let { textView ->
        textView.setCompoundDrawablesWithIntrinsicBounds(changeDrawable, null, null, null)
        textView.text = instrumentDailyChangePercent
        textView.setTextColor(dailyChangeTextColor)
    }
}

private fun ItemOfTradeInstrumentBinding.renderFavoriteButton(
    favoriteButtonLabel: String,
    isFavoriteInstrument: Boolean
) {

    // A favorite instrument gets the remove icon and any other instrument gets the add icon. The
    // label text is passed in separately and is not chosen here.
    val favoriteButtonIconRes = if (isFavoriteInstrument) {
        R.drawable.ic_favorite_remove_icon
    } else {
        R.drawable.ic_favorite_add_icon
    }

    val icon = ContextCompat.getDrawable(tvFavoriteButton.context, favoriteButtonIconRes)

    tvFavoriteButton.let { textView ->
        textView.text = favoriteButtonLabel
        // The icon goes in the top slot, above the label, and the other three slots are cleared.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
    }
}

/**
 * The progress indicator is visible only while needShowHmrIndicator is true and is GONE otherwise.
 */
private fun ItemOfTradeInstrumentBinding.renderHmrStatus(needShowHmrIndicator: Boolean) {
    progressIndicator.isVisible = needShowHmrIndicator
}

/**
 * Writes every visual field of the row, so a recycled view keeps nothing shown from its previous
 * item. It also re-attaches both click listeners so they report the current item's system name.
 */
private fun ItemOfTradeInstrumentBinding.renderInstrumentUi(
    itemUi: TradeInstrumentUiModel,
    onInstrumentClicked: (String) -> Unit,
    onFavoriteButtonClicked: (String) -> Unit
) {
    renderInstrumentIcon(
        instrumentIconUrl = itemUi.instrumentIconUrl,
        instrumentIconDefaultUrl = itemUi.instrumentIconDefaultUrl
    )
    renderInstrumentCurrentBid(instrumentCurrentBid = itemUi.instrumentBidValue)
    renderDailyChangePercent(
        instrumentDailyChangePercent = itemUi.instrumentDailyChangePercent,
        instrumentDailyChangeArrowIcon = itemUi.instrumentDailyChangeArrowIcon,
        needShowDailyChangeArrow = itemUi.needShowDailyChangeArrow,
        instrumentDailyChangeColor = itemUi.instrumentDailyChangeColor
    )
    renderShowDailyChange(itemUi.needShowDailyChange)
    renderHmrStatus(itemUi.needShowHmrIndicator)

    renderFavoriteButton(
        favoriteButtonLabel = itemUi.favoriteButtonLabel,
        isFavoriteInstrument = itemUi.isFavoriteInstrument
    )

    tvInstrumentName.text = itemUi.instrumentDisplayName
    tvInstrumentDescription.text = itemUi.instrumentDescription

    // Tapping the content area reports the instrument's system name, not its display name, through
    // OnSingleClickListener's onSingleClick rather than a plain onClick.
    clItemsContentContainer.setOnClickListener(object : OnSingleClickListener() {
        override fun onSingleClick(view: View) {
            onInstrumentClicked(itemUi.instrumentSystemName)
        }
    })

    // The action button container reports the same system name to the favorite callback. The
    // button's look changes only when a new item or an OnFavoriteStateChanged payload is bound.
    flActionButtonContainer.setOnClickListener(object : OnSingleClickListener() {
        override fun onSingleClick(view: View) {
            onFavoriteButtonClicked(itemUi.instrumentSystemName)
        }
    })
}

/**
 * Both click callbacks default to no-ops, while the swipe handler is required and receives the
 * swipe layout of every bound row. The item type and list element type are both
 * TradeInstrumentUiModel, so this delegate binds every element of such a list.
 */
fun tradeInstrumentsAdapterDelegate(
    onInstrumentClicked: (String) -> Unit = {},
    onFavoriteButtonClicked: (String) -> Unit = {},
    handleSwipeFromAdapter: (swipeLayout: SwipeToActionLayout, itemSystemName: String) -> Unit
) =
    adapterDelegateViewBinding<TradeInstrumentUiModel, TradeInstrumentUiModel, ItemOfTradeInstrumentBinding>(
        viewBinding = { layoutInflater, parent ->
            ItemOfTradeInstrumentBinding.inflate(layoutInflater, parent, false)
        }
    ) {
        // Runs for both full binds and payload binds of the row.
        bind { payloads ->
            handleSwipeFromAdapter.invoke(binding.root, item.instrumentSystemName)
            // The swipe handler runs first and drag is unlocked after it, so every bound row ends
            // up draggable whatever lock state the handler or a previous item left.
            binding.root.setLockDrag(false)

            // A non-empty payload list updates only the changed parts; otherwise the whole item is bound
            when (val payload = payloads.takeIf { it.isNotEmpty() }?.flatMap { (it as? List<*>)?.filterIsInstance<ChangeTradeInstrumentsItemPayload>().orEmpty() }) {
                is List<*> -> {
                    // The list is built from each payload that is itself a List, keeping only its
                    // ChangeTradeInstrumentsItemPayload entries; other payload objects add
                    // nothing. Example: payloads [[OnHmrStatusChanged]] give one entry and update
                    // only the progress indicator, while payloads ["x"] give an empty list and
                    // fall to the full render below.
                    if (payload.isNotEmpty()) {
                        // Changes are applied in payload order, so a repeated change type is
                        // rendered again and the last one wins. Click listeners are not touched
                        // and keep the system name from the last full render. An icon change
                        // reuses the bound item's default URL, since the change carries only the
                        // new icon URL.
                        payload.forEach { changedField ->
                            when (changedField) {
                                is ChangeTradeInstrumentsItemPayload.OnInstrumentDataChanged -> {
                                    binding.renderInstrumentCurrentBid(changedField.instrumentCurrentBid)
                                    binding.renderDailyChangePercent(
                                        instrumentDailyChangePercent = changedField.instrumentDailyChangePercent,
                                        instrumentDailyChangeArrowIcon = changedField.instrumentDailyChangeArrowIcon,
                                        needShowDailyChangeArrow = changedField.needShowDailyChangeArrow,
                                        instrumentDailyChangeColor = changedField.instrumentDailyChangeColor
                                    )
                                }

                                is ChangeTradeInstrumentsItemPayload.OnHmrStatusChanged -> binding.renderHmrStatus(
                                    changedField.needShowHmrIndicator
                                )

                                is ChangeTradeInstrumentsItemPayload.OnFavoriteStateChanged -> binding.renderFavoriteButton(
                                    favoriteButtonLabel = changedField.favoriteButtonLabel,
                                    isFavoriteInstrument = changedField.isFavoriteInstrument
                                )

                                is ChangeTradeInstrumentsItemPayload.OnShowDailyChanged -> binding.renderShowDailyChange(
                                    needShowDailyChange = changedField.needShowDailyChange
                                )

                                is ChangeTradeInstrumentsItemPayload.OnInstrumentIconChanged -> binding.renderInstrumentIcon(
                                    instrumentIconUrl = changedField.instrumentIconUrl,
                                    instrumentIconDefaultUrl = item.instrumentIconDefaultUrl
                                )
                            }
                        }
                    } else {
                        // A non-empty payload list with no recognized change still gets a full
                        // render, so the row does not keep showing stale data.
                        binding.renderInstrumentUi(
                            itemUi = item,
                            onInstrumentClicked = onInstrumentClicked,
                            onFavoriteButtonClicked = onFavoriteButtonClicked
                        )
                    }
                }

                // No payloads at all means a plain bind, which renders the whole item and attaches
                // fresh listeners.
                null -> binding.renderInstrumentUi(
                    itemUi = item,
                    onInstrumentClicked = onInstrumentClicked,
                    onFavoriteButtonClicked = onFavoriteButtonClicked
                )
            }

        }
    }
