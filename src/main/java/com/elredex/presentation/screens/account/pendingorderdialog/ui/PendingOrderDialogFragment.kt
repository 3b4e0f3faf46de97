/*
 * Shows one pending order in a Material bottom sheet where the user can edit its order price,
 * stop-limit price, take profit and stop loss, or close the order or cancel the edits. It runs an
 * MVI loop: widget events become PendingOrderDialogAction values sent to the Koin-provided view
 * model. The view model answers with PendingOrderDialogState, which carries labels, visibility and
 * enablement, and with PendingOrderDialogNews, which carries one-off events and the numeric field
 * values. A separate button panel is inflated together with the dialog and pinned to the bottom of
 * the sheet's container; after each button render the sheet's coordinator gets a bottom margin
 * equal to the panel's measured height. The fragment must be built through newInstance, whose
 * lambdas carry delete, non-market-time, dismiss and trade-detail events back to the caller.
 */
package com.elredex.presentation.screens.account.pendingorderdialog.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import coil.decode.SvgDecoder
import coil.load
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsItemUiModel
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogAction
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogNews
import com.elredex.presentation.screens.account.pendingorderdialog.mvi.PendingOrderDialogState
import com.elredex.presentation.screens.account.pendingorderdialog.ui.model.PendingOrderDialogDataModel
import com.stopwatch.ex.rev.R
import databinding.FragmentPendingOrderDialogBinding
import listeners.OnSingleClickListener
import extensions.showError
import extensions.showInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The generic arguments tie this sheet to its view model, view binding, state and news types;
 * binding and bottomSheetDialog used below are inherited from the base, and binding is read with
 * ?. so renders after the view is gone do nothing.
 */
