/*
 * Shows a bottom-sheet dialog for opening a trading position, with instrument quotes, volume, an
 * order price for the pending tab, take profit, stop loss and a cancel/confirm row. Every tap,
 * text edit, tab switch, slide and dismissal goes to PositionOpeningDialogViewModel as a
 * PositionOpeningDialogAction. The view model answers in two ways: a full
 * PositionOpeningDialogState drawn by renderState, carrying labels, hints and button styling, and
 * one-off PositionOpeningDialogNews handled by renderNews, carrying field values, errors and
 * commands. The button row is inflated separately and pinned to the bottom of the dialog
 * container. Instances must come from newInstance, which fills the lateinit dialog type and
 * callback.
 */
package com.elredex.presentation.screens.trade.positionopeningdialog.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import coil.decode.SvgDecoder
import coil.load
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elredex.databinding.FragmentPositionOpeningDialogBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import com.elredex.presentation.screens.account.nonmarkettimedialog.ui.NonMarketTimeDialogFragment
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogAction
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogNews
import com.elredex.presentation.screens.trade.positionopeningdialog.mvi.PositionOpeningDialogState
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningDialogType
import com.stopwatch.ex.rev.R
import extensions.showDialog
import extensions.showError
import extensions.showInfo
import listeners.OnSingleClickListener
import listeners.setOnSingleVibrateClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import extensions.hide
import extensions.show
/**
 * The base class is parameterised with the view model, binding, state and news types; binding is
 * nullable here, so every view access goes through binding?. and is skipped when the view is gone.
 */
