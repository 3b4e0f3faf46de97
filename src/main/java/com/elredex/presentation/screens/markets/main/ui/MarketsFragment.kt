/*
 * Shows a markets screen made of an account card, a list of upcoming events and a list of top
 * news, all driven by MarketsViewModel. User input becomes MarketsAction values passed to
 * obtainAction. Persistent data comes back through renderState, and one-off events come back
 * through renderNews. Navigation and message display are handed to the host through callbacks that
 * only newInstance stores; a fragment built any other way keeps them null, and every `?.invoke` on
 * them then does nothing. View setup runs in onViewCreated after the view model is bound, and
 * onDestroyView detaches both adapters before the view goes away.
 */
package com.elredex.presentation.screens.markets.main.ui

import adapter.DiffDelegatesAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import extensions.setVisibleWithSkeleton
import com.elredex.databinding.FragmentMarketsBinding
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.markets.main.mvi.MarketsAction
import com.elredex.presentation.screens.markets.main.mvi.MarketsNews
import com.elredex.presentation.screens.markets.main.mvi.MarketsState
import com.elredex.presentation.screens.markets.main.ui.adapterdelegate.MarketsUpcomingEventsDiffUtil
import com.elredex.presentation.screens.markets.main.ui.adapterdelegate.TopNewsDiffUtil
import com.elredex.presentation.screens.markets.main.ui.adapterdelegate.marketsUpcomingEventsAdapterDelegate
import com.elredex.presentation.screens.markets.main.ui.adapterdelegate.topNewsAdapterDelegate
import com.elredex.presentation.screens.markets.main.ui.model.MarketsAccountCardUiModel
import com.elredex.presentation.screens.markets.main.ui.model.MarketsUIModel
import com.elredex.presentation.screens.markets.main.ui.model.MarketsUpcomingEventUiModel
import com.elredex.presentation.screens.markets.main.ui.model.TopNewsUiModel
import com.elredex.presentation.screens.markets.news.newsdetails.ui.model.NewsDetailsArgument
import com.stopwatch.ex.rev.R
import compat.ResourceCompat
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.OnSingleClickListener
import app.domain.grace.AppUtils
class MarketsFragment : BaseFragment<MarketsViewModel, FragmentMarketsBinding, MarketsState, MarketsNews>(
    FragmentMarketsBinding::inflate
) {

    /**
     * Koin resolves the view model lazily, on first access, scoped to this fragment.
     */
    override val viewModel: MarketsViewModel by viewModel()
    val fragmentTag: String = "MARKETS_SCREEN_TAG"

    private var onShowAccountsClicked: (() -> Unit)? = null
    private var onShowEconomicCalendarClicked: (() -> Unit)? = null
    private var onShowAccountInfoClicked: (() -> Unit)? = null
    /**
     * Receives a block and decides whether and when to run it, so every error or info message
     * shown by renderNews goes through the host.
     */
    private var onMarketsInvokeRequested: ((() -> Unit) -> Unit)? = null
    private var onShowAllNewsClicked: (() -> Unit)? = null
    private var onItemNewsClicked: ((NewsDetailsArgument) -> Unit)? = null

    /**
     * The lazy adapters belong to the fragment, not the view, so they survive view recreation and
     * are re-attached by setupUi; item clicks are forwarded to onItemEventClicked.
     */
    private val eventsAdapter by lazy {
        DiffDelegatesAdapter(
            MarketsUpcomingEventsDiffUtil(),
            marketsUpcomingEventsAdapterDelegate(::onItemEventClicked)
        )
    }
    /**
     * Built the same way as eventsAdapter, with TopNewsDiffUtil deciding which news rows changed
     * between two setItems calls.
     */
    private val topNewsAdapter by lazy {
        DiffDelegatesAdapter(
            TopNewsDiffUtil(),
            topNewsAdapterDelegate(::onItemNewsClicked)
        )
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including the first one right after OnScreenOpened, so the view
        // model sees both actions when the screen opens.
        viewModel.obtainAction(MarketsAction.OnScreenResume)
    }

    override fun onDestroyView() {
        // Adapters are cleared before super so the destroyed RecyclerViews stop referencing
        // adapters that outlive them as fragment fields.
        binding?.run {
            rvUpcomingEvents.adapter = null
            rvTopNews.adapter = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding comes before OnScreenOpened so that states and news produced for that action
        // already have this fragment, tied to viewLifecycleOwner, as receiver.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(MarketsAction.OnScreenOpened)
        setupUi()
    }

    /**
     * Copies the model's texts into the card and resolves the server-type background and text
     * colors from resource ids using the view's context; renderState calls the skeleton pass
     * afterwards, which may change the same views' visibility.
     */
    private fun renderAccountCard(accountCardUiModel: MarketsAccountCardUiModel) {
        binding?.run {
            tvAccountPlatform.isVisible = accountCardUiModel.needShowPlatform
            ivAccountInfo.isVisible = accountCardUiModel.needShowInfo

            tvAccountNumber.text = accountCardUiModel.accountNumber
            tvAccountServerType.text = accountCardUiModel.accountServerType
            tvAccountPlatform.text = accountCardUiModel.accountPlatform
            tvAccountType.text = accountCardUiModel.accountType
            tvAccountBalance.text = accountCardUiModel.accountBalance
            tvAccountServerType.backgroundTintList = ResourceCompat.getColorStateList(
                tvAccountServerType.context,
                accountCardUiModel.serverTypeBackgroundColor
            )
            tvAccountServerType.setTextColor(
                ResourceCompat.ColorResolver.getColor(
                    tvAccountServerType.context,
                    accountCardUiModel.serverTypeTextColor
                )
            )
        }
    }

    private fun renderAccountCardSkeleton(
        isLoading: Boolean,
        needShowPlatform: Boolean,
        needShowInfo: Boolean
    ) {
        binding?.run {
            // skeletonAccountNumber is paired with both tvAccountNumber and ivAccountsIcon, and
            // both calls pass the same flag, so the shared placeholder gets one consistent
            // setting.
            setVisibleWithSkeleton(skeletonAccountNumber, tvAccountNumber, isLoading)
            setVisibleWithSkeleton(skeletonAccountNumber, ivAccountsIcon, isLoading)
            setVisibleWithSkeleton(skeletonAccountBalance, tvAccountBalance, isLoading)
            setVisibleWithSkeleton(skeletonAccountServerType, tvAccountServerType, isLoading)
            setVisibleWithSkeleton(skeletonAccountType, tvAccountType, isLoading)
            // The platform and info views are passed to setVisibleWithSkeleton only while the model shows them.
            if (needShowPlatform) setVisibleWithSkeleton(skeletonAccountPlatform, tvAccountPlatform, isLoading)
            // skeletonAccountBalance is reused for ivAccountInfo; when needShowInfo is false the
            // icon is left with the visibility renderAccountCard gave it.
            if (needShowInfo) setVisibleWithSkeleton(skeletonAccountBalance, ivAccountInfo, isLoading)
        }
    }

    /**
     * Wires click handlers, list setup and pull-to-refresh once per created view; `?: Unit` keeps
     * each handler returning Unit when its callback is null.
     */
    private fun setupUi() = binding?.run {
        tvAccountNumber.setOnClickListener(object : OnSingleClickListener() {
            // Tapping the account number and tapping the accounts icon both lead to the same
            // onShowAccountsClicked callback.
            override fun onSingleClick(v: View) = onShowAccountsClicked?.invoke() ?: Unit
        })
        ivAccountsIcon.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) = onShowAccountsClicked?.invoke() ?: Unit
        })
        ivAccountInfo.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) = onShowAccountInfoClicked?.invoke() ?: Unit
        })

        rvUpcomingEvents.adapter = eventsAdapter
        rvUpcomingEvents.layoutManager = LinearLayoutManager(requireContext())
        (rvUpcomingEvents.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        rvTopNews.adapter = topNewsAdapter
        rvTopNews.layoutManager = LinearLayoutManager(requireContext())
        (rvTopNews.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        swipeRefreshLayout.setColorSchemeResources(R.color.blue_400)
        swipeRefreshLayout.setOnRefreshListener {
            // The spinner is hidden right after the action is sent, not when the reload finishes.
            viewModel.obtainAction(MarketsAction.OnSwipeRefreshUsed)
            hideSwipeRefreshLoader()
        }
        tvShowMoreEvents.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) =
                viewModel.obtainAction(MarketsAction.OnShowMoreEventsClicked)
        })
        tvShowMoreNews.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) =
                viewModel.obtainAction(MarketsAction.OnShowMoreNewsClicked)
        })
    }

    private fun updateEventsAdapter(list: List<MarketsUpcomingEventUiModel>) {
        // The diff utility compares this list with the current one, so only changed rows are
        // rebound.
        eventsAdapter.setItems(list)
    }

    private fun updateTopNewsAdapter(list: List<TopNewsUiModel>) {
        topNewsAdapter.setItems(list)
    }

    private fun hideSwipeRefreshLoader() {
        // binding is null after the view is destroyed, and then this does nothing.
        binding?.swipeRefreshLayout?.isRefreshing = false
    }

    private fun renderUpcomingEventsSkeleton(isSkeletonEventsLoading: Boolean) = binding?.run {
        // tvShowMoreEvents is also set by renderEventsSection; here it is shown only while its
        // section is.
        tvShowMoreEvents.isVisible = !isSkeletonEventsLoading && tvUpcomingEventsTitle.isVisible
        // The events placeholder holds three rows of five views each, which are the 15 views
        // listed below, and they are toggled together against rvUpcomingEvents.
        iSkeleton.run {
            setVisibleWithSkeleton(
                listOf(
                    skeletonIcon,
                    skeletonCurrency,
                    skeletonTitle,
                    skeletonTime,
                    skeletonIndicator,
                    skeletonIconTwo,
                    skeletonCurrencyTwo,
                    skeletonTitleTwo,
                    skeletonTimeTwo,
                    skeletonIndicatorTwo,
                    skeletonIconThree,
                    skeletonCurrencyThree,
                    skeletonTitleThree,
                    skeletonTimeThree,
                    skeletonIndicatorThree,
                ),
                rvUpcomingEvents,
                isSkeletonEventsLoading
            )

            // The whole placeholder block is shown only while the events skeleton is loading.
            root.isVisible = isSkeletonEventsLoading
        }
    }

    private fun renderTopNewsSkeleton(isSkeletonNewsLoading: Boolean) = binding?.run {
        // tvShowMoreNews is also set by renderNewsSection; here it is shown only while its section
        // is.
        tvShowMoreNews.isVisible = !isSkeletonNewsLoading && tvTopNewsTitle.isVisible
        // The news placeholder has nine row containers; rows four to nine are hidden on every
        // render, so only the first three rows, which are the 12 views below, can show.
        iTopNewsSkeleton.run {
            clItemContainerFour.isVisible = false
            clItemContainerFive.isVisible = false
            clItemContainerSix.isVisible = false
            clItemContainerSeven.isVisible = false
            clItemContainerEight.isVisible = false
            clItemContainerNine.isVisible = false

            setVisibleWithSkeleton(
                listOf(
                    skeletonIcon,
                    skeletonTitle,
                    skeletonTime,
                    skeletonIndicator,
                    skeletonIconTwo,
                    skeletonTitleTwo,
                    skeletonTimeTwo,
                    skeletonIndicatorTwo,
                    skeletonIconThree,
                    skeletonTitleThree,
                    skeletonTimeThree,
                    skeletonIndicatorThree,
                ),
                rvTopNews,
                isSkeletonNewsLoading
            )

            root.isVisible = isSkeletonNewsLoading
        }
    }

    /**
     * Driven by ChangeEventsSectionVisibility news. Because the skeleton pass reads the title's
     * visibility, a hidden section stays hidden: isVisible false followed by
     * isSkeletonEventsLoading false still leaves tvShowMoreEvents hidden.
     */
    private fun renderEventsSection(isVisible: Boolean) = binding?.run {
        tvUpcomingEventsTitle.isVisible = isVisible
        tvShowMoreEvents.isVisible = isVisible
        llEventsContainer.isVisible = isVisible
    }

    /**
     * Works like renderEventsSection for the news title, its show-more link and flNewsContainer.
     */
    private fun renderNewsSection(isVisible: Boolean) = binding?.run {
        tvTopNewsTitle.isVisible = isVisible
        tvShowMoreNews.isVisible = isVisible
        flNewsContainer.isVisible = isVisible
    }

    private fun renderMarketsUi(marketsUIModel: MarketsUIModel) = binding?.run {
        tvUpcomingEventsTitle.text = marketsUIModel.upcomingEventsTitle
        // Both show-more links use the same showMoreTitle text.
        tvShowMoreEvents.text = marketsUIModel.showMoreTitle
        tvTopNewsTitle.text = marketsUIModel.topNewsTitle
        tvShowMoreNews.text = marketsUIModel.showMoreTitle
    }

    private fun onItemEventClicked(eventUiModel: String) {
        // The string is wrapped into the action unchanged; the view model decides what happens
        // next.
        viewModel.obtainAction(MarketsAction.OnItemEventClicked(eventUiModel))
    }

    private fun onItemNewsClicked(newsDetailsArgument: NewsDetailsArgument) {
        // Clicks make a round trip: this action goes to the view model, and when it replies with
        // InvokeItemNewsClicked, renderNews passes the argument to the host callback.
        viewModel.obtainAction(MarketsAction.OnItemNewsClicked(newsDetailsArgument))
    }

    /**
     * Handles one-off events. List updates go to the adapters, navigation goes to the injected
     * callbacks, and messages are wrapped in blocks handed to onMarketsInvokeRequested.
     */
    override fun renderNews(new: MarketsNews) {
        when (new) {
            is MarketsNews.UpdateUpcomingEvents -> {
                // This case also passes its errorMessage to showErrorMessage every time, through
                // the host, besides replacing the list.
                updateEventsAdapter(new.marketsUpcomingEventUiModel)
                onMarketsInvokeRequested?.invoke {
                    AppUtils.showErrorMessage(this, new.errorMessage)
                }
            }

            is MarketsNews.ShowError -> {
                onMarketsInvokeRequested?.invoke {
                    AppUtils.showErrorMessage(this, new.errorMessage)
                }
            }

            is MarketsNews.ShowInfo -> {
                onMarketsInvokeRequested?.invoke {
                    AppUtils.showInfoMessage(new.icon, this@MarketsFragment, new.infoMessage)
                }
            }

            is MarketsNews.UpdateTopNews -> {
                // Unlike the events update, this case only replaces the list and shows no message.
                updateTopNewsAdapter(new.newsUiModel)
            }

            is MarketsNews.InvokeShowMoreEvents -> {
                onShowEconomicCalendarClicked?.invoke()
            }

            is MarketsNews.InvokeShowMoreNews -> {
                onShowAllNewsClicked?.invoke()
            }

            is MarketsNews.InvokeItemNewsClicked -> {
                onItemNewsClicked?.invoke(new.newsDetailsArgument)
            }

            is MarketsNews.ChangeNewsSectionVisibility -> {
                renderNewsSection(new.isVisible)
            }

            is MarketsNews.ChangeEventsSectionVisibility -> {
                renderEventsSection(new.isVisible)
            }
        }
    }

    override fun renderState(state: MarketsState) {
        // The card content is rendered first and the skeletons last, so while loading the skeleton
        // pass has the final say over the visibility of shared views.
        renderAccountCard(state.accountCardUiModel)
        renderMarketsUi(state.marketsUIModel)
        renderAccountCardSkeleton(
            state.isLoadingAccountData,
            state.accountCardUiModel.needShowPlatform,
            state.accountCardUiModel.needShowInfo
        )
        // Runs on every state, after any earlier section-visibility news has already set the
        // title's visibility.
        renderUpcomingEventsSkeleton(state.isSkeletonEventsLoading)
        renderTopNewsSkeleton(state.isSkeletonNewsLoading)
    }

    /**
     * Called from outside the fragment; it only forwards OnMarketsScreenSelected to the view
     * model.
     */
    fun onMarketsScreenSelected() {
        viewModel.obtainAction(MarketsAction.OnMarketsScreenSelected)
    }

    companion object {
        /**
         * The only place the six host callbacks are stored; each becomes the target of a matching
         * `?.invoke` in this class.
         */
        fun newInstance(
            onShowAccountsClicked: () -> Unit,
            onShowEconomicCalendarClicked: () -> Unit,
            onShowAccountInfoClicked: () -> Unit,
            onMarketsInvokeRequested: (() -> Unit) -> Unit,
            onShowAllNewsClicked: () -> Unit,
            onItemNewsClicked: (NewsDetailsArgument) -> Unit
        ) = MarketsFragment().apply {
            this.onShowAccountsClicked = onShowAccountsClicked
            this.onShowEconomicCalendarClicked = onShowEconomicCalendarClicked
            this.onShowAccountInfoClicked = onShowAccountInfoClicked
            this.onMarketsInvokeRequested = onMarketsInvokeRequested
            this.onShowAllNewsClicked = onShowAllNewsClicked
            this.onItemNewsClicked = onItemNewsClicked
        }
    }
}