class PendingOrderDialogFragment :
    BaseBottomSheetDialogFragment<PendingOrderDialogViewModel, FragmentPendingOrderDialogBinding, PendingOrderDialogState, PendingOrderDialogNews>(
        FragmentPendingOrderDialogBinding::inflate
    ) {

    /**
     * Koin's viewModel() delegate resolves the view model lazily, scoped to this fragment, on its
     * first access.
     */
    override val viewModel: PendingOrderDialogViewModel by viewModel()

    /**
     * Set only by newInstance and read in onViewCreated for OnScreenOpened, so the fragment has to
     * be created through newInstance before it is shown.
     */
    private lateinit var pendingOrderDialogData: PendingOrderDialogDataModel
    /**
     * Called with the position id from ShowDeleteOrderDialog news; this sheet does not dismiss
     * itself at that point.
     */
    private lateinit var deletePendingOrderClicked: (Long) -> Unit
    /**
     * Called just before dismiss() when CloseDialogDueNonMarketTime arrives, so the caller hears
     * about non-market time before its dismiss callback runs.
     */
    private lateinit var onNonMarketTime: () -> Unit
    /**
     * Invoked from onDismiss, so it runs on every way the sheet closes: news-driven dismiss(),
     * back press or swipe down.
     */
    private lateinit var onDialogDismissed: () -> Unit
    /**
     * Read only once, inside OnScreenOpened; whether the detail icon actually shows comes back as
     * isPositionDetailVisible in state.
     */
    private var needShowPositionDetailIcon: Boolean = false
    /**
     * Nullable, so OpenTradeDetailAndCloseDialog still dismisses the sheet when no callback was
     * given.
     */
    private var onPositionDetailClicked: ((String) -> Unit)? = null
    /**
     * Bottom button panel; inflated in onCreateDialog, which the dialog lifecycle runs before
     * onViewCreated, so setupUi and renderButton can use it without a null check.
     */
    private lateinit var buttonView: View

    /**
     * Entry points callable from outside this class, plus the only factory; newInstance puts its
     * inputs on the instance instead of in a Bundle.
     */
    companion object {
        /** The price, take-profit and stop-loss steppers and fields, as the dialogs' shared listener classes call them. */
        @JvmStatic
        fun onIncreaseStopLossClick(fragment: PendingOrderDialogFragment, view: View) =
            fragment.viewModel.obtainAction(PendingOrderDialogAction.OnIncreaseStopLossClicked)

        /**
         * Sends the same action as the take-profit down arrow wired in setupUi.
         */
        @JvmStatic
        fun onDecreaseTakeProfitClick(fragment: PendingOrderDialogFragment, view: View) =
            fragment.viewModel.obtainAction(PendingOrderDialogAction.OnDecreaseTakeProfitClicked)

        /**
         * Sends the same action as the order-price down arrow wired in setupUi.
         */
        @JvmStatic
        fun onDecreaseOrderPriceClick(fragment: PendingOrderDialogFragment, view: View) =
            fragment.viewModel.obtainAction(PendingOrderDialogAction.OnDecreaseOrderPriceClicked)

        /**
         * Same effect as the focus listener set on tvOrderPriceValue in setupUi: the container's
         * activated state tracks the field's focus.
         */
        @JvmStatic
        fun onOrderPriceFocusChanged(binding: FragmentPendingOrderDialogBinding, view: View, hasFocus: Boolean) {
            // Activated is kept separate from selected, which the error renders use, so a
            // container can show focus and error at the same time.
            binding.clOrderPriceValueContainer.isActivated = hasFocus
        }

        /**
         * Assigns every callback and flag in one place; by default there is no detail icon and no
         * detail callback, which leaves OpenTradeDetailAndCloseDialog doing nothing but
         * dismissing.
         */
        fun newInstance(
            pendingOrderDialogData: PendingOrderDialogDataModel,
            deletePendingOrderClicked: (Long) -> Unit,
            onNonMarketTime: () -> Unit,
            onDialogDismissed: () -> Unit,
            needShowPositionDetailIcon: Boolean = false,
            onPositionDetailClicked: ((String) -> Unit)? = null
        ): PendingOrderDialogFragment = PendingOrderDialogFragment().apply {
            this.pendingOrderDialogData = pendingOrderDialogData
            this.deletePendingOrderClicked = deletePendingOrderClicked
            this.onNonMarketTime = onNonMarketTime
            this.onDialogDismissed = onDialogDismissed
            this.needShowPositionDetailIcon = needShowPositionDetailIcon
            this.onPositionDetailClicked = onPositionDetailClicked
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only applies if it runs before the dialog is created, so it belongs in
        // onCreate, ahead of onCreateDialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The super call's return value is not used; the method returns the base's
        // bottomSheetDialog after setting up its behavior.
        super.onCreateDialog(savedInstanceState)

        val bottomSheetBehavior = bottomSheetDialog.behavior
        // The peek height is the full display height in pixels (for example 2400 on a
        // 2400-pixel-tall screen), so the collapsed state never shows only part of the form.
        bottomSheetBehavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        // Opens the sheet fully expanded instead of at the peek position.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        // With a null parent, the layout params from the XML root are dropped, which is why
        // onShowDialog sets them explicitly before attaching the panel.
        buttonView = bottomSheetDialog.layoutInflater.inflate(R.layout.view_pending_position_buttons, null)

        // Returns the same dialog whose behavior was just configured, not a new one.
        return bottomSheetDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super.onDismiss, so the caller is notified only once the dialog has begun
        // tearing down.
        onDialogDismissed()
    }

    override fun onShowDialog(dialog: BottomSheetDialog) {
        // container is the FrameLayout that Material's BottomSheetDialog wraps around its
        // coordinator; the panel is added there so it stays fixed while the sheet scrolls or
        // drags.
        val container = dialog.findViewById<FrameLayout>(R.id.container)

        // Full width, height from the panel's content, pinned to the bottom edge of the
        // FrameLayout.
        buttonView.layoutParams =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM
            }
        // If the container id is not found, the panel is not attached and only the sheet content
        // shows.
        container?.addView(buttonView)

        // Reserves room for the panel right away; renderButton calls this again whenever the
        // visible buttons change.
        updateButtonsHeight()
    }

    /**
     * Matches the coordinator's bottom margin to the panel's height so the sheet content ends
     * where the buttons begin instead of sliding under them.
     */
    private fun updateButtonsHeight() {
        val coordinatorLayout = bottomSheetDialog.findViewById<CoordinatorLayout>(R.id.coordinator)
        val container = bottomSheetDialog.findViewById<FrameLayout>(R.id.container)

        // Keeps the sheet content above the buttons pinned to the bottom
        buttonView.post {
            (coordinatorLayout?.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = buttonView.measuredHeight
            // Applies the new margin; changing layoutParams in place does not trigger a layout
            // pass by itself.
            container?.requestLayout()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding happens before the first action so that the state and news triggered by
        // OnScreenOpened reach renderState and renderNews.
        viewModel.bind(viewLifecycleOwner, this)
        // Sends the order data and the detail-icon flag to the view model once per view creation;
        // everything shown afterwards comes back as state or news.
        viewModel.obtainAction(
            PendingOrderDialogAction.OnScreenOpened(
                pendingOrderDialogData,
                needShowPositionDetailIcon,
            ),
        )
        // Listeners go on after OnScreenOpened; every later setText into a watched field still
        // fires its watcher and sends a text-changed action back.
        setupUi()
    }

    /**
     * Draws labels, enablement and visibility only; field values never change here, so a new state
     * cannot overwrite what the user is typing. Values arrive only through news.
     */
    override fun renderState(state: PendingOrderDialogState) {
        with(state) {
            // The take-profit and stop-loss render calls below both take the same priceLabel,
            // clearButtonLabel and tradeValueHint from the state; only the per-field flags differ.
            renderPositionData(positionIdValue, pendingPositionHeaderData, isPositionDetailVisible)
            renderTimeBlock(placingTimeLabel, placingTimeValue)
            renderStopLimitPriceLabels(
                stopLimitPriceLabel,
                needEnableStopLimitPrice,
                needShowStopLimitBlock,
                tradeValueHint
            )
            renderOrderPriceLabels(
                orderPriceLabel,
                needEnableOrderPrice,
                tradeValueHint
            )
            renderTakeProfitLabels(
                takeProfitLabel,
                needEnableTakeProfit,
                tradeValueHint,
                priceLabel,
                clearButtonLabel,
                isTakeProfitClearButtonVisible
            )
            renderStopLossLabels(
                stopLossLabel,
                needEnableStopLoss,
                tradeValueHint,
                priceLabel,
                clearButtonLabel,
                isStopLossClearButtonVisible
            )
            renderButton(
                needShowNonMarketTime,
                isEnabledConfirmButton,
                needShowCancelConfirmButtons,
                needShowLoaderOfModify,
                closeButtonLabel,
                cancelButtonLabel,
                confirmButtonLabel,
                nonMarketTimeLabel
            )
        }
    }

    /**
     * Handles one-off events; several branches hand off to caller lambdas or dismiss the sheet
     * instead of changing the view.
     */
    override fun renderNews(news: PendingOrderDialogNews) {
        when (news) {
            is PendingOrderDialogNews.ShowDeleteOrderDialog -> {
                // Only reports the request to the caller; the sheet stays open.
                deletePendingOrderClicked.invoke(news.positionId)
            }
            is PendingOrderDialogNews.ShowInfo -> {
                showInfo(news.icon, this, news.infoMessage)
            }
            is PendingOrderDialogNews.ShowError -> {
                showError(this, news.errorMessage)
            }
            is PendingOrderDialogNews.CloseOrderDialog -> {
                dismiss()
            }
            is PendingOrderDialogNews.CloseDialogDueNonMarketTime -> {
                // The caller is notified first, then dismiss() runs, and that leads to onDismiss
                // calling onDialogDismissed as well.
                onNonMarketTime.invoke()
                dismiss()
            }
            is PendingOrderDialogNews.UpdateTradeValue -> {
                // Full refresh of all four fields; each needUpdate flag decides whether its text
                // is rewritten, while the digit count is applied in every case.
                renderStopLimitPriceValues(
                    news.stopLimitPriceValue,
                    news.stopLimitPriceDigits,
                    news.needUpdateStopLimitUiValue
                )
                renderOrderPriceValues(
                    news.orderPriceValue,
                    news.orderPriceDigits,
                    news.needUpdateOrderUiValue
                )
                renderTakeProfitValues(
                    news.takeProfitValue,
                    news.takeProfitDigits,
                    news.takeProfitErrorMessage,
                    news.isTakeProfitClearButtonVisible,
                    news.needUpdateTakeProfitUiValue
                )
                renderStopLossValues(
                    news.stopLossValue,
                    news.stopLossDigits,
                    news.stopLossErrorMessage,
                    news.isStopLossClearButtonVisible,
                    news.needUpdateStopLossUiValue
                )
            }
            is PendingOrderDialogNews.UpdateTakeProfit -> {
                renderTakeProfitValues(
                    news.takeProfitValue,
                    news.takeProfitDigits,
                    news.takeProfitErrorMessage,
                    news.isClearButtonVisible,
                    news.needUpdateTakeProfitUiValue
                )
            }
            is PendingOrderDialogNews.UpdateStopLoss -> {
                renderStopLossValues(
                    news.stopLossValue,
                    news.stopLossDigits,
                    news.stopLossErrorMessage,
                    news.isClearButtonVisible,
                    news.needUpdateStopLossUiValue
                )
            }
            is PendingOrderDialogNews.UpdateOrderPrice -> {
                renderOrderPriceValues(
                    news.orderPriceValue,
                    news.orderPriceDigits,
                    news.needUpdateOrderPriceUiValue
                )
                // An order-price change arrives with fresh take-profit and stop-loss error
                // messages, so both error states are redrawn without touching either field's text.
                renderTakeProfitErrorState(news.takeProfitErrorMessage)
                renderStopLossErrorState(news.stopLossErrorMessage)
            }
            is PendingOrderDialogNews.UpdateStopLimitPrice -> {
                renderStopLimitPriceValues(
                    news.stopLimitPriceValue,
                    news.stopLimitPriceDigits,
                    news.needUpdateStopLimitPriceUiValue
                )
            }
            is PendingOrderDialogNews.OpenTradeDetailAndCloseDialog -> {
                // Safe call: with no callback given, the symbol is dropped and the sheet still
                // closes.
                onPositionDetailClicked?.invoke(news.symbol)
                dismiss()
            }
        }
    }

    /**
     * Fills the header with the same row model used by the positions list; the expression returns
     * null when the binding is gone.
     */
    private fun renderPositionData(
        positionIdValue: String,
        pendingPositionHeaderData: PositionsItemUiModel,
        isPositionDetailVisible: Boolean
    ) = binding?.run {
        tvPositionNumber.text = positionIdValue
        // Visibility comes from state, not from needShowPositionDetailIcon directly.
        ivPositionDetail.isVisible = isPositionDetailVisible
        positionHeader.apply {
            positionName.text = pendingPositionHeaderData.positionName
            with(ivPositionIcon) {
                // Icons are SVG, so Coil is given an SvgDecoder factory for this request.
                load(pendingPositionHeaderData.positionIconUrl) {
                    decoderFactory { result, options, _ -> SvgDecoder(result.source, options) }
                    // If the primary URL fails, a second request loads the default icon URL, with
                    // a bundled drawable as placeholder while it loads.
                    listener(
                        onError = { _, _ ->
                            ivPositionIcon.load(pendingPositionHeaderData.positionIconDefaultUrl) {
                                decoderFactory { result, options, _ -> SvgDecoder(result.source, options) }
                                placeholder(R.drawable.ic_default_instrumants_icon)
                            }
                        }
                    )
                }
            }
            takeProfit.isVisible = pendingPositionHeaderData.isTakeProfitVisible
            takeProfit.text = pendingPositionHeaderData.takeProfitLabel
            // The colour and tint ids are resource ids from the model, resolved against the view's
            // own context so theme overlays apply.
            takeProfit.setTextColor(ContextCompat.getColor(takeProfit.context, pendingPositionHeaderData.takeProfitLabelColorId))
            takeProfit.backgroundTintList = ContextCompat.getColorStateList(takeProfit.context, pendingPositionHeaderData.takeProfitBackgroundColorId)
            stopLoss.isVisible = pendingPositionHeaderData.isStopLossVisible
            stopLoss.text = pendingPositionHeaderData.stopLossLabel
            stopLoss.setTextColor(ContextCompat.getColor(stopLoss.context, pendingPositionHeaderData.stopLossLabelColorId))
            stopLoss.backgroundTintList = ContextCompat.getColorStateList(stopLoss.context, pendingPositionHeaderData.stopLossBackgroundColorId)
            positionVector.text = pendingPositionHeaderData.positionVectorOfPositionLabel
            profitValue.run {
                // An empty profit string hides the profit text entirely instead of showing a blank
                // slot.
                isVisible = pendingPositionHeaderData.positionProfitValue.isNotEmpty()
                text = pendingPositionHeaderData.positionProfitValue
                setTextColor(ContextCompat.getColor(profitValue.context, pendingPositionHeaderData.positionProfitColorId))
            }
            priceValue.text = pendingPositionHeaderData.positionPriceValue
        }
    }

    /**
     * Sets the placement-time title and value as given; no formatting is done here.
     */
    private fun renderTimeBlock(placingTimeLabel: String, placingTimeValue: String) {
        binding?.run {
            tvPlacingTimeTitle.text = placingTimeLabel
            tvPlacingTimeValue.text = placingTimeValue
        }
    }

    /**
     * When the block is hidden, the title and the whole value container go; enablement applies to
     * the steppers and field inside.
     */
    private fun renderStopLimitPriceLabels(
        stopLimitPriceLabel: String,
        needEnableStopLimitPrice: Boolean,
        needShowStopLimitBlock: Boolean,
        tradeValueHint: String,
    ) {
        binding?.run {
            tvStopLimitPriceTitle.run {
                isVisible = needShowStopLimitBlock
                text = stopLimitPriceLabel
            }

            clStopLimitPriceValueContainer.isVisible = needShowStopLimitBlock
            ivStopLimitPriceValueDownProfit.apply {
                isEnabled = needEnableStopLimitPrice
                // Disabled controls drop to half opacity and stop taking clicks; for example
                // needEnableStopLimitPrice=false gives isEnabled=false, alpha=0.5 and
                // isClickable=false on all three controls.
                alpha = if (needEnableStopLimitPrice) 1.0f else 0.5f
                isClickable = needEnableStopLimitPrice
            }

            tvStopLimitPriceValue.apply {
                hint = tradeValueHint
                isEnabled = needEnableStopLimitPrice
                alpha = if (needEnableStopLimitPrice) 1.0f else 0.5f
                isClickable = needEnableStopLimitPrice
            }

            ivStopLimitPriceValueUpProfit.apply {
                isEnabled = needEnableStopLimitPrice
                alpha = if (needEnableStopLimitPrice) 1.0f else 0.5f
                isClickable = needEnableStopLimitPrice
            }
        }
    }

    /**
     * needUpdateUiValue defaults to true, so callers that omit it always rewrite the text.
     */
    private fun renderStopLimitPriceValues(
        stopLimitPriceValue: String,
        stopLimitPriceDigits: Int,
        needUpdateUiValue: Boolean = true
    ) {
        binding?.run {
            tvStopLimitPriceValue.apply {
                // Digits are applied before the text, so new text is set under the new digit
                // setting.
                setPriceDigits(stopLimitPriceDigits)
                // Skipping setText leaves the user's text alone, and its watcher does not send
                // another text-changed action.
                if (needUpdateUiValue) {
                    setText(stopLimitPriceValue)
                }
            }
        }
    }

    /**
     * Same enable/disable pattern as the stop-limit block, but the order-price block has no
     * show/hide flag and is always visible.
     */
    private fun renderOrderPriceLabels(
        orderPriceLabel: String,
        needEnableOrderPrice: Boolean,
        tradeValueHint: String,
    ) {
        binding?.run {
            tvOrderPriceTitle.text = orderPriceLabel
            ivOrderPriceValueDownProfit.apply {
                isEnabled = needEnableOrderPrice
                alpha = if (needEnableOrderPrice) 1.0f else 0.5f
                isClickable = needEnableOrderPrice
            }
            tvOrderPriceValue.apply {
                hint = tradeValueHint
                isEnabled = needEnableOrderPrice
                alpha = if (needEnableOrderPrice) 1.0f else 0.5f
                isClickable = needEnableOrderPrice
            }
            ivOrderPriceValueUpProfit.apply {
                isEnabled = needEnableOrderPrice
                alpha = if (needEnableOrderPrice) 1.0f else 0.5f
                isClickable = needEnableOrderPrice
            }
        }
    }

    /**
     * Same order as the stop-limit values: digits first, then text only when asked.
     */
    private fun renderOrderPriceValues(
        orderPriceValue: String,
        orderPriceDigits: Int,
        needUpdateUiValue: Boolean = true
    ) {
        binding?.run {
            tvOrderPriceValue.apply {
                setPriceDigits(orderPriceDigits)
                if (needUpdateUiValue) {
                    setText(orderPriceValue)
                }
            }
        }
    }

    /**
     * Beyond the stepper pattern, take profit has a clear button and a price button; the price
     * button gets the shared label and is dimmed when disabled but keeps its clickable flag.
     */
    private fun renderTakeProfitLabels(
        takeProfitLabel: String,
        needEnableTakeProfit: Boolean,
        tradeValueHint: String,
        takeProfitPriceLabel: String,
        takeProfitClearButtonLabel: String,
        isTakeProfitClearButtonVisible: Boolean
    ) {
        binding?.run {
            tvTakeProfitTitle.text = takeProfitLabel
            // The clear button's visibility is set here from state and again from news in
            // renderTakeProfitValues, whichever runs last.
            tvTakeProfitClearButton.apply {
                text = takeProfitClearButtonLabel
                isVisible = isTakeProfitClearButtonVisible
            }
            ivTakeProfitValueDownProfit.apply {
                isEnabled = needEnableTakeProfit
                alpha = if (needEnableTakeProfit) 1.0f else 0.5f
                isClickable = needEnableTakeProfit
            }
            etTakeProfitValue.apply {
                hint = tradeValueHint
                isEnabled = needEnableTakeProfit
                alpha = if (needEnableTakeProfit) 1.0f else 0.5f
                isClickable = needEnableTakeProfit
            }
            ivTakeProfitValueUpProfit.apply {
                isEnabled = needEnableTakeProfit
                alpha = if (needEnableTakeProfit) 1.0f else 0.5f
                isClickable = needEnableTakeProfit
            }
            tvTakeProfitPriceButton.apply {
                text = takeProfitPriceLabel
                isEnabled = needEnableTakeProfit
                alpha = if (needEnableTakeProfit) 1.0f else 0.5f
            }
        }
    }

    /**
     * Besides the text, this refreshes the error state and clear-button visibility, since both
     * depend on the current value.
     */
    private fun renderTakeProfitValues(
        takeProfitValue: String,
        takeProfitDigits: Int,
        takeProfitErrorMessage: String,
        isTakeProfitClearButtonVisible: Boolean,
        needUpdateUiValue: Boolean = true
    ) {
        binding?.run {
            etTakeProfitValue.apply {
                setPriceDigits(takeProfitDigits)
                if (needUpdateUiValue) {
                    setText(takeProfitValue)
                }
            }
            // Runs even when needUpdateUiValue is false, so validation feedback updates while the
            // user types.
            renderTakeProfitErrorState(takeProfitErrorMessage)
            tvTakeProfitClearButton.isVisible = isTakeProfitClearButtonVisible
        }
    }

    /**
     * A non-blank message marks the container selected and shows the text; for example "" or "  "
     * clears both.
     */
    private fun renderTakeProfitErrorState(takeProfitErrorMessage: String) {
        binding?.run {
            val needShowErrorState = takeProfitErrorMessage.isBlank().not()
            // Selected marks the error state and activated marks focus, so the two can be styled
            // independently.
            clTakeProfitValueContainer.isSelected = needShowErrorState
            tvTakeProfitErrorMessage.apply {
                text = takeProfitErrorMessage
                // isInvisible (not isVisible) keeps the message's space reserved, so the form does
                // not jump as errors come and go.
                isInvisible = takeProfitErrorMessage.isBlank()
            }
        }
    }

    /**
     * Mirror of renderTakeProfitLabels for the stop-loss controls, with the same dimming and
     * clickable rules.
     */
    private fun renderStopLossLabels(
        stopLossLabel: String,
        needEnableStopLoss: Boolean,
        tradeValueHint: String,
        stopLossPriceLabel: String,
        stopLossClearButtonLabel: String,
        isStopLossClearButtonVisible: Boolean
    ) {
        binding?.run {
            tvStopLossTitle.text = stopLossLabel
            tvStopLossClearButton.apply {
                text = stopLossClearButtonLabel
                isVisible = isStopLossClearButtonVisible
            }

            ivStopLossValueDownProfit.apply {
                isEnabled = needEnableStopLoss
                alpha = if (needEnableStopLoss) 1.0f else 0.5f
                isClickable = needEnableStopLoss
            }
            etStopLossValue.apply {
                hint = tradeValueHint
                isEnabled = needEnableStopLoss
                alpha = if (needEnableStopLoss) 1.0f else 0.5f
                isClickable = needEnableStopLoss
            }
            ivStopLossValueUpProfit.apply {
                isEnabled = needEnableStopLoss
                alpha = if (needEnableStopLoss) 1.0f else 0.5f
                isClickable = needEnableStopLoss
            }
            tvStopLossPriceButton.apply {
                text = stopLossPriceLabel
                isEnabled = needEnableStopLoss
                alpha = if (needEnableStopLoss) 1.0f else 0.5f
            }
        }
    }

    /**
     * Mirror of renderTakeProfitValues: digits, optional text, error state, then clear button.
     */
    private fun renderStopLossValues(
        stopLossValue: String,
        stopLossDigits: Int,
        stopLossErrorMessage: String,
        isStopLossClearButtonVisible: Boolean,
        needUpdateUiValue: Boolean = true
    ) {
        binding?.run {
            etStopLossValue.apply {
                setPriceDigits(stopLossDigits)
                if (needUpdateUiValue) {
                    setText(stopLossValue)
                }
            }
            renderStopLossErrorState(stopLossErrorMessage)
            tvStopLossClearButton.isVisible = isStopLossClearButtonVisible
        }
    }

    /**
     * Mirror of renderTakeProfitErrorState for the stop-loss container and message.
     */
    private fun renderStopLossErrorState(stopLossErrorMessage: String) {
        binding?.run {
            val needShowErrorState = stopLossErrorMessage.isBlank().not()
            clStopLossValueContainer.isSelected = needShowErrorState
            tvStopLossErrorMessage.apply {
                text = stopLossErrorMessage
                isInvisible = stopLossErrorMessage.isBlank()
            }
        }
    }

    /**
     * The two nullable flags are three-way: true and false switch the panel, and null leaves
     * whatever was shown before.
     */
    private fun renderButton(
        needShowNonMarketTime: Boolean?,
        isEnabledConfirmButton: Boolean,
        needShowCancelConfirmButtons: Boolean?,
        needShowLoaderOfModify: Boolean,
        closeButtonLabel: String,
        cancelButtonLabel: String,
        confirmButtonLabel: String,
        nonMarketTimeLabel: String
    ) {
        // Views are looked up inside the panel, not the binding, because the panel sits outside
        // the fragment's view; the !! means the panel layout must contain every one of these ids.
        with(buttonView) {
            findViewById<AppCompatTextView>(R.id.tvNonMarketTime)!!.text = nonMarketTimeLabel
            findViewById<AppCompatTextView>(R.id.tvConfirmChanges)!!.text = confirmButtonLabel
            val closePositionButton = findViewById<AppCompatTextView>(R.id.tvClosePosition)!!.apply {
                text = closeButtonLabel
            }
            val cancelChangesButton = findViewById<AppCompatTextView>(R.id.tvCancelChanges)!!.apply {
                text = cancelButtonLabel
            }
            val confirmButtonContainer = findViewById<ConstraintLayout>(R.id.clConfirmButtonContainer)!!
            val confirmButtonProgress = findViewById<ProgressBar>(R.id.confirmProgressBar)!!
            val buttonRoot = findViewById<ConstraintLayout>(R.id.llRoot)!!
            val orderNonMarketTimeRoot = findViewById<LinearLayout>(R.id.llNonMarketTimeRoot)!!
            val orderButtonsContainer = findViewById<ConstraintLayout>(R.id.clButtonsContainer)!!

            // In non-market time the action buttons are swapped for the notice, on a darker grey
            // background.
            when (needShowNonMarketTime) {
                true -> {
                    // getDrawable on a colour resource gives a plain colour drawable for the panel
                    // background.
                    buttonRoot.background = ResourcesCompat.getDrawable(this@PendingOrderDialogFragment.resources, R.color.grey_200, null)
                    orderButtonsContainer.isVisible = false
                    orderNonMarketTimeRoot.isVisible = true
                }
                false -> {
                    buttonRoot.background = ResourcesCompat.getDrawable(this@PendingOrderDialogFragment.resources, R.color.grey_100, null)
                    orderNonMarketTimeRoot.isVisible = false
                    orderButtonsContainer.isVisible = true
                }
                // Null keeps the current layout, so a state without this decision does not reset
                // the panel.
                null -> Unit
            }

            // Editing mode shows cancel and confirm in place of the close-position button; null
            // again leaves things as they are.
            when (needShowCancelConfirmButtons) {
                true -> {
                    closePositionButton.isVisible = false
                    cancelChangesButton.isVisible = true
                    confirmButtonContainer.isVisible = true
                }
                false -> {
                    cancelChangesButton.isVisible = false
                    confirmButtonContainer.isVisible = false
                    closePositionButton.isVisible = true
                }
                null -> Unit
            }

            // Cancel is locked while a modification is loading, so it cannot be pressed during the
            // request.
            cancelChangesButton.apply {
                isEnabled = needShowLoaderOfModify.not()
                alpha = if (needShowLoaderOfModify) 0.5f else 1.0f
                isClickable = needShowLoaderOfModify.not()
            }

            // Confirm's enablement comes only from isEnabledConfirmButton; the loader flag only
            // shows its progress bar.
            confirmButtonContainer.apply {
                isEnabled = isEnabledConfirmButton
                alpha = if (isEnabledConfirmButton) 1.0f else 0.5f
                isClickable = isEnabledConfirmButton
            }

            // The progress bar sits inside the confirm container, so it shows only when that
            // container is visible.
            confirmButtonProgress.isVisible = needShowLoaderOfModify
            // Button visibility just changed, so the panel height and the coordinator margin are
            // measured again.
            updateButtonsHeight()
        }
    }

    /**
     * Wires panel buttons and form controls to view-model actions; runs once per view creation,
     * after OnScreenOpened.
     */
    private fun setupUi() = with(buttonView) {
        // Panel buttons use OnSingleClickListener, while the steppers below use plain click
        // listeners, so repeated taps on an arrow each send an action.
        findViewById<View>(R.id.tvClosePosition)!!.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(PendingOrderDialogAction.OnClosePendingOrderClicked)
            }
        })

        findViewById<View>(R.id.tvCancelChanges)!!.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(PendingOrderDialogAction.OnCancelOrderChangesClicked)
            }
        })

        findViewById<View>(R.id.clConfirmButtonContainer)!!.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(PendingOrderDialogAction.OnConfirmOrderChangesClicked)
            }
        })

        binding?.run {
            // The header reuses a swipeable row layout, and its drag is locked here so it stays
            // still inside the sheet.
            positionHeader.swipeLayout.setLockDrag(true)
            ivStopLimitPriceValueDownProfit.setOnClickListener {
                viewModel.obtainAction(PendingOrderDialogAction.OnDecreaseStopLimitPriceClicked)
            }
            ivStopLimitPriceValueUpProfit.setOnClickListener {
                viewModel.obtainAction(PendingOrderDialogAction.OnIncreaseStopLimitPriceClicked)
            }
            // Every text change, typed or set from news, sends the field's numeric value read from
            // the view rather than the raw Editable.
            tvStopLimitPriceValue.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

                    override fun afterTextChanged(s: Editable?) {
                        // afterTextChanged can receive null, and in that case no action is sent.
                        if (s != null) {
                            viewModel.obtainAction(PendingOrderDialogAction.OnStopLimitPriceTextChanged(
                                tvStopLimitPriceValue.getNumericValue()))
                        }
                    }
                })
            // Focus lights the container via its activated state; the order-price, take-profit and
            // stop-loss fields below repeat this pattern.
            tvStopLimitPriceValue.setOnFocusChangeListener { _, hasFocus ->
                clStopLimitPriceValueContainer.isActivated = hasFocus
            }
            ivOrderPriceValueDownProfit.setOnClickListener {
                viewModel.obtainAction(PendingOrderDialogAction.OnDecreaseOrderPriceClicked)
            }
            ivOrderPriceValueUpProfit.setOnClickListener {
                viewModel.obtainAction(PendingOrderDialogAction.OnIncreaseOrderPriceClicked)
            }
            tvOrderPriceValue.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

                    override fun afterTextChanged(s: Editable?) {
                        if (s != null) {
                            viewModel.obtainAction(PendingOrderDialogAction.OnOrderPriceTextChanged(
                                tvOrderPriceValue.getNumericValue()))
                        }
                    }
                })
            tvOrderPriceValue.setOnFocusChangeListener { _, hasFocus ->
                clOrderPriceValueContainer.isActivated = hasFocus
            }

            ivTakeProfitValueDownProfit.setOnClickListener {
                viewModel.obtainAction(PendingOrderDialogAction.OnDecreaseTakeProfitClicked)
            }
            ivTakeProfitValueUpProfit.setOnClickListener {
                viewModel.obtainAction(PendingOrderDialogAction.OnIncreaseTakeProfitClicked)
            }
            // Clearing goes through the view model, which answers with update news rather than the
            // field being emptied here.
            tvTakeProfitClearButton.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(PendingOrderDialogAction.OnTakeProfitClearClicked)
                }
            })
            // Same watcher pattern as the price fields, sending OnTakeProfitTextChanged for each
            // change.
            etTakeProfitValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        viewModel.obtainAction(PendingOrderDialogAction.OnTakeProfitTextChanged(
                            etTakeProfitValue.getNumericValue()))
                    }
                }
            })
            etTakeProfitValue.setOnFocusChangeListener { _, hasFocus ->
                clTakeProfitValueContainer.isActivated = hasFocus
            }

            ivStopLossValueDownProfit.setOnClickListener {
                viewModel.obtainAction(PendingOrderDialogAction.OnDecreaseStopLossClicked)
            }
            ivStopLossValueUpProfit.setOnClickListener {
                viewModel.obtainAction(PendingOrderDialogAction.OnIncreaseStopLossClicked)
            }
            tvStopLossClearButton.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(PendingOrderDialogAction.OnStopLossClearClicked)
                }
            })
            // Same watcher pattern, sending OnStopLossTextChanged for each change.
            etStopLossValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        viewModel.obtainAction(
                            PendingOrderDialogAction.OnStopLossTextChanged(
                                etStopLossValue.getNumericValue()
                            )
                        )
                    }
                }
            })
            etStopLossValue.setOnFocusChangeListener { _, hasFocus ->
                clStopLossValueContainer.isActivated = hasFocus
            }
            // The view model decides what the tap leads to; an OpenTradeDetailAndCloseDialog news
            // reply calls onPositionDetailClicked and dismisses the sheet.
            ivPositionDetail.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(PendingOrderDialogAction.OnPositionDetailClicked)
                }
            })
        }
    }
}
