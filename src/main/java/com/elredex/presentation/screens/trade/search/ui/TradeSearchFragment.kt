/*
 * Shows a searchable list of trade instruments and hands every user input to TradeSearchViewModel
 * as a TradeSearchAction. On view creation the fragment binds the view model, sends OnScreenOpened
 * with the instruments from the navigation arguments and a light-theme flag, then sets up the
 * toolbar, list and search field. The view model answers with state, which sets only the title and
 * hint, and with news, which carries list updates, navigation, external-app launches and errors.
 * One SwipeBinderHelper is shared by the adapter's swipe callback and the favorite click.
 */
package com.elredex.presentation.screens.trade.search.ui

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textfield.TextInputLayout.END_ICON_CLEAR_TEXT
import com.google.android.material.textfield.TextInputLayout.END_ICON_NONE
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel
import com.elredex.presentation.screens.trade.main.ui.tradeinstrumentsflow.slides.adapterdelegate.TradeInstrumentsDiffUtil
import com.elredex.presentation.screens.trade.main.ui.tradeinstrumentsflow.slides.adapterdelegate.tradeInstrumentsAdapterDelegate
import com.elredex.presentation.screens.trade.search.mvi.TradeSearchAction
import com.elredex.presentation.screens.trade.search.mvi.TradeSearchNews
import com.elredex.presentation.screens.trade.search.mvi.TradeSearchState
import com.elredex.utils.ui.swipetoaction.SwipeToActionLayout
import com.onesignal.isDarkModeEnabled
import com.onesignal.openMt4App
import com.stopwatch.ex.rev.R
import app.binding.FragmentTradeSearchBinding
import extensions.hideKeyboard
import extensions.navigate
import extensions.navigateBack
import extensions.showToast
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import swipe.SwipeBinderHelper

class TradeSearchFragment : BaseFragment<TradeSearchViewModel, FragmentTradeSearchBinding, TradeSearchState, TradeSearchNews>(
    FragmentTradeSearchBinding::inflate
) {

    override val viewModel: TradeSearchViewModel by viewModel()

    /**
     * Navigation arguments supplying the full per-account instrument list, read once in
     * onViewCreated.
     */
    private val args: TradeSearchFragmentArgs by navArgs()

    /**
     * Tracks swipe-to-action rows by instrument key so an opened row can be closed from elsewhere,
     * as onFavoriteButtonClicked does.
     */
    private val swipeBinderHelper = SwipeBinderHelper()

    /**
     * Built lazily on first use and then reused; the diff callback lets AsyncListDiffer compute
     * list changes off the main thread, and the three function references route row clicks,
     * favorite taps and swipe binding back into this fragment.
     */
    private val adapter: AsyncListDifferDelegationAdapter<TradeInstrumentUiModel> by lazy {
        AsyncListDifferDelegationAdapter(
            TradeInstrumentsDiffUtil(),
            tradeInstrumentsAdapterDelegate(
                ::onInstrumentClicked,
                ::onFavoriteButtonClicked,
                ::handleSwipeToActionFromAdapter
            )
        )
    }

    // Handling swipe to action logic
    private fun handleSwipeToActionFromAdapter(swipeToActionLayout: SwipeToActionLayout, instrumentKey: String) {
        // Called by the adapter delegate for each row it binds, pairing that row's layout with its
        // instrument key in the shared helper.
        swipeBinderHelper.bind(swipeToActionLayout, instrumentKey)
    }

    private fun onFavoriteButtonClicked(instrumentKey: String) {
        // Any row left swiped open is closed before the favorite action is sent.
        swipeBinderHelper.closeOpened()
        viewModel.obtainAction(TradeSearchAction.OnFavoriteButtonClicked(instrumentKey))
    }

    private fun onInstrumentClicked(instrumentKey: String) {
        viewModel.obtainAction(TradeSearchAction.OnInstrumentClicked(instrumentKey))
    }

    override fun renderState(state: TradeSearchState) {
        // The instrument list is not part of state; it arrives only through UpdateInstrumentsList
        // news.
        binding?.apply {
            toolbar.titleText.text = state.toolbarTitle
            etTradeSearch.hint = state.searchHint
        }
    }

    // Rendering of the news
    override fun renderNews(news: TradeSearchNews) {
        when (news) {
            is TradeSearchNews.ComeBack -> {
                // The keyboard opened in setupUi is hidden before leaving so it does not stay up
                // on the previous screen.
                hideKeyboard()
                navigateBack()
            }
            is TradeSearchNews.UpdateInstrumentsList -> {
                news.also {
                    // The view model decides whether the clear icon shows, so it changes together
                    // with each new list.
                    renderClearButton(it.isClearButtonVisible)
                    updateAdapter(it.newInstrumentsList)
                }
            }
            is TradeSearchNews.OpenScreen -> {
                val directions = news.navDirections
                // Null directions are ignored, so that news can arrive without causing navigation.
                directions?.let(::navigate)
            }
            is TradeSearchNews.OpenMt4App -> {
                requireActivity().openMt4App(news.login, news.server)
            }
            is TradeSearchNews.ShowError -> {
                showToast(news.errorMessage)
            }
        }
    }

    private fun renderClearButton(isVisible: Boolean) {
        // With END_ICON_CLEAR_TEXT the icon empties the field, which fires afterTextChanged and
        // sends an empty query to the view model.
        binding?.tilTradeSearchLayout?.endIconMode = if (isVisible)
            END_ICON_CLEAR_TEXT
        else
            END_ICON_NONE
    }

    private fun setupUi() {
        binding?.apply {
            toolbar.toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                // Back taps go through the view model as OnBackPressed, which leads to ComeBack
                // news and the navigation back.
                setNavigationOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(view: View) {
                        viewModel.obtainAction(TradeSearchAction.OnBackPressed)
                    }
                })
            }
            // Set up for the swipe to action
            swipeBinderHelper.isEnabled = true

            rvTradeInstruments.adapter = adapter
            rvTradeInstruments.layoutManager = LinearLayoutManager(requireContext())

            etTradeSearch.apply {
                // Focusing the field first makes it the current focus used when the soft keyboard
                // is requested below.
                requestFocus()
                addTextChangedListener(object : TextWatcher{
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        // No handling needed
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // No handling needed
                    }

                    // Each edit, including clearing, sends the whole current text; no debouncing
                    // happens here.
                    override fun afterTextChanged(s: Editable?) {
                        s?.let {
                            viewModel.obtainAction(TradeSearchAction.OnSearchTextChanged(it.toString()))
                        }
                    }
                })
            }

            // Request the soft keyboard for the search field
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // A new detached View is the fallback when the activity has no focused view.
            val view = requireActivity().currentFocus ?: View(requireActivity())
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
    private fun updateAdapter(newInstrumentsList: List<TradeInstrumentUiModel>) {
        // Assigning items starts an asynchronous diff against the previous list rather than a full
        // rebind.
        adapter.items = newInstrumentsList
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle before any action is sent, so the responses to
        // OnScreenOpened can be rendered.
        viewModel.bind(viewLifecycleOwner, this)

        // The second argument is the negated dark-mode check, so true means the light theme is
        // active.
        viewModel.obtainAction(
            TradeSearchAction.OnScreenOpened(
                args.instruments.allTradeInstrumentsByAccount,
                !requireActivity().isDarkModeEnabled()
            )
        )

        setupUi()
    }
}
