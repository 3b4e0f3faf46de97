/*
 * Shows a selectable list of currencies under a toolbar with a back arrow, driven by
 * CurrencyViewModel. When the view is created, the fragment binds to the view model, sends
 * OnScreenOpened with the navigation argument, and then wires up the toolbar and the list. Each
 * state update sets the toolbar title and replaces the rows. Row taps and back taps go back to the
 * view model as actions. News either closes the screen, or first posts the chosen currency as a
 * fragment result and then closes it.
 */
package com.elredex.presentation.screens.createaccount.currency.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.OnSingleClickListener
import app.navigation.navigateBack
import app.navigation.setFragmentResult
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.elredex.databinding.FragmentCurrencyBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.createaccount.currency.mvi.CurrencyAction
import com.elredex.presentation.screens.createaccount.currency.mvi.CurrencyNews
import com.elredex.presentation.screens.createaccount.currency.mvi.CurrencyState
import com.elredex.presentation.screens.createaccount.currency.ui.adapterdelegate.CurrencyDiffUtil
import com.elredex.presentation.screens.createaccount.currency.ui.adapterdelegate.currencyAdapterDelegate
import com.elredex.presentation.screens.createaccount.currency.ui.model.CurrencyUiModel
import com.stopwatch.ex.rev.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class CurrencyFragment :
    BaseFragment<CurrencyViewModel, FragmentCurrencyBinding, CurrencyState, CurrencyNews>(
        FragmentCurrencyBinding::inflate,
    ) {
    override val viewModel: CurrencyViewModel by viewModel()
    private val args: CurrencyFragmentArgs by navArgs()
    /**
     * The adapter is lazy, so renderState can fill it with items before setupUi attaches it to the
     * RecyclerView. Row taps are forwarded to the view model through onCurrencyClickListener.
     */
    private val adapter by lazy {
        AsyncListDifferDelegationAdapter(
            CurrencyDiffUtil(),
            currencyAdapterDelegate(
                onCurrencyClicked = ::onCurrencyClickListener,
            ),
        )
    }

    private fun onCurrencyClickListener(currency: CurrencyUiModel) {
        viewModel.obtainAction(CurrencyAction.OnCurrencyClicked(currency = currency))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bind(this.viewLifecycleOwner, this)
        // The navigation argument is required: reading args throws IllegalArgumentException when
        // it is missing or null (see CurrencyFragmentArgs.fromBundle).
        viewModel.obtainAction(
            CurrencyAction.OnScreenOpened(
                argument = args.currencyArguments,
            ),
        )
        setupUi()
    }

    override fun renderNews(news: CurrencyNews) {
        when (news) {
            is CurrencyNews.ComeBack -> {
                navigateBack()
            }
            is CurrencyNews.ComeBackWithResult -> {
                // The result is posted under this literal key, so the screen that reads it must
                // listen with the identical string. It is set before navigateBack so it is already
                // in place when the previous screen comes back.
                val requestKey =
                    "com.elredex.presentation.screens.createaccount.main.ui.CreateAccountMainFragment.FRAGMENT_RESULT_KEY"
                setFragmentResult(news.selectedCurrency, requestKey = requestKey)
                navigateBack()
            }
        }
    }

    override fun renderState(state: CurrencyState) {
        renderToolbar(title = state.toolbarTitle)
        updateCurrenciesList(currencies = state.listOfCurrencies)
    }

    private fun renderToolbar(title: String) {
        binding { child ->
            child.toolbar.titleText.text = title
        }
    }

    private fun setupUi() {
        binding { child ->
            with(child) {
                toolbar.toolbar.apply {
                    setNavigationIcon(R.drawable.ic_arrow_back)
                    setNavigationOnClickListener(object : OnSingleClickListener() {
                        override fun onSingleClick(v: View) {
                            viewModel.obtainAction(CurrencyAction.OnBackPressed)
                        }
                    })
                }
            }
            child.rvListOfCurrencies.adapter = adapter
            child.rvListOfCurrencies.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateCurrenciesList(currencies: List<CurrencyUiModel>) {
        with(adapter) {
            // Each call swaps in the whole list and redraws every row. The SuppressLint annotation
            // silences the lint warning about this full refresh.
            items = currencies
            notifyDataSetChanged()
        }
    }
}
