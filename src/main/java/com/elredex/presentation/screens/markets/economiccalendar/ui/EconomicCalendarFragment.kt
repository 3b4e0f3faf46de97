/*
 * Shows an economic calendar list driven by a view model: user gestures become
 * EconomicCalendarAction objects sent through obtainAction, lasting screen state arrives in
 * renderState, and one-off events arrive in renderNews. Items go through an AsyncListDiffer-backed
 * adapter with a date delegate and an event delegate. The shared flag isObserverAdapter, set by
 * each list-update news, decides whether the data observer jumps back to the top after insertions
 * or removals. onViewCreated binds the view model before sending OnScreenOpened and then wires the
 * views, and onDestroyView detaches the adapter and unregisters the observer.
 */
package com.elredex.presentation.screens.markets.economiccalendar.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listeners.OnSingleClickListener
import extensions.setVisibleWithSkeleton
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarAction
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarNews
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarState
import com.elredex.presentation.screens.markets.economiccalendar.ui.adapterdelegate.EconomicCalendarDiffUtil
import com.elredex.presentation.screens.markets.economiccalendar.ui.adapterdelegate.economicCalendarAdapterDelegate
import com.elredex.presentation.screens.markets.economiccalendar.ui.adapterdelegate.economicCalendarDateAdapterDelegate
import com.elredex.presentation.screens.markets.economiccalendar.ui.model.DisplayableEconomicCalendarEvents
import com.elredex.presentation.screens.markets.filterdialog.ui.EconomicCalendarFilterDialogFragment
import com.elredex.presentation.screens.markets.filterdialog.ui.model.EconomicCalendarFilterResult
import com.stopwatch.ex.rev.R
import databinding.FragmentEconomicCalendarBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import kotlin.math.abs
import extensions.navigateBack
import extensions.showDialogFragment
import extensions.showErrorMessage
import extensions.showInfoMessage
import extensions.navigate
import org.koin.androidx.viewmodel.ext.android.viewModel

