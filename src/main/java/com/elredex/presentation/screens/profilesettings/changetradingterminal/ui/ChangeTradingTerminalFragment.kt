/*
 * Shows a screen with two terminal rows, TradingView and MT5, and sends each tap to the view model
 * as an action. When the view is created, the listeners are set first. Then the view model is
 * bound to the view lifecycle with this fragment as the receiver, and OnScreenOpened is sent.
 * After that, the view model drives the screen in two ways: renderState redraws the toolbar title,
 * the modal progress and both rows from one state object, and renderNews handles one-off events
 * such as going back.
 */
package com.elredex.presentation.screens.profilesettings.changetradingterminal.ui

import android.os.Bundle
import extensions.setShowModalProgress
import android.view.View
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.profilesettings.changetradingterminal.mvi.ChangeTradingTerminalAction
import com.elredex.presentation.screens.profilesettings.changetradingterminal.mvi.ChangeTradingTerminalNews
import com.elredex.presentation.screens.profilesettings.changetradingterminal.mvi.ChangeTradingTerminalState
import com.stopwatch.ex.rev.R
import app.binding.FragmentChangeTradingTerminalBinding
import listeners.OnSingleClickListener
import extensions.navigateBack
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeTradingTerminalFragment :
    BaseFragment<ChangeTradingTerminalViewModel, FragmentChangeTradingTerminalBinding, ChangeTradingTerminalState, ChangeTradingTerminalNews>(
        FragmentChangeTradingTerminalBinding::inflate
    ) {

    /**
     * Resolved lazily through Koin on first access and scoped to this fragment, so every callback
     * below talks to the same instance.
     */
    override val viewModel: ChangeTradingTerminalViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        viewModel.bind(viewLifecycleOwner, this)
        // This is sent after bind and runs on every view creation, including a return from the
        // back stack, so the store sees OnScreenOpened again each time.
        viewModel.obtainAction(ChangeTradingTerminalAction.OnScreenOpened)
    }

    private fun setupUi() {
        // binding is nullable; if it is null, nothing is wired and the toolbar and rows get no
        // listeners.
        binding?.let {
            it.toolbarBinding.toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener {
                    // The back arrow does not pop the screen itself; leaving happens only when the
                    // store answers with ComeBack news.
                    viewModel.obtainAction(ChangeTradingTerminalAction.OnBackPressed)
                }
            }

            it.llTradingViewItemContainer.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(ChangeTradingTerminalAction.OnTradingViewTerminalClicked)
                }
            })
            it.llMt5TerminalItemContainer.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(ChangeTradingTerminalAction.OnMt5TerminalClicked)
                }
            })
        }
    }

    /**
     * Every state repaints the title, the progress and both rows in full, with no comparison
     * against the previous state, so each field must always hold a usable value.
     */
    override fun renderState(state: ChangeTradingTerminalState) {
        renderToolbar(state.toolbarTitle)
        renderLoading(state.isLoading)

        renderTradingViewItem(state.tradingViewLabel, state.isTradingViewSelected)
        renderMt5TerminalItem(state.mt5TerminalLabel, state.isMt5TerminalSelected)
    }

    override fun renderNews(news: ChangeTradingTerminalNews) {
        // ComeBack is the only news handled here, and it closes this screen through navigateBack.
        when (news) {
            is ChangeTradingTerminalNews.ComeBack -> navigateBack()
        }
    }

    private fun renderToolbar(labelToolbar: String) {
        binding?.toolbarBinding?.titleText?.text = labelToolbar
    }

    private fun renderLoading(showLoading: Boolean) {
        setShowModalProgress(showLoading)
    }

    private fun renderTradingViewItem(tradingViewLabel: String, isTradingViewSelected: Boolean) {
        binding?.let {
            it.tvTradingViewLabel.text = tradingViewLabel
            // INVISIBLE, not GONE, keeps the check mark's space in the layout, so the label does
            // not shift when the selection changes.
            it.ivTradingViewCheck.visibility = if (isTradingViewSelected) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
    }

    private fun renderMt5TerminalItem(mt5TerminalLabel: String, isMt5TerminalSelected: Boolean) {
        binding?.let {
            it.tvMt5TerminalLabel.text = mt5TerminalLabel
            // The two selection flags are rendered independently, so the state alone decides
            // whether both, one or neither row shows a check.
            it.ivMt5TerminalCheck.visibility = if (isMt5TerminalSelected) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }

    }
}
