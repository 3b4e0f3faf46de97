/*
 * Shows a bottom-sheet dialog for one open trading position, where the user can edit its
 * take-profit and stop-loss levels, then confirm or cancel the edits, or close the position. User
 * input goes to the view model as OpenPositionDialogAction objects. Results come back two ways:
 * renderState redraws labels, enabled states and the bottom buttons, while renderNews delivers
 * field values, errors and one-off events such as dismissing. The button row is a separate view
 * placed at the bottom of the sheet, and the coordinator's bottom margin is kept equal to its
 * measured height. The data and callbacks are set only through newInstance.
 */
package com.elredex.presentation.screens.account.openpositiondialog.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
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
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import coil.load
import coil.request.ErrorResult
import coil.request.ImageRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.FragmentOpenPositionDialogBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsItemUiModel
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogAction
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogNews
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogState
import com.elredex.presentation.screens.account.openpositiondialog.ui.model.OpenPositionDialogDataModel
import com.stopwatch.ex.rev.R
import extensions.showError
import extensions.showInfo
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import coil.decode.SvgDecoder

/**
 * Takes its view model type, binding type, state type and news type as type arguments, and
 * inflates the binding with FragmentOpenPositionDialogBinding::inflate.
 */
class OpenPositionDialogFragment :
    BaseBottomSheetDialogFragment<OpenPositionDialogViewModel,
        FragmentOpenPositionDialogBinding,
        OpenPositionDialogState,
        OpenPositionDialogNews>(
        FragmentOpenPositionDialogBinding::inflate
    ) {

    /**
     * Resolved through Koin's viewModel delegate, so it is tied to this fragment.
     */
    override val viewModel: OpenPositionDialogViewModel by viewModel()

    /**
     * Input passed to the view model in OnScreenOpened; it must be set through newInstance before
     * onViewCreated runs.
     */
    private lateinit var openPositionDialogData: OpenPositionDialogDataModel
    /**
     * Sent with OnScreenOpened; it defaults to false when newInstance is not given a value.
     */
    private var needShowPositionDetailIcon: Boolean = false
    /**
     * Called with the position id when ShowClosePositionDialog news arrives.
     */
    private lateinit var closeOpenPositionClicked: (Long) -> Unit
    /**
     * Optional; when it is null, OpenTradeDetailAndCloseDialog only dismisses the dialog.
     */
    private var onPositionDetailClicked: ((String) -> Unit)? = null
    /**
     * Called just before the dialog dismisses itself because of CloseDialogDueNonMarketTime.
     */
    private lateinit var onNonMarketTime: () -> Unit
    private lateinit var onDialogDismissed: () -> Unit

    /**
     * Holds the close, cancel and confirm controls plus the non-market-time banner; it is inflated
     * outside the binding and attached to the dialog in onShowDialog.
     */
    private lateinit var buttonView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, so the sheet gets the rounded
        // background theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    /**
     * Returns bottomSheetDialog rather than the value from super, after preparing the sheet and
     * inflating the button row.
     */
    @Suppress("MagicNumber")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val bottomSheetBehaviour = bottomSheetDialog.behavior
        // Using the full screen height as the peek height, for example 2400 px on a 2400 px
        // display, leaves no partly collapsed stop, so the sheet opens and rests fully expanded.
        bottomSheetBehaviour.setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED

        // Inflated with a null parent, so it has no layout params until onShowDialog assigns them.
        buttonView = bottomSheetDialog.layoutInflater.inflate(R.layout.view_open_position_buttons, null)

        return bottomSheetDialog
    }

    /**
     * Attaches the button row as a direct child of the dialog's container frame rather than inside
     * the scrolling sheet content, so it stays on screen while the sheet moves.
     */
    override fun onShowDialog(dialog: BottomSheetDialog) {
        val container = dialog.findViewById<FrameLayout>(R.id.container)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Together with WRAP_CONTENT height, this gravity places the row at the bottom edge of the
        // frame.
        params.gravity = Gravity.BOTTOM
        buttonView.layoutParams = params

        container?.addView(buttonView)

        // The row has just been added and not yet measured, so the margin is set in a posted
        // block.
        updateButtonsHeight()
    }

    /**
     * Runs for every dismissal, including the dismiss calls in renderNews, so onDialogDismissed
     * also fires after onNonMarketTime or onPositionDetailClicked.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDialogDismissed.invoke()
    }

    /**
     * Called on each show and after each renderButton, because switching button groups or the
     * banner changes the row's height.
     */
    private fun updateButtonsHeight() {
        val coordinator = bottomSheetDialog.findViewById<CoordinatorLayout>(R.id.coordinator)
        val container = bottomSheetDialog.findViewById<FrameLayout>(R.id.container)

        // Keep the sheet content above the buttons pinned to the bottom of the dialog
        buttonView.post {
            // Posting delays this until after a layout pass, when measuredHeight holds the real
            // height instead of 0.
            val params = coordinator?.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = buttonView.measuredHeight
            container?.requestLayout()
        }
    }

    /**
     * Sends the opening action once per view creation and then wires the listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called before the first action so the view model is bound to this view lifecycle when
        // OnScreenOpened is handled.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(OpenPositionDialogAction.OnScreenOpened(openPositionDialogData, needShowPositionDetailIcon))

        setupUi()
    }

    /**
     * Tells the view model every time the fragment stops, which can happen more than once while
     * the dialog stays open.
     */
    override fun onStop() {
        super.onStop()
        viewModel.obtainAction(OpenPositionDialogAction.OnScreenStopped)
    }

    /**
     * Fills the header row. If the view is already destroyed, it returns without doing anything.
     */
    private fun renderPositionData(
        positionId: String,
        data: PositionsItemUiModel,
        positionDetailVisible: Boolean
    ) {
        with(binding ?: return) {
            tvPositionNumber.text = positionId
            ivPositionDetail.isVisible = positionDetailVisible
            with(positionHeader) {
                positionName.text = data.positionName

                // Both loads use an SVG decoder, so the icon URLs are expected to point to SVG
                // images.
                ivPositionIcon.load(data.positionIconUrl) {
                    decoderFactory { result, options, _ -> SvgDecoder(result.source, options) }
                    listener(object : ImageRequest.Listener {
                        // Runs only when the first load fails; if the default URL also fails,
                        // error() shows the bundled drawable.
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            // Fall back to the default icon URL, then to the bundled drawable
                            ivPositionIcon.load(data.positionIconDefaultUrl) {
                                decoderFactory { result, options, _ -> SvgDecoder(result.source, options) }
                                error(R.drawable.ic_default_instrumants_icon)
                            }
                        }
                    })
                }

                with(takeProfit) {
                    isVisible = data.isTakeProfitVisible
                    text = data.takeProfitLabel
                    setTextColor(ContextCompat.getColor(context, data.takeProfitLabelColorId))
                    backgroundTintList =
                        ContextCompat.getColorStateList(context, data.takeProfitBackgroundColorId)
                }

                with(stopLoss) {
                    isVisible = data.isStopLossVisible
                    text = data.stopLossLabel
                    setTextColor(ContextCompat.getColor(context, data.stopLossLabelColorId))
                    backgroundTintList =
                        ContextCompat.getColorStateList(context, data.stopLossBackgroundColorId)
                }

                positionVector.text = data.positionVectorOfPositionLabel

                with(profitValue) {
                    // An empty profit string hides the profit view instead of showing a blank
                    // label.
                    isVisible = data.positionProfitValue.isNotEmpty()
                    text = data.positionProfitValue
                    setTextColor(ContextCompat.getColor(context, data.positionProfitColorId))
                }

                priceValue.text = data.positionPriceValue
            }
        }
    }

    /**
     * Only text is set here; the block's visibility is never changed.
     */
    private fun renderOpenTimeBlock(title: String, value: String) {
        with(binding ?: return) {
            tvOpenTimeTitle.text = title
            tvOpenTimeValue.text = value
        }
    }

    private fun renderSwapBlock(title: String, value: String) {
        with(binding ?: return) {
            tvSwapTitle.text = title
            tvSwapValue.text = value
        }
    }

    /**
     * A null showNonMarketTime or showCancelConfirmButtons leaves those views as they are; only
     * true or false switches them. The loader and confirm flags are applied on every call.
     */
    private fun renderButton(
        showNonMarketTime: Boolean?,
        enabledConfirmButton: Boolean,
        showCancelConfirmButtons: Boolean?,
        showLoaderOfModify: Boolean,
        closeButtonLabel: String,
        cancelButtonLabel: String,
        confimButtonLabel: String,
        nonMarketTimeLabel: String
    ) {
        // Each view is looked up with !! on every render, so view_open_position_buttons must
        // contain all of these ids.
        with(buttonView) {
            findViewById<AppCompatTextView>(R.id.tvNonMarketTime)!!.text = nonMarketTimeLabel
            findViewById<AppCompatTextView>(R.id.tvConfirmChanges)!!.text = confimButtonLabel

            val closePositionButton = findViewById<AppCompatTextView>(R.id.tvClosePosition)!!
            closePositionButton.text = closeButtonLabel
            val cancelButton = findViewById<AppCompatTextView>(R.id.tvCancelChanges)!!
            cancelButton.text = cancelButtonLabel
            val confirmButtonContainer = findViewById<ConstraintLayout>(R.id.clConfirmButtonContainer)!!
            val confirmProgressBar = findViewById<ProgressBar>(R.id.confirmProgressBar)!!

            val llRoot = findViewById<ConstraintLayout>(R.id.llRoot)!!
            val nonMarketTimeRoot = findViewById<LinearLayout>(R.id.llNonMarketTimeRoot)!!
            val buttonsContainer = findViewById<ConstraintLayout>(R.id.clButtonsContainer)!!

            // When true, the row turns grey_200 and only the banner shows. When false, it turns
            // grey_100 and only the buttons show. ResourcesCompat turns the color resource into a
            // ColorDrawable.
            if (showNonMarketTime == true) {
                llRoot.background =
                    ResourcesCompat.getDrawable(this@OpenPositionDialogFragment.resources, R.color.grey_200, null)

                buttonsContainer.isVisible = false
                nonMarketTimeRoot.isVisible = true
            } else if (showNonMarketTime == false) {
                llRoot.background =
                    ResourcesCompat.getDrawable(this@OpenPositionDialogFragment.resources, R.color.grey_100, null)

                nonMarketTimeRoot.isVisible = false
                buttonsContainer.isVisible = true
            }

            // When true, the close button is swapped for the cancel and confirm pair; when false,
            // the pair is swapped back.
            if (showCancelConfirmButtons == true) {
                closePositionButton.isVisible = false

                cancelButton.isVisible = true
                confirmButtonContainer.isVisible = true
            } else if (showCancelConfirmButtons == false) {
                cancelButton.isVisible = false
                confirmButtonContainer.isVisible = false

                closePositionButton.isVisible = true
            }

            // While a change is being sent, cancel is disabled and drawn at half opacity. Confirm
            // is controlled only by enabledConfirmButton, so the two can differ.
            cancelButton.isEnabled = !showLoaderOfModify
            cancelButton.alpha = if (showLoaderOfModify) 0.5f else 1f
            cancelButton.isClickable = !showLoaderOfModify

            confirmButtonContainer.isEnabled = enabledConfirmButton
            confirmButtonContainer.alpha = if (enabledConfirmButton) 1f else 0.5f
            confirmButtonContainer.isClickable = enabledConfirmButton

            // The spinner is shown inside the confirm container, so it appears whenever the loader
            // flag is set.
            confirmProgressBar.isVisible = showLoaderOfModify
        }

        // Recomputes the bottom margin because the visibility changes above can change the row's
        // height.
        updateButtonsHeight()
    }

    /**
     * Applies a stop-loss value coming from news; the field value is never part of the state.
     */
    @Suppress("MagicNumber")
    private fun renderStopLossValues(
        stoplossValue: String,
        digits: Int,
        errorMessage: String,
        showClear: Boolean,
        needUpdateUiValue: Boolean = true
    ) {
        with(binding ?: return) {
            with(etStopLossValue) {
                // The digit count is assigned first, so the field already has the new precision
                // when setText runs.
                priceDigits = digits
                // setText triggers the doAfterTextChanged listener from setupUi, which sends
                // OnStopLossTextChanged. A false flag leaves the user's typed text alone and
                // avoids sending that action again.
                if (needUpdateUiValue) {
                    setText(stoplossValue)
                }
            }

            // A blank message, such as "" or spaces, counts as no error and deselects the
            // container.
            val hasError = errorMessage.isNotBlank()
            clStopLossValueContainer.isSelected = hasError

            with(tvStopLossErrorMessage) {
                text = errorMessage
                // INVISIBLE rather than GONE keeps the error line's space, so the layout does not
                // shift when an error appears.
                visibility = if (hasError) View.VISIBLE else View.INVISIBLE
            }

            // This clear-button visibility is also set by renderStopLossLabels, so whichever runs
            // last wins.
            tvStopLossClearButton.isVisible = showClear
        }
    }

    /**
     * Called on every state. When needEnable is false, it disables both steppers, the field and
     * the price button and dims them to 50% opacity.
     */
    private fun renderStopLossLabels(
        stopLossLabel: String,
        needEnable: Boolean,
        hint: String,
        tradeValueButtonLabel: String,
        clearLabel: String,
        showClear: Boolean
    ) {
        with(binding ?: return) {
            tvStopLossTitle.text = stopLossLabel

            with(tvStopLossClearButton) {
                text = clearLabel
                isVisible = showClear
            }

            // The down and up steppers follow the same enable and opacity rule as the field.
            with(ivStopLossValueDownProfit) {
                isEnabled = needEnable
                alpha = if (needEnable) 1f else .5f
                isClickable = needEnable
            }
            with(etStopLossValue) {
                setHint(hint)
                isEnabled = needEnable
                alpha = if (needEnable) 1f else .5f
                isClickable = needEnable
            }
            with(ivStopLossValueUpProfit) {
                isEnabled = needEnable
                alpha = if (needEnable) 1f else .5f
                isClickable = needEnable
            }
            // The price button only gets enabled and opacity changes; its click listener is not
            // set in this code.
            with(tvStopLossPriceButton) {
                text = tradeValueButtonLabel
                isEnabled = needEnable
                alpha = if (needEnable) 1f else .5f
            }
        }
    }

    /**
     * Same flow as renderStopLossValues, but for the take-profit views. A false needUpdateUiValue
     * keeps setText from sending OnTakeProfitTextChanged again.
     */
    private fun renderTakeProfitValues(
        takeProfitValue: String,
        digits: Int,
        errorMessage: String,
        showClear: Boolean,
        needUpdateUiValue: Boolean = true
    ) {
        with(binding ?: return) {
            with(etTakeProfitValue) {
                priceDigits = digits
                if (needUpdateUiValue) {
                    setText(takeProfitValue)
                }
            }

            val hasError = errorMessage.isNotBlank()
            clTakeProfitValueContainer.isSelected = hasError

            with(tvTakeProfitErrorMessage) {
                text = errorMessage
                visibility = if (hasError) View.VISIBLE else View.INVISIBLE
            }

            tvTakeProfitClearButton.isVisible = showClear
        }
    }

    /**
     * Same flow as renderStopLossLabels, but for the take-profit title, steppers, field and price
     * button.
     */
    private fun renderTakeProfitLabels(
        takeProfitLabel: String,
        needEnable: Boolean,
        hint: String,
        tradeValueButtonLabel: String,
        clearLabel: String,
        showClear: Boolean
    ) {
        with(binding ?: return) {
            tvTakeProfitTitle.text = takeProfitLabel

            with(tvTakeProfitClearButton) {
                text = clearLabel
                isVisible = showClear
            }

            with(ivTakeProfitValueDownProfit) {
                isEnabled = needEnable
                alpha = if (needEnable) 1f else .5f
                isClickable = needEnable
            }
            with(etTakeProfitValue) {
                setHint(hint)
                isEnabled = needEnable
                alpha = if (needEnable) 1f else .5f
                isClickable = needEnable
            }
            with(ivTakeProfitValueUpProfit) {
                isEnabled = needEnable
                alpha = if (needEnable) 1f else .5f
                isClickable = needEnable
            }
            with(tvTakeProfitPriceButton) {
                text = tradeValueButtonLabel
                isEnabled = needEnable
                alpha = if (needEnable) 1f else .5f
            }
        }
    }

    /**
     * Wires every input to a view model action; none of these listeners change the UI themselves,
     * apart from focus highlighting.
     */
    @Suppress("LongMethod")
    private fun setupUi() {
        // The bottom-row listeners are set on buttonView before the binding check, so they are
        // attached even if the binding is null.
        buttonView.findViewById<View>(R.id.tvClosePosition)!!.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(OpenPositionDialogAction.OnCloseOpenPositionClicked)
            }
        })

        buttonView.findViewById<View>(R.id.tvCancelChanges)!!.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(OpenPositionDialogAction.OnCancelPositionChangesClicked)
            }
        })

        buttonView.findViewById<View>(R.id.clConfirmButtonContainer)!!.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                viewModel.obtainAction(OpenPositionDialogAction.OnConfirmPositionChangesClicked)
            }
        })

        with(binding ?: return) {
            // Locks dragging so the shared header row cannot be swiped open inside the dialog.
            positionHeader.swipeLayout.setLockDrag(true)

            // The steppers use plain click listeners, so every tap sends its own increase or
            // decrease action.
            ivTakeProfitValueDownProfit.setOnClickListener {
                viewModel.obtainAction(OpenPositionDialogAction.OnDecreaseTakeProfitClicked)
            }
            ivTakeProfitValueUpProfit.setOnClickListener {
                viewModel.obtainAction(OpenPositionDialogAction.OnIncreaseTakeProfitClicked)
            }
            tvTakeProfitClearButton.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(OpenPositionDialogAction.OnTakeProfitClearClicked)
                }
            })
            etTakeProfitValue.apply {
                // Fires on user typing and on setText from news. The number sent is taken from
                // getNumericValue, not from the raw editable.
                doAfterTextChanged { editable ->
                    if (editable != null) {
                        viewModel.obtainAction(OpenPositionDialogAction.OnTakeProfitTextChanged(etTakeProfitValue.getNumericValue()))
                    }
                }
                // Marks the container as activated while the field has focus; the companion
                // helpers set the same flag.
                setOnFocusChangeListener { _, hasFocus ->
                    clTakeProfitValueContainer.isActivated = hasFocus
                }
            }

            // Stop-loss wiring mirrors the take-profit wiring above, with the matching action
            // types.
            ivStopLossValueDownProfit.setOnClickListener {
                viewModel.obtainAction(OpenPositionDialogAction.OnDecreaseStopLossClicked)
            }
            ivStopLossValueUpProfit.setOnClickListener {
                viewModel.obtainAction(OpenPositionDialogAction.OnIncreaseStopLossClicked)
            }
            tvStopLossClearButton.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(OpenPositionDialogAction.OnStopLossClearClicked)
                }
            })
            etStopLossValue.apply {
                doAfterTextChanged { editable ->
                    if (editable != null) {
                        viewModel.obtainAction(OpenPositionDialogAction.OnStopLossTextChanged(etStopLossValue.getNumericValue()))
                    }
                }
                setOnFocusChangeListener { _, hasFocus ->
                    clStopLossValueContainer.isActivated = hasFocus
                }
            }

            // Only sends the action; the navigation and dismiss happen when
            // OpenTradeDetailAndCloseDialog news comes back.
            ivPositionDetail.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(OpenPositionDialogAction.OnPositionDetailClicked)
                }
            })
        }
    }

    /**
     * Redraws every block for each state. Take-profit and stop-loss values are not in the state,
     * so state updates never overwrite text being typed.
     */
    override fun renderState(state: OpenPositionDialogState) {
        renderPositionData(state.positionIdValue, state.openPositionHeaderData, state.isPositionDetailVisible)
        renderOpenTimeBlock(state.openTimeLabel, state.openTimeValue)
        renderSwapBlock(state.swapLabel, state.swapValue)

        // Both label blocks share tradeValueHint, priceLabel and clearButtonLabel; only the
        // titles, enable flags and clear-button flags differ.
        renderTakeProfitLabels(
            state.takeProfitLabel,
            state.needEnableTakeProfit,
            state.tradeValueHint,
            state.priceLabel,
            state.clearButtonLabel,
            state.isTakeProfitClearButtonVisible
        )
        renderStopLossLabels(
            state.stopLossLabel,
            state.needEnableStopLoss,
            state.tradeValueHint,
            state.priceLabel,
            state.clearButtonLabel,
            state.isStopLossClearButtonVisible
        )
        // Runs after the label blocks; it ends by recomputing the sheet's bottom margin.
        renderButton(
            state.needShowNonMarketTime,
            state.isEnabledConfirmButton,
            state.needShowCancelConfirmButtons,
            state.needShowLoaderOfModify,
            state.closeButtonLabel,
            state.cancelButtonLabel,
            state.confirmButtonLabel,
            state.nonMarketTimeLabel
        )
    }

    /**
     * Handles one-off events. Value updates for a single side, or for both sides in
     * UpdateTradeValue, come through here instead of through state.
     */
    override fun renderNews(news: OpenPositionDialogNews) {
        // Each dismiss() below also triggers onDismiss, so onDialogDismissed runs after any
        // callback called here.
        when (news) {
            is OpenPositionDialogNews.ShowClosePositionDialog -> closeOpenPositionClicked.invoke(news.positionId)
            is OpenPositionDialogNews.UpdateTakeProfit -> renderTakeProfitValues(
                news.takeProfitValue,
                news.takeProfitDigits,
                news.takeProfitErrorMessage,
                news.isClearButtonVisible,
                news.needUpdateTakeProfitUiValue
            )
            is OpenPositionDialogNews.UpdateStopLoss -> renderStopLossValues(
                news.stopLossValue,
                news.stopLossDigits,
                news.stopLossErrorMessage,
                news.isClearButtonVisible,
                news.needUpdateStopLossUiValue
            )
            is OpenPositionDialogNews.UpdateTradeValue -> {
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
            is OpenPositionDialogNews.ShowInfo -> showInfo(news.icon, this, news.infoMessage)
            is OpenPositionDialogNews.ShowError -> showError(news.errorMessage)
            is OpenPositionDialogNews.CloseDialogDueNonMarketTime -> {
                // The host callback runs before dismiss, while the fragment is still attached.
                onNonMarketTime.invoke()
                dismiss()
            }
            is OpenPositionDialogNews.ClosePositionDialog -> dismiss()
            is OpenPositionDialogNews.OpenTradeDetailAndCloseDialog -> {
                // Skipped when no callback was given, but the dialog is still dismissed.
                onPositionDetailClicked?.invoke(news.symbol)
                dismiss()
            }
        }
    }

    /**
     * Static entry points for code outside the fragment; each one only forwards to the view model
     * or sets the activated flag.
     */
    companion object {
        /** The take-profit and stop-loss steppers and fields, as the dialogs' shared listener classes call them. */
        @JvmStatic
        fun onDecreaseStopLossClick(fragment: OpenPositionDialogFragment, view: View) =
            fragment.viewModel.obtainAction(OpenPositionDialogAction.OnDecreaseStopLossClicked)

        /**
         * Sends the same action as the take-profit down stepper's listener in setupUi.
         */
        @JvmStatic
        fun onDecreaseTakeProfitClick(fragment: OpenPositionDialogFragment, view: View) =
            fragment.viewModel.obtainAction(OpenPositionDialogAction.OnDecreaseTakeProfitClicked)

        @JvmStatic
        fun onIncreaseTakeProfitClick(fragment: OpenPositionDialogFragment, view: View) =
            fragment.viewModel.obtainAction(OpenPositionDialogAction.OnIncreaseTakeProfitClicked)

        /**
         * Same effect as the focus listener on etTakeProfitValue in setupUi.
         */
        @JvmStatic
        fun onTakeProfitValueFocusChanged(binding: FragmentOpenPositionDialogBinding, view: View, hasFocus: Boolean) {
            binding.clTakeProfitValueContainer.isActivated = hasFocus
        }

        /**
         * Same effect as the focus listener on etStopLossValue in setupUi.
         */
        @JvmStatic
        fun onStopLossValueFocusChanged(binding: FragmentOpenPositionDialogBinding, view: View, hasFocus: Boolean) {
            binding.clStopLossValueContainer.isActivated = hasFocus
        }

        /**
         * The only place the lateinit callbacks and data are set. They are kept in fields, not in
         * fragment arguments, and must be set before onViewCreated or onDismiss reads them.
         */
        fun newInstance(
            openPositionDialogData: OpenPositionDialogDataModel,
            closeOpenPositionClicked: (Long) -> Unit,
            onNonMarketTime: () -> Unit,
            onDialogDismissed: () -> Unit,
            needShowPositionDetailIcon: Boolean = false,
            onPositionDetailClicked: ((String) -> Unit)? = null
        ) =
            OpenPositionDialogFragment().apply {
                // Assigned inside apply right after construction, before the fragment manager
                // creates the view.
                this.openPositionDialogData = openPositionDialogData
                this.closeOpenPositionClicked = closeOpenPositionClicked
                this.onNonMarketTime = onNonMarketTime
                this.onDialogDismissed = onDialogDismissed
                this.needShowPositionDetailIcon = needShowPositionDetailIcon
                this.onPositionDetailClicked = onPositionDetailClicked
            }
    }
}
