/*
 * Shows trading session times for one instrument in a bottom sheet, as a two-page pager under a
 * tab bar with a server tab and a local tab. When the view is created, the fragment binds to its
 * view model and sends OnScreenOpened with the instrument. Rendered state supplies the title, the
 * tab labels and the selected tab. News supplies the times, which go to the pager adapter before
 * the sheet is resized. Scrolling the pager reports its position to the view model, and tapping a
 * tab moves the pager, so the tabs and the pages stay in step.
 */
package com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.ui

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elredex.databinding.FragmentTradingSessionsDialogBinding
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.adapter.TradingSessionsDialogAdapter
import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.mvi.TradingSessionsDialogAction
import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.mvi.TradingSessionsDialogNews
import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.mvi.TradingSessionsDialogState
import com.onesignal.setBottomSheetHeight

import listeners.OnSingleClickListener
import vibration.VibrationUtils

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.stopwatch.ex.rev.R

class TradingSessionsDialogFragment :
    BaseBottomSheetDialogFragment<TradingSessionsDialogViewModel, FragmentTradingSessionsDialogBinding, TradingSessionsDialogState, TradingSessionsDialogNews>(
        FragmentTradingSessionsDialogBinding::inflate
    ) {

    override val viewModel: TradingSessionsDialogViewModel by viewModel()

    /**
     * Set only by newInstance, so it must be set before onViewCreated, which reads it; reading it
     * while unset throws.
     */
    private lateinit var instrumentModel: AccountInstrumentModel

    /**
     * Lazy, so one adapter instance is shared: setupUi attaches it to the pager, and later news
     * hands it the times.
     */
    private val pagerAdapter: TradingSessionsDialogAdapter by lazy {
        TradingSessionsDialogAdapter(
            this@TradingSessionsDialogFragment
        )
    }

    companion object {
        fun newInstance(instrumentModel: AccountInstrumentModel): TradingSessionsDialogFragment {
            return TradingSessionsDialogFragment().apply {
                this.instrumentModel = instrumentModel
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style has to be set here in onCreate, because a DialogFragment applies it only when
        // it builds its dialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.run {
            // The fragment is bound to the view model's output before the first action is sent.
            bind(viewLifecycleOwner, this@TradingSessionsDialogFragment)
            obtainAction(TradingSessionsDialogAction.OnScreenOpened(instrumentModel))
        }

        setupUi()
    }

    override fun renderState(state: TradingSessionsDialogState) {
        renderTabs(
            tabServerLabel = state.tabServerLabel,
            isSelectedServerTab = state.isSelectedServerTab,
            tabLocalLabel = state.tabLocalLabel,
            isSelectedLocalTab = state.isSelectedLocalTab
        )

        binding?.tvTitle?.run {
            text = state.titleLabel
        }
    }

    override fun renderNews(news: TradingSessionsDialogNews) {
        when (news) {
            is TradingSessionsDialogNews.SetTradingSessionUiModel -> {
                // The sheet is resized after each new set of times is handed to the pager.
                pagerAdapter.setTradingSessionsTime(news.model)
                renderHeightOfDialog()
            }

            else -> {}
        }
    }

    private fun setupUi() {
        binding?.run {

            val adapter = pagerAdapter
            viewPagerOfTradingSession.run {
                setAdapter(adapter)
                isUserInputEnabled = true
                // The tabs lead to pages 0 and 1, so a limit of 2 keeps the page that is not shown
                // alive beside the current one.
                offscreenPageLimit = 2
                setCurrentItem(0, true)

                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(
                        positionItem: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        super.onPageScrolled(positionItem, positionOffset, positionOffsetPixels)
                        // This fires repeatedly during a drag with the leftmost visible page. For
                        // example, halfway from page 0 to page 1 it still reports 0, so the
                        // reported tab becomes 1 only once page 1 fills the view.
                        viewModel.obtainAction(TradingSessionsDialogAction.OnTabChanged(positionItem))
                    }
                })
            }

            iTabLayout.run {
                clTabOneContainer.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(view: View) {
                        VibrationUtils.vibrate(clTabOneContainer, "context")
                        viewPagerOfTradingSession.setCurrentItem(0, true)
                    }
                })

                clTabTwoContainer.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(view: View) {
                        VibrationUtils.vibrate(clTabTwoContainer, "context")
                        viewPagerOfTradingSession.setCurrentItem(1, true)
                    }
                })
            }
        }
    }

    private fun renderTabs(
        tabServerLabel: String,
        isSelectedServerTab: Boolean,
        tabLocalLabel: String,
        isSelectedLocalTab: Boolean,
    ) {
        binding?.iTabLayout?.run {
            tvServerLabel.text = tabServerLabel
            tvLocalLabel.text = tabLocalLabel
        }
        // The server flag is checked first, so it wins if both flags are true. If neither is true,
        // the indicator and the label colours stay as they were.
        if (isSelectedServerTab)
            onServerTabSelected()
        else if (isSelectedLocalTab)
            onLocalTabSelected()
    }

    private fun onServerTabSelected() {
        binding?.iTabLayout?.run {
            vSelectedTab.visibility = View.VISIBLE
            // The indicator slides to x = 0 here. For the local tab it slides to the second tab's
            // width, so with a 540 px tab container it lands at x = 540. The slide runs on every
            // render, even when the selection has not changed.
            vSelectedTab.animate().x(0f).setDuration(100)
            tvServerLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue_400))
            tvLocalLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_900))
        }
    }

    private fun onLocalTabSelected() {
        binding?.iTabLayout?.run {
            vSelectedTab.visibility = View.VISIBLE
            vSelectedTab.animate().x(clTabTwoContainer.width.toFloat()).setDuration(100)
            tvLocalLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue_400))
            tvServerLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_900))
        }
    }

    private fun renderHeightOfDialog() {
        // The sheet height is set through setBottomSheetHeight with the value 80, using the
        // activity and this fragment's dialog.
        requireActivity().setBottomSheetHeight(dialog as BottomSheetDialog, 80)
    }
}