class EconomicCalendarFragment :
    BaseFragment<EconomicCalendarViewModel, FragmentEconomicCalendarBinding, EconomicCalendarState, EconomicCalendarNews>(
        FragmentEconomicCalendarBinding::inflate
    ) {

    override val viewModel: EconomicCalendarViewModel by viewModel()

    /**
     * Starts true, so insertions before any list-update news scroll to the top; afterwards it
     * holds the isUpdatePosition of the latest UpdateEconomicCalendarEvent or
     * UpdateEconomicCalendarEventsWithoutInternet news.
     */
    private var isObserverAdapter = true

    /**
     * Lazy, so one adapter instance lives as long as the fragment and outlives each view. setupUi
     * attaches it and registers the observer, and onDestroyView detaches it and unregisters the
     * observer. The manager asks its delegates in the order they were added, date rows first.
     */
    private val adapter: AsyncListDifferDelegationAdapter<DisplayableEconomicCalendarEvents> by lazy {
        AsyncListDifferDelegationAdapter(
            EconomicCalendarDiffUtil(),
            AdapterDelegatesManager<List<DisplayableEconomicCalendarEvents>>().apply {
                addDelegate(economicCalendarDateAdapterDelegate())
                addDelegate(
                    economicCalendarAdapterDelegate(
                        onItemClicked = ::onItemClicked
                    )
                )
            }
        )
    }

    // Moves the list back to the top when items change, unless the last update turned this off.
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        // Only insertions and removals trigger the jump, so items changed or moved in place keep
        // the current scroll position.
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (isObserverAdapter) {
                binding?.rvUpcomingEvents?.scrollToPosition(0)
            }
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            if (isObserverAdapter) {
                binding?.rvUpcomingEvents?.scrollToPosition(0)
            }
        }
    }

    /**
     * Forwards the id from the event delegate's click callback; the view model decides what
     * opening it means.
     */
    private fun onItemClicked(eventId: String) {
        viewModel.obtainAction(EconomicCalendarAction.OnItemEventClicked(eventId))
    }

    /**
     * The state fields are passed to setText(Int), so they must be string resource ids, not text.
     */
    private fun EconomicCalendarState.renderStub() {
        binding?.run {
            clNoEventsStub.isVisible = showStub
            tvNoEventsTitle.setText(noEventsTitle)
            tvNoEventsDescription.setText(noEventsDescription)
            tvResetFilter.setText(resetFilterLabel)
        }
    }

    /**
     * Expression body, so it yields null and does nothing once the binding is gone.
     */
    private fun EconomicCalendarState.renderToolbar() = binding?.toolbar?.run {
        titleText.setText(toolbarTitle)
    }

    /**
     * Passes fifteen placeholder views, three rows of five, with the recycler as the content they
     * stand in for, and also toggles the skeleton root itself from isSkeletonLoading.
     */
    private fun EconomicCalendarState.renderUpcomingEventsSkeleton() =
        binding?.let {
            it.skeleton.run {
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
                        skeletonIndicatorThree
                    ),
                    it.rvUpcomingEvents,
                    isSkeletonLoading
                )
                root.isVisible = isSkeletonLoading
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding comes first so that the state and news produced by OnScreenOpened reach this
        // fragment.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(EconomicCalendarAction.OnScreenOpened)
        setupUi()
    }

    override fun onDestroyView() {
        // Clearing the adapter before super lets the RecyclerView drop its link to the long-lived
        // adapter.
        binding?.rvUpcomingEvents?.adapter = null
        super.onDestroyView()
        // Unregistering here pairs with the registration in setupUi, so a recreated view does not
        // stack a second observer on the same adapter.
        adapter.unregisterAdapterDataObserver(adapterDataObserver)
    }

    override fun renderNews(news: EconomicCalendarNews) {
        when (news) {
            is EconomicCalendarNews.UpdateEconomicCalendarEvent -> {
                // setItems diffs against the current list and reports changes to the observer
                // rather than rebinding everything.
                updateAdapter(news.displayableEconomicCalendarEvents)
                showErrorMessage(news.errorMessage)
                // The flag is set only after setItems has been called, not before.
                isObserverAdapter = news.isUpdatePosition
            }

            is EconomicCalendarNews.UpdateEconomicCalendarEventsWithoutInternet -> {
                updateAdapter(news.displayableEconomicCalendarEvents)
                showInfoMessage(news.icon, this, news.infoMessage)
                isObserverAdapter = news.isUpdatePosition
            }

            is EconomicCalendarNews.ComeBack -> navigateBack()
            is EconomicCalendarNews.ShowError -> showErrorMessage(news.errorMessage)
            is EconomicCalendarNews.ShowInfo -> showInfoMessage(news.icon, this, news.infoMessage)
            is EconomicCalendarNews.ShowFiltersDialog -> showEconomicCalendarDialogFragment(news.filterResult)
            is EconomicCalendarNews.OpenScreen -> navigate(news.navDirections)
        }
    }

    /**
     * Each state is applied in full; the filter icon and list visibility come straight from the
     * state fields.
     */
    override fun renderState(state: EconomicCalendarState) {
        with(state) {
            renderToolbar()
            renderUpcomingEventsSkeleton()
            renderStub()
            binding?.apply {
                ivFilter.setImageResource(state.filterIconResourceId)
                rvUpcomingEvents.isVisible = isEventsShow
            }
        }
    }

    private fun setupUi() {
        binding?.run {
            rvUpcomingEvents.adapter = adapter
            rvUpcomingEvents.layoutManager = LinearLayoutManager(requireContext())

            // The property below is a getter that builds a new listener on every read; it is read
            // once here, so each view gets one listener with its own scroll counter.
            rvUpcomingEvents.addOnScrollListener(
                economicCalendarAdapterScrollListener
            )
            adapter.registerAdapterDataObserver(adapterDataObserver)

            toolbar.toolbarMain.apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                setNavigationOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) =
                        viewModel.obtainAction(EconomicCalendarAction.OnBackPressed)
                })
            }

            // Only the colour and the refresh callback are set here; the refresh spinner itself is
            // turned off again in hideSwipeRefreshLoader.
            swipeRefresh.apply {
                setColorSchemeResources(R.color.blue_400)
                setOnRefreshListener { handleSwipeRefresh() }
            }
            ivFilter.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) =
                    viewModel.obtainAction(EconomicCalendarAction.OnFiltersIconClicked)
            })

            tvResetFilter.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) =
                    viewModel.obtainAction(EconomicCalendarAction.OnStubResetFiltersClicked)
            })
        }
    }

    /**
     * The spinner is hidden right after the action is sent, so progress is not shown through the
     * swipe indicator but through the skeleton state.
     */
    private fun handleSwipeRefresh() {
        viewModel.obtainAction(EconomicCalendarAction.OnSwipeRefreshUsed)
        hideSwipeRefreshLoader()
    }

    private fun hideSwipeRefreshLoader() {
        binding?.swipeRefresh?.isRefreshing = false
    }

    private fun showEconomicCalendarDialogFragment(
        filterResult: EconomicCalendarFilterResult
    ) {
        // The dialog reports back through function references to this fragment, which turn a reset
        // or a new selection into view model actions.
        EconomicCalendarFilterDialogFragment.newInstance(
            getFiltersResult = filterResult,
            resetAllFilter = ::resetAllFilter,
            selectedFilters = ::selectedFilters
        ).showDialogFragment(this)
    }

    private fun resetAllFilter() {
        viewModel.obtainAction(EconomicCalendarAction.OnDialogResetAllFiltersClicked)
    }

    private fun selectedFilters(filtersResult: EconomicCalendarFilterResult) {
        viewModel.obtainAction(EconomicCalendarAction.OnNewFiltersSelected(filtersResult))
    }

    private fun updateAdapter(list: List<DisplayableEconomicCalendarEvents>) = adapter.setItems(list)

    /**
     * A getter rather than a stored value, so each access returns a separate object.
     */
    private val economicCalendarAdapterScrollListener: RecyclerView.OnScrollListener
        get() = object : RecyclerView.OnScrollListener() {
            private var previewsScrollY = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val currentScrollY = recyclerView.computeVerticalScrollOffset()
                // Example: with previewsScrollY at 0, an offset of 20 gives newDy 20, which is not
                // above 30, so nothing changes; an offset of 45 gives 45, so previewsScrollY
                // becomes 45.
                val newDy = currentScrollY - previewsScrollY
                val absScrollOffset = 30
                if (abs(newDy) > absScrollOffset) {
                    previewsScrollY = currentScrollY
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // canScrollVertically(1) is false at the bottom, and requiring SCROLL_STATE_IDLE
                // sends OnScrolledToEnd once each time scrolling stops there rather than on every
                // scroll frame.
                if (!recyclerView.canScrollVertically(1) &&
                    newState == RecyclerView.SCROLL_STATE_IDLE
                ) {
                    viewModel.obtainAction(EconomicCalendarAction.OnScrolledToEnd)
                }
            }
        }
}
