/*
 * Shows the HMR dialog as a bottom sheet that renders HmrDialogState from its Koin-provided view
 * model. onViewCreated expands the sheet, binds the view model to the view lifecycle and sends
 * OnScreenOpened with the instrument name. renderState copies labels into views and sets their
 * visibility, and news is ignored.
 */
package com.elredex.presentation.screens.trade.hmrdialog.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import databinding.FragmentHmrDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.trade.hmrdialog.mvi.HmrDialogAction
import com.elredex.presentation.screens.trade.hmrdialog.mvi.HmrDialogNews
import com.elredex.presentation.screens.trade.hmrdialog.mvi.HmrDialogState
import com.stopwatch.ex.rev.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class HmrDialogFragment :
    BaseBottomSheetDialogFragment<HmrDialogViewModel, FragmentHmrDialogBinding, HmrDialogState, HmrDialogNews>(
        FragmentHmrDialogBinding::inflate
    ) {

    /**
     * This value lives only in memory and is set only by newInstance, so reading it before
     * newInstance has run throws UninitializedPropertyAccessException.
     */
    private lateinit var instrumentName: String
    companion object {
        fun newInstance(instrumentName: String) = HmrDialogFragment().apply {
            this.instrumentName = instrumentName
        }
    }

    override val viewModel: HmrDialogViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onViewCreated, so OnScreenResume follows OnScreenOpened on first
        // show. It is sent again each time the dialog returns to the foreground.
        viewModel.obtainAction(HmrDialogAction.OnScreenResume)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(HmrDialogAction.OnScreenOpened(instrumentName))
    }

    override fun renderState(state: HmrDialogState) {
        binding?.run {
            tvHmrTitleLabel.text = state.titleLabel
            tvStatusLabel.text = state.statusLabel
            tvHmrStatus.text = state.status
            hmrIndicator.setImportance(state.indicatorStatus)
            tvHmrDescription.text = state.description
            llImportanceContainer.isVisible = state.needShowIndicatorStatus
            llDescriptionContainer.isVisible = state.needShowDescription
            // The time status, period rows and max leverage rows all share isHmrAvailable, so they
            // show or hide together. Importance and description each have their own flag.
            tvHmrTimeStatus.isVisible = state.isHmrAvailable
            tvHmrTimeStatus.text = state.timeStatus
            tvPeriodLabel.isVisible = state.isHmrAvailable
            tvPeriodLabel.text = state.periodLabel
            tvPeriodTime.isVisible = state.isHmrAvailable
            tvPeriodTime.text = state.periodTime
            tvMaxLeverageLabel.isVisible = state.isHmrAvailable
            tvMaxLeverageLabel.text = state.maxLeverageLabel
            tvMaxLeverageData.isVisible = state.isHmrAvailable
            tvMaxLeverageData.text = state.maxLeverageData
        }
    }

    override fun renderNews(news: HmrDialogNews) = Unit
}
