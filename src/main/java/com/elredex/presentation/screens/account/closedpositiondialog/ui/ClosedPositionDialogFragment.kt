/*
 * Shows a bottom sheet with the details of one position and draws every part of it from view-model
 * state. newInstance stores the input data, a flag and a callback in fields. onViewCreated binds
 * the view model and sends OnScreenOpened with that data and flag. Each state is drawn by
 * renderState through five render helpers, and each news item goes to renderNews. Tapping the
 * detail icon only sends OnPositionDetailClicked. The returned OpenTradeDetailAndCloseDialog news
 * then runs the callback with its symbol and dismisses the sheet.
 */
package com.elredex.presentation.screens.account.closedpositiondialog.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import coil.decode.SvgDecoder
import coil.load
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.FragmentClosedPositionDialogBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsItemUiModel
import com.elredex.presentation.screens.account.closedpositiondialog.mvi.ClosedPositionDialogAction
import com.elredex.presentation.screens.account.closedpositiondialog.mvi.ClosedPositionDialogNews
import com.elredex.presentation.screens.account.closedpositiondialog.mvi.ClosedPositionDialogState
import com.elredex.presentation.screens.account.closedpositiondialog.ui.model.ClosedPositionDialogDataModel
import com.stopwatch.ex.rev.R
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClosedPositionDialogFragment : BaseBottomSheetDialogFragment<ClosedPositionDialogViewModel, FragmentClosedPositionDialogBinding, ClosedPositionDialogState, ClosedPositionDialogNews>(
    FragmentClosedPositionDialogBinding::inflate
) {

    /**
     * Set only by newInstance and read in onViewCreated. A fragment built without newInstance
     * throws UninitializedPropertyAccessException when this lateinit field is first read.
     */
    private lateinit var closedPositionDialogData: ClosedPositionDialogDataModel

    /**
     * Passed to the view model with the opening action. The visibility actually applied to
     * ivPositionDetail comes back as state.isPositionDetailVisible.
     */
    private var needShowPositionDetailIcon: Boolean = false

    /**
     * Receives the symbol from OpenTradeDetailAndCloseDialog news. When it is null, that news only
     * dismisses the dialog.
     */
    private var onPositionDetailClicked: ((String) -> Unit)? = null

    override val viewModel: ClosedPositionDialogViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle must run here, before onCreateDialog builds the dialog, or the rounded
        // bottom-sheet theme is not applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The safe cast leaves behavior null if the base class returns some other Dialog, so the
        // expansion below is then skipped rather than crashing.
        val bottomSheetDialog = dialog as? BottomSheetDialog

        val behavior: BottomSheetBehavior<FrameLayout>? = bottomSheetDialog?.behavior
        // Opens the sheet fully expanded instead of at its peek height.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is bound to the view lifecycle and to this fragment as renderer before
        // the opening action is sent.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(
            ClosedPositionDialogAction.OnScreenOpened(
                closedPositionDialogData,
                needShowPositionDetailIcon
            )
        )
        // Listeners are attached after the opening action, and each one only sends actions back to
        // the view model.
        setupUi()
    }

    override fun renderNews(news: ClosedPositionDialogNews) {
        when (news) {
            is ClosedPositionDialogNews.OpenTradeDetailAndCloseDialog -> {
                // The callback runs before dismiss(), while the fragment is still attached.
                onPositionDetailClicked?.invoke(news.symbol)
                dismiss()
            }
        }
    }

    override fun renderState(state: ClosedPositionDialogState) {
        // Every field is rewritten on each state, so one state fully describes the screen and
        // nothing carries over from earlier renders.
        renderPositionData(state.closedPositionHeaderData, state.isPositionDetailVisible)
        renderLabels(
            openTimeLabel = state.openTimeLabel,
            closeTimeLabel = state.closeTimeLabel,
            commissionLabel = state.commissionLabel,
            swapLabel = state.swapLabel,
            closedByLabel = state.closedByLabel
        )
        renderValues(
            positionId = state.positionIdValue,
            openTime = state.openTimeValue,
            closeTime = state.closeTimeValue,
            commission = state.commissionValue,
            swap = state.swapValue,
            closedBy = state.closedByValue
        )
        renderTakeProfit(
            title = state.takeProfitLabel,
            value = state.takeProfitValue,
            hint = state.tpAndSlHint,
            priceLabel = state.priceLabel
        )
        renderStopLoss(
            title = state.stopLossLabel,
            value = state.stopLossValue,
            hint = state.tpAndSlHint,
            priceLabel = state.priceLabel
        )
    }

    private fun renderPositionData(
        model: PositionsItemUiModel,
        isPositionDetailVisible: Boolean
    ) {
        // binding is nullable, so every render helper does nothing when no view binding exists.
        binding?.run {
            ivPositionDetail.isVisible = isPositionDetailVisible

            with(positionHeader) {
                positionName.text = model.positionName
                // Icons are decoded as SVG; on failure the default icon URL is loaded instead
                ivPositionIcon.load(model.positionIconUrl) {
                    // Forces SVG decoding on the primary URL. The fallback load below does the
                    // same, and only if both fail does the bundled drawable appear.
                    decoderFactory { result, options, _ -> SvgDecoder(result.source, options) }
                    listener(
                        onError = { _, _ ->
                            ivPositionIcon.load(model.positionIconDefaultUrl) {
                                decoderFactory { result, options, _ -> SvgDecoder(result.source, options) }
                                error(R.drawable.ic_default_instrumants_icon)
                            }
                        }
                    )
                }
                // The visible flag is inverted into isGone, so a hidden badge takes no layout
                // space. Text and colours are still applied while it is hidden.
                takeProfit.isGone = !model.isTakeProfitVisible
                takeProfit.text = model.takeProfitLabel
                takeProfit.setTextColor(ContextCompat.getColor(takeProfit.context, model.takeProfitLabelColorId))
                takeProfit.backgroundTintList = ContextCompat.getColorStateList(takeProfit.context, model.takeProfitBackgroundColorId)
                stopLoss.isGone = !model.isStopLossVisible
                stopLoss.text = model.stopLossLabel
                stopLoss.setTextColor(ContextCompat.getColor(stopLoss.context, model.stopLossLabelColorId))
                stopLoss.backgroundTintList = ContextCompat.getColorStateList(stopLoss.context, model.stopLossBackgroundColorId)
                positionVector.text = model.positionVectorOfPositionLabel
                // An empty profit string hides the view entirely, for example "" gives GONE and
                // "+12.50" gives VISIBLE.
                profitValue.isVisible = model.positionProfitValue.isNotEmpty()
                profitValue.text = model.positionProfitValue
                profitValue.setTextColor(ContextCompat.getColor(profitValue.context, model.positionProfitColorId))
                priceValue.text = model.positionPriceValue
            }
        }
    }

    private fun renderLabels(
        openTimeLabel: String,
        closeTimeLabel: String,
        commissionLabel: String,
        swapLabel: String,
        closedByLabel: String
    ) {
        binding?.run {
            tvOpenTimeTitle.text = openTimeLabel
            tvCloseTimeTitle.text = closeTimeLabel
            tvCommissionTitle.text = commissionLabel
            tvSwapTitle.text = swapLabel
            tvClosedAuthorTitle.text = closedByLabel
        }
    }

    private fun renderValues(
        positionId: String,
        openTime: String,
        closeTime: String,
        commission: String,
        swap: String,
        closedBy: String
    ) {
        binding?.run {
            tvPositionNumber.text = positionId
            tvOpenTimeValue.text = openTime
            tvCloseTimeValue.text = closeTime
            tvCommissionValue.text = commission
            tvSwapValue.text = swap
            tvClosedAuthorValue.text = closedBy
        }
    }

    private fun renderTakeProfit(
        title: String,
        value: String,
        hint: String,
        priceLabel: String
    ) {
        binding?.run {
            tvTakeProfitTitle.text = title
            tvTakeProfitValue.text = value
            // A TextView shows its hint only while its text is empty, so tpAndSlHint appears when
            // no take-profit value is set. The stop-loss row uses the same hint.
            tvTakeProfitValue.hint = hint
            // Both price buttons share state.priceLabel.
            tvTakeProfitPriceButton.text = priceLabel
        }
    }

    private fun renderStopLoss(
        title: String,
        value: String,
        hint: String,
        priceLabel: String
    ) {
        binding?.run {
            tvStopLossTitle.text = title
            tvStopLossValue.text = value
            tvStopLossValue.hint = hint
            tvStopLossPriceButton.text = priceLabel
        }
    }

    private fun setupUi() {
        binding?.run {
            // Locks dragging on the header's swipe layout, so the row cannot be swiped open inside
            // this dialog.
            positionHeader.swipeLayout.setLockDrag(true)
            ivPositionDetail.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    // No navigation happens here. The view model answers with news, and renderNews
                    // then calls the callback and closes the sheet.
                    viewModel.obtainAction(
                        ClosedPositionDialogAction.OnPositionDetailClicked
                    )
                }
            })
        }
    }

    companion object {

        /**
         * By default the detail icon is requested hidden and no callback is set, so detail news
         * would only dismiss.
         */
        fun newInstance(
            closedPositionDialogData: ClosedPositionDialogDataModel,
            needShowPositionDetailIcon: Boolean = false,
            onPositionDetailClicked: ((String) -> Unit)? = null
        ): ClosedPositionDialogFragment {
            // The values go straight into fields rather than an arguments Bundle. They exist only
            // on this instance, which must be shown before onViewCreated reads them.
            return ClosedPositionDialogFragment().apply {
                this.closedPositionDialogData = closedPositionDialogData
                this.needShowPositionDetailIcon = needShowPositionDetailIcon
                this.onPositionDetailClicked = onPositionDetailClicked
            }
        }
    }
}
