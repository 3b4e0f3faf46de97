/*
 * Shows the trade screen: an account card at the top, and below it instruments grouped by
 * category, with a horizontal category list over a swipe-disabled ViewPager of per-category pages.
 * Clicks are turned into TradeAction objects and passed to the view model through obtainAction.
 * The view model answers in two ways. renderState redraws the account card and its loading
 * skeleton. renderNews handles one-off updates of the stub, categories, instrument pages, selected
 * page and loading skeleton, plus navigation. The host supplies four callbacks through
 * newInstance; they are held in nullable fields that the fragment never sets anywhere else.
 */
package com.elredex.presentation.screens.trade.main.ui

import adapterdelegates.ListDelegationAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import extensions.setVisibleWithSkeleton
import com.elredex.databinding.FragmentTradeBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.trade.main.mvi.TradeAction
import com.elredex.presentation.screens.trade.main.mvi.TradeNews
import com.elredex.presentation.screens.trade.main.mvi.TradeState
import com.elredex.presentation.screens.trade.main.ui.adapterdelegate.TradeInstrumentCategoriesDiffUtil
import com.elredex.presentation.screens.trade.main.ui.adapterdelegate.tradeInstrumentCategoriesAdapterDelegate
import com.elredex.presentation.screens.trade.main.ui.model.TradeAccountCardUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentCategoryUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentsStubUiModel
import com.elredex.presentation.screens.trade.main.ui.tradeinstrumentsflow.adapter.TradeInstrumentsAdapter
import compat.ResourceCompat
import extensions.navigate
import extensions.showNetworkError
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class TradeFragment :
    BaseFragment<TradeViewModel, FragmentTradeBinding, TradeState, TradeNews>({ inflater ->
        FragmentTradeBinding.inflate(inflater)
    }) {

    // Host callbacks, assigned only in newInstance; on an instance built any other way they stay
    // null and each ?.invoke on them does nothing.
    private var onTradeButtonClicked: (() -> Unit)? = null
    private var onInstrumentClicked: ((String) -> Unit)? = null
    private var onShowAccountsClicked: (() -> Unit)? = null
    private var onShowAccountInfoClicked: (() -> Unit)? = null

    override val viewModel by viewModel<TradeViewModel>()
    val fragmentTag = "TRADE_SCREEN_TAG"

    // Lazy, so one adapter instance lives as long as the fragment, across view recreations;
    // onDestroyView detaches it from the RecyclerView so it does not keep the old view reachable.
    private val instrumentCategoriesAdapter by lazy {
        ListDelegationAdapter(
            TradeInstrumentCategoriesDiffUtil(),
            tradeInstrumentCategoriesAdapterDelegate(
                onInstrumentCategoryClicked = ::onInstrumentCategoryClicked
            )
        )
    }

    // Hides the search button together with the categories, since searching has nothing to act on
    // while the list is empty.
    private fun clearInstrumentCategories() {
        binding?.ivSearchButton?.visibility = View.GONE
        instrumentCategoriesAdapter.items = emptyList()
    }

    // Replaces the pager adapter with a fresh TradeInstrumentsAdapter, dropping the pages built
    // for the previous account; updateInstruments later finds the new adapter through its type
    // cast.
    private fun clearInstruments() {
        binding?.viewPagerOfInstrumentsByCategories?.let {
            it.adapter = null
            it.adapter = TradeInstrumentsAdapter(this, ::onInstrumentClicked, ::onFavoriteButtonClicked)
        }
    }

    private fun onFavoriteButtonClicked(instrumentSystemName: String) {
        viewModel.obtainAction(TradeAction.OnFavoriteButtonClicked(instrumentSystemName))
    }

    private fun onInstrumentCategoryClicked(id: Int) {
        viewModel.obtainAction(TradeAction.OnInstrumentCategoryClicked(id))
    }

    private fun onInstrumentClicked(symbol: String) {
        viewModel.obtainAction(TradeAction.OnInstrumentClicked(symbol))
    }

    // Flags decide visibility first, then texts are copied; both colours in the model are
    // resources, resolved against the server-type view's own context.
    private fun renderAccountCard(accountCardUiModel: TradeAccountCardUiModel) {
        with(accountCardUiModel) {
            binding?.run {
                tvAccountPlatform.visibility = if (needShowPlatform) View.VISIBLE else View.GONE
                ivAccountInfo.visibility = if (needShowInfo) View.VISIBLE else View.GONE
                tvAccountNumber.text = accountNumber
                tvAccountServerType.text = accountServerType
                tvAccountPlatform.text = accountPlatform
                tvAccountType.text = accountType
                tvAccountBalance.text = accountBalance
                tvAccountServerType.backgroundTintList =
                    ResourceCompat.getColorStateList(tvAccountServerType.context, serverTypeBackgroundColor)
                tvAccountServerType.setTextColor(
                    ResourceCompat.ColorResolver.resolve(
                        tvAccountServerType.context,
                        serverTypeTextColor
                    )
                )
            }
        }
    }

    // renderState runs this right after renderAccountCard, so it works on views whose visibility
    // the account flags have just set.
    private fun renderAccountCardSkeleton(isLoadingAccountData: Boolean, needShowPlatform: Boolean, needShowInfo: Boolean) {
        binding?.run {
            // Each skeleton placeholder is paired with the account view it stands in for while loading
            setVisibleWithSkeleton(skeletonAccountNumber, tvAccountNumber, isLoadingAccountData)
            // The accounts icon shares the account-number placeholder, and the info icon below
            // shares the balance placeholder.
            setVisibleWithSkeleton(skeletonAccountNumber, ivAccountsIcon, isLoadingAccountData)
            setVisibleWithSkeleton(skeletonAccountBalance, tvAccountBalance, isLoadingAccountData)
            setVisibleWithSkeleton(skeletonAccountServerType, tvAccountServerType, isLoadingAccountData)
            setVisibleWithSkeleton(skeletonAccountType, tvAccountType, isLoadingAccountData)
            // When the platform or info flag is false, that view is left alone, so it keeps the
            // GONE that renderAccountCard gave it.
            if (needShowPlatform) {
                setVisibleWithSkeleton(skeletonAccountPlatform, tvAccountPlatform, isLoadingAccountData)
            }
            if (needShowInfo) {
                setVisibleWithSkeleton(skeletonAccountBalance, ivAccountInfo, isLoadingAccountData)
            }
        }
    }

    // Runs with the loading flag from UpdateInstrumentLoadingState, and with false from the
    // callback passed to updatePages.
    private fun renderInstrumentsSkeleton(isLoadingInstrument: Boolean) {
        binding?.let {
            with(it.iSkeletonTradeInstruments) {
                // One call switches every category and instrument placeholder against the whole
                // instrument content container.
                setVisibleWithSkeleton(
                    listOf(
                        skeletonCategoryOne, skeletonCategoryTwo, skeletonCategoryThree,
                        skeletonInstrumentOneIcon, skeletonInstrumentOneSymbolName, skeletonInstrumentOneDescription, skeletonInstrumentOneCurrentPrice, skeletonInstrumentOneDailyChange,
                        skeletonInstrumentTwoIcon, skeletonInstrumentTwoSymbolName, skeletonInstrumentTwoDescription, skeletonInstrumentTwoCurrentPrice, skeletonInstrumentTwoDailyChange,
                        skeletonInstrumentThreeIcon, skeletonInstrumentThreeSymbolName, skeletonInstrumentThreeDescription, skeletonInstrumentThreeCurrentPrice, skeletonInstrumentThreeDailyChange,
                        skeletonInstrumentFourIcon, skeletonInstrumentFourSymbolName, skeletonInstrumentFourDescription, skeletonInstrumentFourCurrentPrice, skeletonInstrumentFourDailyChange,
                        skeletonInstrumentFiveIcon, skeletonInstrumentFiveSymbolName, skeletonInstrumentFiveDescription, skeletonInstrumentFiveCurrentPrice, skeletonInstrumentFiveDailyChange,
                    ),
                    it.clTradeInstrumentContentContainer,
                    isLoadingInstrument
                )
                // The placeholder group's root follows the flag, so no empty skeleton block stays
                // on screen after loading.
                root.visibility = if (isLoadingInstrument) View.VISIBLE else View.GONE
            }
        }
    }

    // Texts are always set; only visibility depends on the two flags.
    private fun renderInstrumentsStub(instrumentsStubUiModel: TradeInstrumentsStubUiModel) {
        binding?.run {
            tvTradeStubTitle.text = instrumentsStubUiModel.stubTitle
            tvTradeStubDescription.text = instrumentsStubUiModel.stubDescription
            tvTradeStubButton.text = instrumentsStubUiModel.stubButtonLabel

            llTradeStubContainer.visibility = if (instrumentsStubUiModel.needShowStub) View.VISIBLE else View.GONE
            // The search button, category list and pager share one rule: they show only when the
            // stub is hidden and content is allowed. For example, needShowStub false with
            // needShowTradeInstrumentContent true shows all three, while needShowStub true hides
            // all three whatever the content flag is.
            ivSearchButton.visibility =
                if (!instrumentsStubUiModel.needShowStub && instrumentsStubUiModel.needShowTradeInstrumentContent) View.VISIBLE else View.GONE
            rvListOfInstrumentCategories.visibility =
                if (!instrumentsStubUiModel.needShowStub && instrumentsStubUiModel.needShowTradeInstrumentContent) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            viewPagerOfInstrumentsByCategories.visibility =
                if (!instrumentsStubUiModel.needShowStub && instrumentsStubUiModel.needShowTradeInstrumentContent) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    private fun setCurrentInstrumentsPage(currentSelectedCategoriesPage: Int) {
        // false skips the smooth-scroll animation, so changing category jumps straight to its
        // page; the index is the page of the selected category.
        binding?.viewPagerOfInstrumentsByCategories?.setCurrentItem(currentSelectedCategoriesPage, false)
    }

    private fun setupUi() {
        binding?.run {
            ivSearchButton.setOnClickListener(
                object: OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(TradeAction.OnSearchClicked)
                    }
                }
            )
            tvAccountNumber.setOnClickListener(
                object: OnSingleClickListener() {
                    override fun onSingleClick(v: View) { onShowAccountsClicked?.invoke() }
                }
            )
            ivAccountsIcon.setOnClickListener(
                object: OnSingleClickListener() {
                    override fun onSingleClick(v: View) { onShowAccountsClicked?.invoke() }
                }
            )
            ivAccountInfo.setOnClickListener(
                object: OnSingleClickListener() {
                    override fun onSingleClick(v: View) { onShowAccountInfoClicked?.invoke() }
                }
            )
            tvTradeStubButton.setOnClickListener(
                object: OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(TradeAction.OnTradeInstrumentsStubButtonClicked)
                    }
                }
            )
            // Categories scroll horizontally and are not reversed.
            rvListOfInstrumentCategories.apply {
                adapter = instrumentCategoriesAdapter
                layoutManager = LinearLayoutManager(
                    requireContext(), RecyclerView.HORIZONTAL, false
                )
            }
            viewPagerOfInstrumentsByCategories.apply {
                adapter = TradeInstrumentsAdapter(this@TradeFragment, ::onInstrumentClicked, ::onFavoriteButtonClicked)
                // Swiping is disabled, so the page changes only through setCurrentInstrumentsPage.
                isUserInputEnabled = false
                // The pager does not save or restore its own state along with the parent
                // hierarchy; its position comes from news instead.
                isSaveFromParentEnabled = false
            }
        }
    }

    private fun updateInstrumentCategories(instrumentCategories: List<TradeInstrumentCategoryUiModel>) {
        instrumentCategoriesAdapter.items = instrumentCategories
    }

    // The outer list holds one page per category and each inner list holds that page's
    // instruments. If there is no binding, or the adapter is not a TradeInstrumentsAdapter, the
    // safe cast yields null and nothing is updated.
    private fun updateInstruments(tradeInstruments: List<List<TradeInstrumentUiModel>>) {
        (binding?.viewPagerOfInstrumentsByCategories?.adapter as? TradeInstrumentsAdapter)?.run {
            // The lambda handed to updatePages hides the instrument skeleton.
            updatePages(tradeInstruments) {
                renderInstrumentsSkeleton(false)
            }
        }
    }

    // Called by the host. Both lists are cleared and the app bar is expanded before
    // OnNewAccountSelected is sent, so the previous account's content is gone before the view
    // model reacts.
    fun onNewAccountSelected() {
        clearInstrumentCategories()
        clearInstruments()
        binding?.appBarLayout?.setExpanded(true)
        viewModel.obtainAction(TradeAction.OnNewAccountSelected)
    }

    override fun onResume() {
        super.onResume()
        viewModel.obtainAction(TradeAction.OnScreenResumed)
    }

    override fun onStop() {
        super.onStop()
        viewModel.obtainAction(TradeAction.OnScreenStopped)
    }

    override fun onDestroyView() {
        // Cleared before super so the long-lived categories adapter drops its tie to the
        // RecyclerView being destroyed.
        binding?.rvListOfInstrumentCategories?.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is bound with the view lifecycle owner and this fragment before
        // OnScreenOpened is sent. setupUi, which attaches the adapters and listeners, runs after
        // that.
        with(viewModel) {
            bind(viewLifecycleOwner, this@TradeFragment)
            obtainAction(TradeAction.OnScreenOpened)
        }
        setupUi()
    }

    // Public entry point; it passes the instrument's system name to the view model as
    // OpenTradeSymbol.
    fun openTradeSymbol(instrumentSystemName: String) {
        viewModel.obtainAction(TradeAction.OpenTradeSymbol(instrumentSystemName))
    }

    override fun renderNews(news: TradeNews) {
        when (news) {
            is TradeNews.OpenDefaultNavigationScreen -> navigate(news.navDirections)
            is TradeNews.UpdateTradeFlow -> {
                // In this full refresh, categories and pages are filled before the selected page
                // is set. A network error is shown only when the news carries an icon, and the
                // message goes with it.
                renderInstrumentsStub(instrumentsStubUiModel = news.tradeInstrumentsStubUiModel)
                updateInstrumentCategories(instrumentCategories = news.instrumentCategories)
                updateInstruments(news.tradeInstruments)
                setCurrentInstrumentsPage(news.currentSelectedCategoriesPage)
                news.networkErrorInfoIcon?.let {
                    showNetworkError(
                        it, this@TradeFragment,
                        error = news.networkErrorInfoMessage
                    )
                }
            }
            is TradeNews.UpdateCategoriesState -> {
                // Updates the stub, categories and selected page only; the instrument pages stay
                // as they are.
                renderInstrumentsStub(instrumentsStubUiModel = news.tradeInstrumentsStubUiModel)
                updateInstrumentCategories(instrumentCategories = news.instrumentCategories)
                setCurrentInstrumentsPage(news.currentSelectedCategoriesPage)
            }
            is TradeNews.UpdateInstrumentsState -> {
                // Updates the stub and pages but keeps the current page selection.
                renderInstrumentsStub(instrumentsStubUiModel = news.tradeInstrumentsStubUiModel)
                updateInstruments(news.tradeInstruments)
            }
            is TradeNews.UpdateInstrumentLoadingState -> {
                // The instrument skeleton follows the news' category-loading flag.
                renderInstrumentsSkeleton(isLoadingInstrument = news.isLoadingInstrumentCategories)
            }
            is TradeNews.OpenTradeDetailScreen -> onInstrumentClicked?.invoke(news.symbol)
            is TradeNews.OpenTradeTerminal -> onTradeButtonClicked?.invoke()
            is TradeNews.UpdateHmrStatusUi -> updateInstruments(news.tradeInstruments)
        }
    }

    // Only the account card depends on state; instrument content arrives through news.
    override fun renderState(state: TradeState) {
        renderAccountCard(state.accountCardUiModel)
        renderAccountCardSkeleton(
            state.isLoadingAccountData,
            state.accountCardUiModel.needShowPlatform,
            state.accountCardUiModel.needShowInfo
        )
    }

    companion object {

        /**
         * The only place that sets the four host callbacks; they are assigned right after the
         * fragment is constructed.
         */
        fun newInstance(
            onInstrumentClicked: (String) -> Unit,
            onShowAccountsClicked: () -> Unit,
            onShowAccountInfoClicked: () -> Unit,
            onTradeButtonClicked: () -> Unit
        ) = TradeFragment().apply {
            this.onInstrumentClicked = onInstrumentClicked
            this.onShowAccountsClicked = onShowAccountsClicked
            this.onShowAccountInfoClicked = onShowAccountInfoClicked
            this.onTradeButtonClicked = onTradeButtonClicked
        }
    }
}