class PositionOpeningDialogFragment :
    BaseBottomSheetDialogFragment<PositionOpeningDialogViewModel, FragmentPositionOpeningDialogBinding, PositionOpeningDialogState, PositionOpeningDialogNews>(
        FragmentPositionOpeningDialogBinding::inflate
    ) {

    /**
     * Koin-provided view model scoped to this fragment; every user input on the screen ends up as
     * an obtainAction call on it.
     */
    override val viewModel: PositionOpeningDialogViewModel by viewModel()

    /**
     * Assigned only by newInstance and read in onViewCreated for OnScreenOpened; reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var positionOpeningDialogType: PositionOpeningDialogType
    /**
     * Invoked from renderNews when SendCallbackOnPositionOpening arrives, passing the symbol name
     * and order type carried by that news; like the type above it has to be set through
     * newInstance.
     */
    private lateinit var onPositionOpeningConfirmed: (symbolName: String, openAccountOrderType: AccountOrderType) -> Unit

    /**
     * The cancel/confirm row, created in onCreateDialog and attached to the window in
     * onShowDialog; setupUi and renderButtons look up its children by id, and a DialogFragment
     * runs onCreateDialog before onViewCreated, so it is ready by then.
     */
    private lateinit var buttonView: View

    companion object {
        /**
         * The dialog type and callback are written straight into the new instance's fields through
         * apply, not into fragment arguments, so the caller's lambda is kept by reference.
         */
        fun newInstance(
            positionOpeningDialogType: PositionOpeningDialogType,
            onPositionOpeningConfirmed: (symbolName: String, openAccountOrderType: AccountOrderType) -> Unit,
        ): PositionOpeningDialogFragment {
            return PositionOpeningDialogFragment().apply {
                this.positionOpeningDialogType = positionOpeningDialogType
                this.onPositionOpeningConfirmed = onPositionOpeningConfirmed
            }
        }

        /** The handlers PositionOpeningDialogClickListener routes a click to. */
        @JvmStatic
        fun onDecreaseVolumeClicked(fragment: PositionOpeningDialogFragment, view: View) =
            fragment.viewModel.obtainAction(PositionOpeningDialogAction.OnDecreaseVolumeClicked)

        /**
         * Companion members may call the private onIncreaseOrderPriceClicked, so this takes the
         * same path as the order price up arrow wired in setupUi.
         */
        @JvmStatic
        fun onIncreaseOrderPriceClicked(fragment: PositionOpeningDialogFragment, view: View) = fragment.onIncreaseOrderPriceClicked()
        /**
         * Sends the same action as the volume up arrow wired in setupUi.
         */
        @JvmStatic fun onIncreaseVolumeClicked(fragment: PositionOpeningDialogFragment, view: View) = fragment.viewModel.obtainAction(PositionOpeningDialogAction.OnIncreaseVolumeClicked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be applied before the dialog is built in onCreateDialog; onCreate runs
        // earlier, so the rounded bottom-sheet theme reaches the dialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog returned below is the base class's bottomSheetDialog; the value returned by
        // this super call is not used.
        super.onCreateDialog(savedInstanceState)
        // Peek height equals the full display height in pixels, so the collapsed sheet already
        // shows as much content as the screen holds; a 2400 px tall display gives a 2400 px peek
        // height.
        bottomSheetDialog.behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        // Inflated with a null parent, so the layout params of the XML root are not applied;
        // onShowDialog assigns FrameLayout params before adding the row to the window.
        buttonView = bottomSheetDialog.layoutInflater.inflate(
            R.layout.view_position_opening_dialog_buttons, null
        )

        bottomSheetDialog.behavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                // Required override of the abstract callback; only slide progress matters for this
                // screen.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // slideOffset runs from -1 when hidden to 0 at the peek height, so at or below
                    // -0.6 the sheet has been dragged more than 60% of the way down. For example
                    // -0.7 sends OnDialogSlidedToCloseState while -0.4 sends nothing. The check
                    // runs on each slide callback, so one long drag past the threshold can send
                    // the action several times.
                    if (slideOffset <= -0.6f) {
                        viewModel.obtainAction(PositionOpeningDialogAction.OnDialogSlidedToCloseState)
                    }
                }
            },
        )

        return bottomSheetDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reached for any dismissal, including the dismiss() issued for ClosePositionOpeningDialog
        // news, and always after the base class has handled it.
        viewModel.obtainAction(PositionOpeningDialogAction.OnScreenDismiss)
    }

    override fun onShowDialog(dialog: BottomSheetDialog) {
        // The dialog's container frame; buttonView is added here, next to the coordinator that
        // holds the sheet rather than inside the sheet, so the row stays on the bottom edge while
        // the sheet is dragged.
        val containerFrameLayout = dialog.findViewById<FrameLayout>(R.id.container)
        val buttonsFrameLayout = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Full width, content height and bottom gravity put the row along the bottom edge of the
        // container.
        buttonsFrameLayout.gravity = Gravity.BOTTOM
        buttonView.layoutParams = buttonsFrameLayout
        // Skipped when no container is found, in which case the buttons never appear on screen.
        containerFrameLayout?.addView(buttonView)
        // Has to follow addView: the margin is taken from the row's measured height, which only
        // exists once the row is in the hierarchy and has been laid out.
        updateButtonsHeight()
    }

    // Lifts the sheet content above the buttons pinned to the bottom of the container
    private fun applyButtonsBottomMargin(
        coordinatorLayout: CoordinatorLayout?,
        containerFrameLayout: FrameLayout?,
    ) {
        (coordinatorLayout?.layoutParams as ViewGroup.MarginLayoutParams)
            .apply {
                // A 168 px tall row, for example, gives the coordinator a 168 px bottom margin, so
                // its bottom edge ends exactly where the buttons begin.
                bottomMargin =
                    buttonView.measuredHeight
            }
        // Asks for a new layout pass so the changed margin takes effect on screen.
        containerFrameLayout?.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bind receives the view lifecycle owner and this fragment, whose renderState and
        // renderNews implement the receiving side; it comes before OnScreenOpened is sent.
        viewModel.bind(viewLifecycleOwner, this)
        // Field values are not part of the state; they are filled by SetupInitialData and the
        // other update news in renderNews.
        viewModel.obtainAction(PositionOpeningDialogAction.OnScreenOpened(positionOpeningDialogType))
        // Wires listeners on binding and buttonView; from here on the text watchers fire for any
        // change of the four numeric fields, including setText calls made by the render methods.
        setupUi()
    }

    /**
     * Redraws all labels, hints and button styling on each state; numeric values, error messages
     * and the order settings visibility are driven by news instead.
     */
    override fun renderState(state: PositionOpeningDialogState) {
        // Issues a new icon load on each state render.
        renderInstrumentData(state.instrumentIconUrl, state.instrumentIconDefaultUrl, state.instrumentName)
        renderOtherLabels(
            state.orderSettingsLabel,
            state.marketTabLabel,
            state.pendingTabLabel
        )
        // tradeValueHint is the shared hint for the volume, order price, take profit and stop loss
        // fields; priceLabel below is the shared text of their price buttons.
        renderVolumeLabels(
            state.lotsLabel,
            state.tradeValueHint
        )
        renderOrderPriceLabels(state.orderPriceLabel, state.tradeValueHint, state.priceLabel)
        // clearButtonLabel is shared by the take profit and stop loss clear buttons.
        renderTakeProfitLabels(
            state.takeProfitLabel,
            state.tradeValueHint,
            state.priceLabel,
            state.clearButtonLabel
        )
        renderStopLossLabels(
            state.stopLossLabel,
            state.tradeValueHint,
            state.priceLabel,
            state.clearButtonLabel
        )
        // Colours and backgrounds arrive as resource ids and are resolved against each button's
        // context in renderButtons.
        renderButtons(
            state.cancelButtonLabel,
            state.cancelButtonBackgroundDrawableId,
            state.cancelButtonTextColorId,
            state.confirmButtonLabel,
            state.confirmButtonValue,
            state.isEnabledConfirmButton,
            state.confirmButtonBackgroundDrawableId,
            state.confirmButtonBadgeLabel,
            state.isConfirmButtonBadgeVisible,
            state.confirmButtonBadgeTextColorId,
            state.isConfirmButtonLoaderVisible,
        )
    }

    override fun renderNews(news: PositionOpeningDialogNews) {
        when (news) {
            is PositionOpeningDialogNews.ClosePositionOpeningDialog -> {
                // dismiss() leads to onDismiss, which reports OnScreenDismiss back to the view
                // model.
                dismiss()
            }

            is PositionOpeningDialogNews.HideOrderSettings -> {
                // Hidden through the hide extension when the view model turns order settings off;
                // ShowOrderSettings reverses it.
                binding?.llOrderSettingsContainer?.hide()
            }

            is PositionOpeningDialogNews.SendCallbackOnPositionOpening -> {
                // Hands the symbol name and order type to the caller's lambda from newInstance;
                // the dialog itself stays open until close news arrives.
                onPositionOpeningConfirmed.invoke(
                    news.symbolName,
                    news.openOrderType
                )
            }

            is PositionOpeningDialogNews.SetupInitialData -> {
                // Ask, bid, volume and order price are written unconditionally, then take profit
                // and stop loss use the default needUpdate value of true, so every field text is
                // overwritten.
                setupInitialData(
                    news.instrumentAsk,
                    news.instrumentBid,
                    news.volumeValue,
                    news.volumeDigits,
                    news.orderPriceValue,
                    news.orderPriceDigits
                )
                renderTakeProfitValues(
                    news.takeProfitValue,
                    news.takeProfitDigits,
                    news.takeProfitErrorMessage,
                    isClearButtonVisible = news.isTakeProfitClearButtonVisible
                )
                renderStopLossValues(
                    news.stopLossValue,
                    news.stopLossDigits,
                    news.stopLossErrorMessage,
                    isClearButtonVisible = news.isStopLossClearButtonVisible
                )
            }

            is PositionOpeningDialogNews.ShowError -> {
                showError(news.errorMessage)
            }

            is PositionOpeningDialogNews.ShowInfo -> {
                // The info message is shown with this fragment passed to the showInfo extension
                // alongside the icon.
                showInfo(news.icon, this, news.infoMessage)
            }

            is PositionOpeningDialogNews.ShowOrderSettings -> {
                binding?.llOrderSettingsContainer?.show()
            }

            is PositionOpeningDialogNews.UpdateInstrumentPrices -> {
                // Quote ticks refresh only the ask and bid and the take profit and stop loss error
                // lines; the values in those fields are left as they are.
                updateInstrumentPrices(news.instrumentAskValue, news.instrumentBidValue)
                renderTakeProfitErrorState(news.takeProfitErrorMessage)
                renderStopLossErrorState(news.stopLossErrorMessage)
            }

            is PositionOpeningDialogNews.UpdateOrderPrice -> {
                // needUpdateOrderPriceUiValue decides whether the order price text is replaced;
                // the take profit and stop loss error lines are redrawn with the messages sent
                // alongside.
                renderOrderPriceValues(
                    news.orderPriceValue,
                    news.needUpdateOrderPriceUiValue,
                    news.orderPriceDigits
                )
                renderTakeProfitErrorState(news.takeProfitErrorMessage)
                renderStopLossErrorState(news.stopLossErrorMessage)
            }

            is PositionOpeningDialogNews.UpdateTakeProfit -> {
                // When needUpdateTakeProfitUiValue is false only the digit count, error line and
                // clear button change and the current text is kept.
                renderTakeProfitValues(
                    news.takeProfitValue,
                    news.takeProfitDigits,
                    news.takeProfitErrorMessage,
                    news.needUpdateTakeProfitUiValue,
                    news.isClearButtonVisible
                )
            }

            is PositionOpeningDialogNews.UpdateStopLoss -> {
                renderStopLossValues(
                    news.stopLossValue,
                    news.stopLossDigits,
                    news.stopLossErrorMessage,
                    news.needUpdateStopLossUiValue,
                    news.isClearButtonVisible
                )
            }

            is PositionOpeningDialogNews.UpdateTradeValue -> {
                // The order price, take profit and stop loss texts are all rewritten here, because
                // each call leaves its needUpdate flag at the default of true.
                renderOrderPriceValues(news.orderPriceValue, orderPriceDigits = news.orderPriceDigits)
                renderTakeProfitValues(
                    news.takeProfitValue,
                    news.takeProfitDigits,
                    news.takeProfitErrorMessage,
                    isClearButtonVisible = news.isTakeProfitClearButtonVisible
                )
                renderStopLossValues(
                    news.stopLossValue,
                    news.stopLossDigits,
                    news.stopLossErrorMessage,
                    isClearButtonVisible = news.isStopLossClearButtonVisible
                )
            }

            is PositionOpeningDialogNews.UpdateVolumeBlock -> {
                // Volume text, error line and the enabled state of both arrows are updated
                // together from one news item.
                renderVolumeValues(
                    news.newVolumeValue,
                    news.volumeDigits,
                    news.needUpdateVolumeUiValue,
                    news.volumeErrorMessage,
                    news.isEnabledIncreaseButton,
                    news.isEnabledDecreaseButton
                )
            }

            is PositionOpeningDialogNews.ShowNonMarketTimeDialog -> {
                showNonMarketTimeDialogFragment(news.title, news.button)
            }
        }
    }

    /**
     * Shown through the showDialog extension with this fragment as host.
     */
    private fun showNonMarketTimeDialogFragment(title: String, button: String) {
        NonMarketTimeDialogFragment.newInstance(title, button).showDialog(this)
    }

    private fun setupInitialData(
        instrumentAsk: Spannable,
        instrumentBid: Spannable,
        volumeValue: String,
        volumeDigits: Int,
        orderPriceValue: String,
        orderPriceDigits: Int,
    ) {
        binding?.apply {
            // Quotes arrive as Spannable, so any styling spans set by the view model are kept on
            // the text.
            tvInstrumentAskPrice.text = instrumentAsk
            tvInstrumentBidPrice.text = instrumentBid
            tvVolumeValue.apply {
                // The digit count goes in before the text, the same order every render method
                // keeps for these fields.
                setPriceDigits(volumeDigits)
                setText(volumeValue)
            }
            tvOrderPriceValue.apply {
                setPriceDigits(orderPriceDigits)
                setText(orderPriceValue)
            }
        }
    }

    private fun renderOtherLabels(
        orderSettingsLabel: String,
        marketTabLabel: String,
        pendingTabLabel: String,
    ) {
        binding?.apply {
            tvOrderSettingsTitle.text = orderSettingsLabel

            // Tab one is the market tab and tab two the pending tab, matching the click handlers
            // registered in setupUi.
            iTabLayout.tvOneLabel.text = marketTabLabel
            iTabLayout.tvTwoLabel.text = pendingTabLabel
        }
    }

    private fun renderVolumeValues(
        volumeValue: String,
        volumeDigits: Int,
        needUpdateVolumeUiValue: Boolean,
        volumeErrorMessage: String,
        isIncreaseButtonEnabled: Boolean,
        isDecreaseButtonEnabled: Boolean,
    ) {
        binding?.apply {
            tvVolumeValue.apply {
                setPriceDigits(volumeDigits)
                // When needUpdateVolumeUiValue is false the current text is kept and only the
                // digit count changes, so this call does not trigger the afterTextChanged watcher.
                if (needUpdateVolumeUiValue) {
                    setText(volumeValue)
                }
            }

            // The selected state marks an error; a blank message, whitespace-only included, clears
            // it. Focus uses the separate activated state set in setupUi, so the two never
            // overwrite each other.
            clVolumeValueContainer.setSelected(volumeErrorMessage.isBlank().not())
            tvVolumeErrorMessage.text = volumeErrorMessage
            // INVISIBLE rather than GONE keeps the error line's space, so the layout height does
            // not change when an error appears or goes away.
            tvVolumeErrorMessage.visibility = if (volumeErrorMessage.isBlank()) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            // A disabled arrow is both disabled and non-clickable and drawn at half opacity:
            // isIncreaseButtonEnabled false gives alpha 0.5, true gives 1.
            ivVolumeValueUpVolume.apply {
                isEnabled = isIncreaseButtonEnabled
                alpha = if (isIncreaseButtonEnabled) {
                    1f
                } else {
                    0.5f
                }
                isClickable = isIncreaseButtonEnabled
            }
            ivVolumeValueDownVolume.apply {
                isEnabled = isDecreaseButtonEnabled
                alpha = if (isDecreaseButtonEnabled) {
                    1f
                } else {
                    0.5f
                }
                isClickable = isDecreaseButtonEnabled
            }
        }
    }

    private fun renderVolumeLabels(volumeLabel: String, volumeHint: String) {
        binding?.apply {
            tvVolumeValue.hint = volumeHint
            tvVolumeLotLabel.text = volumeLabel
        }
    }

    private fun renderInstrumentData(
        instrumentIconUrl: String,
        instrumentIconDefaultUrl: String,
        instrumentName: String,
    ) {
        binding?.apply {
            tvInstrumentName.text = instrumentName
            // Loads the icon as SVG. On failure it loads instrumentIconDefaultUrl, also decoded as
            // SVG, and if that fails too, the bundled default drawable is shown.
            ivInstrumentIcon.load(instrumentIconUrl) {

                decoderFactory { result, options, _ -> SvgDecoder(result.source, options) }
                listener(
                    onError = { _, _ ->
                        ivInstrumentIcon.load(instrumentIconDefaultUrl) {
                            decoderFactory { result, options, _ -> SvgDecoder(result.source, options) }
                            error(R.drawable.ic_default_instrumants_icon)
                        }
                    },
                )
            }
        }
    }

    /**
     * needUpdateStopLossUiValue defaults to true, so callers that omit it, such as
     * SetupInitialData and UpdateTradeValue, always overwrite the text; the parameter after it
     * must then be passed by name.
     */
    private fun renderStopLossValues(
        stopLossValue: String,
        stopLossDigits: Int,
        stopLossErrorMessage: String,
        needUpdateStopLossUiValue: Boolean = true,
        isClearButtonVisible: Boolean,
    ) {
        binding?.apply {
            etStopLossValue.apply {
                setPriceDigits(stopLossDigits)
                if (needUpdateStopLossUiValue) {
                    setText(stopLossValue)
                }
            }

            // The error line is drawn by the same helper the quote and order price news use.
            renderStopLossErrorState(stopLossErrorMessage)

            // GONE, unlike the INVISIBLE error line, removes the clear button's space entirely
            // while it is hidden.
            tvStopLossClearButton.visibility = if (isClearButtonVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Called from renderStopLossValues and directly from UpdateInstrumentPrices and
     * UpdateOrderPrice news, which refresh only the error and leave the value alone.
     */
    private fun renderStopLossErrorState(stopLossErrorMessage: String) {
        binding?.apply {
            clStopLossValueContainer.setSelected(stopLossErrorMessage.isBlank().not())
            tvStopLossErrorMessage.text = stopLossErrorMessage
            tvStopLossErrorMessage.visibility = if (stopLossErrorMessage.isBlank()) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
    }

    private fun renderStopLossLabels(
        stopLossLabel: String,
        stopLossHint: String,
        stopLossPriceLabel: String,
        stopLossClearLabel: String,
    ) {
        binding?.apply {
            tvStopLossTitle.text = stopLossLabel
            etStopLossValue.hint = stopLossHint
            tvStopLossPriceButton.text = stopLossPriceLabel
            tvStopLossClearButton.text = stopLossClearLabel
        }
    }

    /**
     * Same rules as renderStopLossValues: a defaulted update flag, digits set first, then the
     * error line and clear button visibility.
     */
    private fun renderTakeProfitValues(
        takeProfitValue: String,
        takeProfitDigits: Int,
        takeProfitErrorMessage: String,
        needUpdateTakeProfitUiValue: Boolean = true,
        isClearButtonVisible: Boolean,
    ) {
        binding?.apply {
            etTakeProfitValue.apply {
                setPriceDigits(takeProfitDigits)
                if (needUpdateTakeProfitUiValue) {
                    setText(takeProfitValue)
                }
            }

            renderTakeProfitErrorState(takeProfitErrorMessage)

            tvTakeProfitClearButton.visibility = if (isClearButtonVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Called from renderTakeProfitValues and directly from the quote and order price news that
     * refresh only the error.
     */
    private fun renderTakeProfitErrorState(takeProfitErrorMessage: String) {
        binding?.apply {
            clTakeProfitValueContainer.setSelected(takeProfitErrorMessage.isBlank().not())
            tvTakeProfitErrorMessage.text = takeProfitErrorMessage
            tvTakeProfitErrorMessage.visibility = if (takeProfitErrorMessage.isBlank()) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
    }

    private fun renderTakeProfitLabels(
        takeProfitLabel: String,
        takeProfitHint: String,
        takeProfitPriceLabel: String,
        takeProfitClearLabel: String,
    ) {
        binding?.apply {
            tvTakeProfitTitle.text = takeProfitLabel
            etTakeProfitValue.hint = takeProfitHint
            tvTakeProfitPriceButton.text = takeProfitPriceLabel
            tvTakeProfitClearButton.text = takeProfitClearLabel
        }
    }

    /**
     * orderPriceDigits sits after the defaulted flag, so UpdateTradeValue passes it by name to
     * leave the flag at true.
     */
    private fun renderOrderPriceValues(
        orderPriceValue: String,
        needUpdateOrderPriceUiValue: Boolean = true,
        orderPriceDigits: Int,
    ) {
        binding?.apply {
            tvOrderPriceValue.apply {
                setPriceDigits(orderPriceDigits)
                if (needUpdateOrderPriceUiValue) {
                    setText(orderPriceValue)
                }
            }
        }
    }

    private fun renderOrderPriceLabels(
        orderPriceLabel: String,
        orderPriceHint: String,
        orderPriceTakeProfitStopLossLabel: String,
    ) {
        binding?.apply {
            tvOrderPriceTitle.text = orderPriceLabel
            tvOrderPriceValue.hint = orderPriceHint
            // The price button text reuses the state's shared priceLabel.
            tvOrderPricePriceButton.text = orderPriceTakeProfitStopLossLabel
        }
    }

    private fun renderButtons(
        cancelButtonLabel: String,
        cancelButtonBackgroundDrawableId: Int,
        cancelButtonTextColorId: Int,
        confirmButtonLabel: String,
        confirmButtonValue: String,
        isEnabledConfirmButton: Boolean,
        confirmButtonBackgroundDrawableId: Int,
        confirmButtonBadgeLabel: String,
        isConfirmButtonBadgeVisible: Boolean,
        confirmButtonBadgeTextColorId: Int,
        isConfirmButtonLoaderVisible: Boolean,
    ) {
        // Each child is looked up by id in buttonView on every state; a missing id is skipped
        // through ?.apply.
        buttonView.apply {
            findViewById<AppCompatTextView>(R.id.btnCancelSettingVolume)?.apply {
                text = cancelButtonLabel
                setTextColor(
                    ContextCompat.getColor(
                        this.context,
                        cancelButtonTextColorId
                    )
                )
                background = ContextCompat.getDrawable(
                    this.context,
                    cancelButtonBackgroundDrawableId
                )
            }

            // The whole confirm container is disabled, made non-clickable and faded to alpha 0.5
            // when confirmation is not allowed.
            findViewById<ConstraintLayout>(R.id.btnConfirmSettingVolume)?.apply {
                background = ContextCompat
                    .getDrawable(this.context, confirmButtonBackgroundDrawableId)
                isEnabled = isEnabledConfirmButton
                alpha = if (isEnabledConfirmButton) {
                    1f
                } else {
                    0.5f
                }
                isClickable = isEnabledConfirmButton
            }
            findViewById<AppCompatTextView>(R.id.tvConfirmVolumeLabel)?.apply {
                text = confirmButtonLabel
                // While the loader shows, the label and value are GONE and only the progress
                // indicator is visible in the button.
                visibility = if (isConfirmButtonLoaderVisible) View.GONE else View.VISIBLE
            }
            findViewById<AppCompatTextView>(R.id.tvConfirmVolumeValue)?.apply {
                text = confirmButtonValue
                visibility = if (isConfirmButtonLoaderVisible) View.GONE else View.VISIBLE
            }
            findViewById<AppCompatTextView>(R.id.tvConfirmButtonBadgeLabel)?.apply {
                text = confirmButtonBadgeLabel
                setTextColor(
                    ContextCompat.getColor(
                        this.context,
                        confirmButtonBadgeTextColorId
                    )
                )
                // The badge needs its own flag and no loader: badge true with loader true gives
                // GONE, badge true with loader false gives VISIBLE.
                visibility = if (isConfirmButtonBadgeVisible && isConfirmButtonLoaderVisible.not()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            findViewById<View>(R.id.pbButtonConfirmLoader)?.apply {
                visibility = if (isConfirmButtonLoaderVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    private fun updateButtonsHeight() {
        val coordinatorLayout = bottomSheetDialog.findViewById<CoordinatorLayout>(R.id.coordinator)
        val containerFrameLayout =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.container)

        // post defers the margin to after the row has been measured; called directly after
        // addView, measuredHeight would still be 0 and the margin would be 0.
        buttonView.post {
            applyButtonsBottomMargin(
                coordinatorLayout,
                containerFrameLayout
            )
        }
    }

    private fun updateInstrumentPrices(
        askPrice: Spannable,
        bidPrice: Spannable,
    ) {
        binding?.apply {
            // Only the quotes change; the fields and their errors are handled by the calls that
            // follow in renderNews.
            tvInstrumentAskPrice.text = askPrice
            tvInstrumentBidPrice.text = bidPrice
        }
    }

    /**
     * These private helpers for the order price, take profit and stop loss arrows each send one
     * action and change no view themselves.
     */
    private fun onDecreaseTakeProfitClicked() {
        viewModel.obtainAction(PositionOpeningDialogAction.OnDecreaseTakeProfitClicked)
    }

    private fun onIncreaseTakeProfitClicked() {
        viewModel.obtainAction(PositionOpeningDialogAction.OnIncreaseTakeProfitClicked)
    }

    private fun onDecreaseStopLossClicked() {
        viewModel.obtainAction(PositionOpeningDialogAction.OnDecreaseStopLossClicked)
    }

    private fun onIncreaseStopLossClicked() {
        viewModel.obtainAction(PositionOpeningDialogAction.OnIncreaseStopLossClicked)
    }

    private fun onDecreaseOrderPriceClicked() {
        viewModel.obtainAction(PositionOpeningDialogAction.OnDecreaseOrderPriceClicked)
    }

    private fun onIncreaseOrderPriceClicked() {
        viewModel.obtainAction(PositionOpeningDialogAction.OnIncreaseOrderPriceClicked)
    }

    private fun setupUi() {
        buttonView.apply {
            // Cancel and confirm in the separately inflated row go through OnSingleClickListener
            // rather than a plain click listener.
            findViewById<View>(R.id.btnCancelSettingVolume)?.setOnClickListener(
                object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(PositionOpeningDialogAction.OnCancelPositionOpeningClicked)
                    }
                }
            )
            findViewById<View>(R.id.btnConfirmSettingVolume)?.setOnClickListener(
                object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(PositionOpeningDialogAction.OnConfirmPositionOpeningClicked)
                    }
                }
            )
        }
        binding?.apply {
            // Volume
            ivVolumeValueDownVolume.setOnClickListener {
                // Volume arrows send an action only; the new value and arrow states come back
                // through UpdateVolumeBlock news.
                viewModel.obtainAction(PositionOpeningDialogAction.OnDecreaseVolumeClicked)
            }
            ivVolumeValueUpVolume.setOnClickListener {
                viewModel.obtainAction(PositionOpeningDialogAction.OnIncreaseVolumeClicked)
            }
            // Only afterTextChanged does work: it reads the parsed number through getNumericValue
            // instead of the raw Editable and sends nothing when the Editable is null.
            tvVolumeValue.also { tiVolumeFieldValue ->
                tiVolumeFieldValue.addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) {

                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            s?.let {
                                viewModel.obtainAction(
                                    PositionOpeningDialogAction.OnVolumeTextChanged(
                                        newVolume = tvVolumeValue.getNumericValue()
                                    )
                                )
                            }
                        }
                    }
                )
                // Focus toggles the container's activated state, kept apart from the selected
                // state that marks an error.
                tiVolumeFieldValue.setOnFocusChangeListener { view, hasFocus ->
                    clVolumeValueContainer.setActivated(hasFocus)
                }
            }
            // The switch is applied locally right away: the action goes to the view model, the
            // order price block is hidden and the indicator moves back to the market tab.
            iTabLayout.clTabOneContainer.setOnSingleVibrateClickListener {
                viewModel.obtainAction(PositionOpeningDialogAction.OnMarketTabClicked)
                llOrderPriceContainer.hide()
                onMarketTabClicked()
            }

            // Same pattern for the pending tab, which shows the order price block before moving
            // the indicator.
            iTabLayout.clTabTwoContainer.setOnSingleVibrateClickListener {
                viewModel.obtainAction(PositionOpeningDialogAction.OnPendingTabClicked)
                llOrderPriceContainer.show()
                onPendingTabClicked()
            }

            // Price
            ivOrderPriceValueUpProfit.setOnClickListener {
                onIncreaseOrderPriceClicked()
            }
            ivOrderPriceValueDownProfit.setOnClickListener {
                onDecreaseOrderPriceClicked()
            }
            // Reports the parsed order price on every text change, including changes made by
            // renderOrderPriceValues.
            tvOrderPriceValue.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        s?.let {
                            viewModel.obtainAction(
                                PositionOpeningDialogAction.OnOrderPriceTextChanged(
                                    newOrderPrice = tvOrderPriceValue.getNumericValue()
                                )
                            )
                        }
                    }
                }
            )
            // Focus marks the order price container as activated, separate from any error state.
            tvOrderPriceValue.setOnFocusChangeListener { view, hasFocus ->
                clOrderPriceValueContainer.isActivated = hasFocus
            }

            // Order settings
            sOrderSettingsSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                viewModel.obtainAction(
                    PositionOpeningDialogAction.OnOrderSettingsSwitchClicked(
                        isChecked = isChecked
                    )
                )

            }

            // Take Profit
            ivTakeProfitValueDownProfit.setOnClickListener {
                // Take profit arrows and clear button send actions only; the field text changes
                // when UpdateTakeProfit news arrives.
                onDecreaseTakeProfitClicked()
            }
            ivTakeProfitValueUpProfit.setOnClickListener {
                onIncreaseTakeProfitClicked()
            }
            tvTakeProfitClearButton.setOnClickListener(
                object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(PositionOpeningDialogAction.OnTakeProfitClearClicked)
                    }
                }
            )
            // Reports the parsed take profit on every text change, including those made by
            // renderTakeProfitValues.
            etTakeProfitValue.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        s?.let {
                            viewModel.obtainAction(
                                PositionOpeningDialogAction.OnTakeProfitTextChanged(
                                    newTakeProfit = etTakeProfitValue.getNumericValue()
                                )
                            )
                        }
                    }
                }
            )
            // Focus marks the take profit container as activated, separate from its selected error
            // state.
            etTakeProfitValue.setOnFocusChangeListener { view, hasFocus ->
                clTakeProfitValueContainer.isActivated = hasFocus
            }

            // Stop Loss
            ivStopLossValueDownProfit.setOnClickListener {
                // Stop loss arrows and clear button follow the same pattern as take profit,
                // changing the text only through UpdateStopLoss news.
                onDecreaseStopLossClicked()
            }
            ivStopLossValueUpProfit.setOnClickListener {
                onIncreaseStopLossClicked()
            }
            tvStopLossClearButton.setOnClickListener(
                object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(PositionOpeningDialogAction.OnStopLossClearClicked)
                    }
                }
            )
            // Reports the parsed stop loss on every text change, including those made by
            // renderStopLossValues.
            etStopLossValue.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        s?.let {
                            viewModel.obtainAction(
                                PositionOpeningDialogAction.OnStopLossTextChanged(
                                    newStopLoss = etStopLossValue.getNumericValue()
                                )
                            )
                        }
                    }
                }
            )
            // Focus marks the stop loss container as activated, separate from its selected error
            // state.
            etStopLossValue.setOnFocusChangeListener { view, hasFocus ->
                clStopLossValueContainer.isActivated = hasFocus
            }
        }
    }

    private fun onPendingTabClicked() {
        binding?.iTabLayout?.apply {
            vSelectedTab.visibility = View.VISIBLE
            // The indicator animates over 100 ms to an x equal to the pending tab container's
            // width; with a 540 px wide tab it ends at x = 540. ViewPropertyAnimator starts on its
            // own, so no start() call is needed.
            vSelectedTab.animate().x(clTabTwoContainer.width.toFloat()).setDuration(100)
            // The selected label is coloured blue_400 and the other grey_900.
            tvTwoLabel.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blue_400
                )
            )
            tvOneLabel.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_900
                )
            )
        }
    }

    private fun onMarketTabClicked() {
        binding?.iTabLayout?.apply {
            vSelectedTab.visibility = View.VISIBLE
            // Mirror of onPendingTabClicked: the indicator returns to x = 0 and the market label
            // takes the blue_400 colour.
            vSelectedTab.animate().x(0f).setDuration(100)
            tvOneLabel.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blue_400
                )
            )
            tvTwoLabel.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_900
                )
            )
        }
    }

}
