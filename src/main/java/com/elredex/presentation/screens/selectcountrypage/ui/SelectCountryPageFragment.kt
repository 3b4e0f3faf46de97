/*
 * Shows a searchable list of countries and turns user input into actions for a view model in an
 * MVI loop. Toolbar back clicks, search edits and row taps go to obtainAction, and the view
 * model's state is drawn by renderState while one-off news is handled by renderNews. Picking a
 * country ends with that country stored as a fragment result under FRAGMENT_RESULT_KEY, followed
 * by a back navigation. The views are set up first, then the view model is bound to this fragment,
 * and only then is OnScreenOpened sent.
 */
package com.elredex.presentation.screens.selectcountrypage.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.elredex.databinding.FragmentSelectCountryPageBinding
import com.elredex.domain.model.country.CountryModel
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageAction.OnBackPressed
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageAction.OnCountryClicked
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageAction.OnScreenOpened
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageAction.OnSearchTextChanged
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageNews
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageNews.ComeBack
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageNews.ComeBackWithSelectedCountry
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageNews.ShowError
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageNews.ShowInfo
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageState
import com.elredex.presentation.screens.selectcountrypage.ui.adapterdelegate.SelectCountryPageDiffUtil
import com.elredex.presentation.screens.selectcountrypage.ui.adapterdelegate.countryAdapterDelegate
import com.stopwatch.ex.rev.R
import extensions.navigateBack
import extensions.setFragmentResult
import extensions.showErrorMessage
import extensions.showInfoMessage
import extensions.setShowModalProgress
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectCountryPageFragment :
    BaseFragment<SelectCountryPageViewModel, FragmentSelectCountryPageBinding, SelectCountryPageState, SelectCountryPageNews>(
        FragmentSelectCountryPageBinding::inflate
    ) {

    companion object {
        /**
         * Key under which the chosen country is stored by setFragmentResult; a screen waiting for
         * the selection must listen with this same string.
         */
        const val FRAGMENT_RESULT_KEY =
            "com.elredex.presentation.authorization.selectcountrypage.ui.SelectCountryPageFragment.FRAGMENT_RESULT_KEY"
    }

    override val viewModel: SelectCountryPageViewModel by viewModel()

    /**
     * Built on first use, which is in setupUi; row taps from countryAdapterDelegate are routed to
     * onCountryClickListener, and list changes are compared with SelectCountryPageDiffUtil.
     */
    private val adapter by lazy {
        AsyncListDifferDelegationAdapter(
            SelectCountryPageDiffUtil(),
            countryAdapterDelegate(::onCountryClickListener)
        )
    }

    /**
     * Assigning items hands the list to the adapter's asynchronous differ, and
     * notifyDataSetChanged then makes the RecyclerView rebind every row; the annotation silences
     * the lint warning for that call.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateCountriesList(listOfCountries: List<CountryModel>) {
        adapter.apply {
            items = listOfCountries
            notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(OnScreenOpened)
    }

    /**
     * Does nothing when binding is null, since run is reached only through the safe call.
     */
    private fun setupUi() = binding?.run {
        toolbar.toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener {
                viewModel.obtainAction(OnBackPressed)
            }
        }

        rvListOfCountries.apply {
            adapter = this@SelectCountryPageFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Sends the whole current text after each edit, so clearing the field sends an empty
            // string; a null Editable sends nothing.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    viewModel.obtainAction(OnSearchTextChanged(it.toString()))
                }
            }
        })
    }

    private fun onCountryClickListener(country: CountryModel) {
        viewModel.obtainAction(OnCountryClicked(country))
    }

    private fun renderToolbar(toolbarTitle: String) {
        binding?.toolbar?.titleText?.text = toolbarTitle
    }

    private fun renderSearchLabel(searchLabel: String) {
        binding?.etSearch?.hint = searchLabel
    }

    /**
     * The list is removed from layout instead of being covered: true gives GONE for the list and
     * passes true to setShowModalProgress, while false gives VISIBLE and passes false.
     */
    private fun renderLoading(isLoading: Boolean) {
        binding?.rvListOfCountries?.visibility = if (!isLoading) View.VISIBLE else View.GONE
        setShowModalProgress(isLoading)
    }

    /**
     * Each state redraws all four parts, so the title, hint, loading view and list always reflect
     * one state together.
     */
    override fun renderState(state: SelectCountryPageState) {
        renderToolbar(state.toolbarTitle)
        renderSearchLabel(state.searchLabel)
        renderLoading(state.isLoading)
        updateCountriesList(state.listOfCountries)
    }

    override fun renderNews(news: SelectCountryPageNews) {
        when (news) {
            is ShowError -> showErrorMessage(news.errorMessage)
            is ShowInfo -> showInfoMessage(news.icon, news.infoMessage)
            is ComeBack -> navigateBack()
            is ComeBackWithSelectedCountry -> {
                // The result is stored before leaving the screen, so the selection is already set
                // when the back navigation happens.
                setFragmentResult(news.country, FRAGMENT_RESULT_KEY)
                navigateBack()
            }
        }
    }

    private fun renderLoader(isLoading: Boolean) {
        binding?.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
