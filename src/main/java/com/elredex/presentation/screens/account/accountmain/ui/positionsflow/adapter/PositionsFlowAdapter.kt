/*
 * Keeps three fixed pages of position lists (open, pending and closed) for a ViewPager2, and
 * caches the latest list and stub model for each page so that a page can be drawn again without
 * new data. The host pushes data through updateItemsAndStub, which records which type is current,
 * stores the page-end flags and forwards the data to the matching page fragment. When a page is
 * scrolled to its end, the adapter appends a loader item to that page's cached list before asking
 * the host for more. The current type, set by updateItemsAndStub or renderCachedItemsAndStub,
 * decides which page the scroll, skeleton and closing-state calls affect, so it must be set before
 * those callbacks matter.
 */
package com.elredex.presentation.screens.account.accountmain.ui.positionsflow.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountDealsStubButtonType
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsItemUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsListUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsLoaderObject
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsStubUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import com.elredex.presentation.screens.account.accountmain.ui.model.positionHasTransactionNow
import com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.ClosedPositionsFlowSlideFragment
import com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.OpenPositionsFlowSlideFragment
import com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.PendingPositionsFlowSlideFragment
import com.elredex.presentation.screens.account.accountmain.ui.positionsflow.slides.PositionsFlowSlideFragment

/**
 * The click and stub callbacks go straight to every page fragment, while the scroll-end and
 * skeleton callbacks are held here and reached through this adapter's own private functions, so
 * they can be filtered by the current type.
 */
class PositionsFlowAdapter(
    fragment: Fragment,
    onPositionClicked: (positionId: Long, positionColor: Int?) -> Unit,
    onClosePositionClicked: (positionId: Long) -> Unit,
    private val onScrolledPositionsToEnd: () -> Unit,
    onPositionsStubButtonClicked: (AccountDealsStubButtonType) -> Unit,
    private val hidePositionsSkeleton: () -> Unit
) : FragmentStateAdapter(fragment) {

    /**
     * These three flags come from the last model passed to updateItemsAndStub, whatever its type;
     * while one is true, reaching the end of that page adds no loader item.
     */
    private var isAllPagesOpenPositionVisible = false
    private var isAllPagesPendingPositionVisible = false
    private var isAllPagesClosedPositionLoaded = false
    /**
     * Each page has a cached list and stub, starting from default instances;
     * renderCachedItemsAndStub treats a pair still equal to the defaults as nothing cached.
     */
    private var currentAccountOpenPositionsList: PositionsListUiModel = PositionsListUiModel()
    private var currentAccountOpenPositionsStub: PositionsStubUiModel = PositionsStubUiModel()
    private var currentAccountPendingPositionsList: PositionsListUiModel = PositionsListUiModel()
    private var currentAccountPendingPositionsStub: PositionsStubUiModel = PositionsStubUiModel()
    private var currentAccountClosedPositionsList: PositionsListUiModel = PositionsListUiModel()
    private var currentAccountClosedPositionsStub: PositionsStubUiModel = PositionsStubUiModel()
    /**
     * Selects which page's cache and fragment the scroll, skeleton and closing-state handlers act
     * on; it starts on open positions.
     */
    private var currentTypeOfPositionsList: PositionsType = PositionsType.OPEN_POSITIONS

    /**
     * Each page fragment is built once, on first use, and the same instance is returned on every
     * createFragment call, so the adapter can keep calling into it directly.
     */
    private val openPositionFragment: PositionsFlowSlideFragment by lazy {
        OpenPositionsFlowSlideFragment.newInstance(
            onPositionClicked = onPositionClicked,
            onClosePositionClicked = onClosePositionClicked,
            onScrolledPositionsToEnd = ::onScrolledListToEnd,
            onPositionsStubButtonClicked = onPositionsStubButtonClicked,
            hidePositionsSkeleton = ::needHidePositionsSkeleton
        )
    }
    private val pendingPositionFragment: PositionsFlowSlideFragment by lazy {
        PendingPositionsFlowSlideFragment.newInstance(
            onPositionClicked = onPositionClicked,
            onClosePositionClicked = onClosePositionClicked,
            onScrolledPositionsToEnd = ::onScrolledListToEnd,
            onPositionsStubButtonClicked = onPositionsStubButtonClicked,
            hidePositionsSkeleton = ::needHidePositionsSkeleton
        )
    }
    private val closedPositionFragment: PositionsFlowSlideFragment by lazy {
        ClosedPositionsFlowSlideFragment.newInstance(
            onPositionClicked = onPositionClicked,
            onClosePositionClicked = onClosePositionClicked,
            onScrolledPositionsToEnd = ::onScrolledListToEnd,
            onPositionsStubButtonClicked = onPositionsStubButtonClicked,
            hidePositionsSkeleton = ::needHidePositionsSkeleton
        )
    }

    override fun getItemCount(): Int = SLIDES_COUNT

    /**
     * Page indices come from the companion constants; any other index falls back to the
     * open-positions fragment.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        OPEN_POSITION -> openPositionFragment
        PENDING_POSITION -> pendingPositionFragment
        CLOSED_POSITION -> closedPositionFragment
        else -> openPositionFragment
    }

    /**
     * Every page reports when its skeleton can go away, but only the report whose type matches the
     * current type reaches the host, so a background page cannot hide the skeleton of the visible
     * one.
     */
    private fun needHidePositionsSkeleton(type: PositionsType) {
        if (currentTypeOfPositionsList == type) {
            hidePositionsSkeleton.invoke()
        }
    }

    /**
     * Shows paging progress for the current page, then always asks the host for the next page,
     * even when no loader was added.
     */
    private fun onScrolledListToEnd() {
        when (currentTypeOfPositionsList) {
            PositionsType.OPEN_POSITIONS -> {
                if (isAllPagesOpenPositionVisible.not()) {
                    // A loader is appended only once per load and never to an empty list; the
                    // loader already in the list is what blocks repeated appends while a load is
                    // pending.
                    if (currentAccountOpenPositionsList.listOfCurrentPositions.contains(
                            PositionsLoaderObject).not() &&
                        currentAccountOpenPositionsList.listOfCurrentPositions.isNotEmpty()
                    ) {
                        // This changes the cached list in place, so the loader stays in the cache
                        // until a new model replaces it. For example, 20 positions become 21
                        // entries, with the loader last.
                        currentAccountOpenPositionsList.listOfCurrentPositions.add(
                            PositionsLoaderObject
                        )
                        // The fragment receives a copy marked isLoading = true, while the stored
                        // model keeps its own isLoading value.
                        openPositionFragment.updateItemsPositionsAndStub(
                            currentTypeOfPositionsList, currentAccountOpenPositionsList.copy(
                                isLoading = true
                            ), currentAccountOpenPositionsStub
                        )
                    }
                }
            }
            PositionsType.PENDING_ORDERS -> {
                if (isAllPagesPendingPositionVisible.not()) {
                    if (currentAccountPendingPositionsList.listOfCurrentPositions.contains(
                            PositionsLoaderObject).not() &&
                        currentAccountPendingPositionsList.listOfCurrentPositions.isNotEmpty()
                    ) {
                        currentAccountPendingPositionsList.listOfCurrentPositions.add(
                            PositionsLoaderObject
                        )
                        pendingPositionFragment.updateItemsPositionsAndStub(
                            currentTypeOfPositionsList, currentAccountPendingPositionsList.copy(
                                isLoading = true
                            ), currentAccountPendingPositionsStub
                        )
                    }
                }
            }
            PositionsType.CLOSED_POSITIONS -> {
                if (isAllPagesClosedPositionLoaded.not()) {
                    if (currentAccountClosedPositionsList.listOfCurrentPositions.contains(
                            PositionsLoaderObject).not() &&
                        currentAccountClosedPositionsList.listOfCurrentPositions.isNotEmpty()
                    ) {
                        currentAccountClosedPositionsList.listOfCurrentPositions.add(
                            PositionsLoaderObject
                        )
                        closedPositionFragment.updateItemsPositionsAndStub(
                            currentTypeOfPositionsList, currentAccountClosedPositionsList.copy(
                                isLoading = true
                            ), currentAccountClosedPositionsStub
                        )
                    }
                }
            }
        }
        onScrolledPositionsToEnd.invoke()
    }

    /**
     * Only the open-positions page is told about the stub button state.
     */
    fun changeStubButtonState(enabled: Boolean) {
        openPositionFragment.changeStubButtonState(enabled)
    }

    /**
     * Resets every page: each fragment drops its data, the page-end flags go back to false and the
     * caches return to defaults, so a later renderCachedItemsAndStub draws nothing until new data
     * arrives. The current type is left as it was.
     */
    fun clearPositionsLists() {
        openPositionFragment.clearPositionsData()
        isAllPagesOpenPositionVisible = false
        currentAccountOpenPositionsList = PositionsListUiModel()
        currentAccountOpenPositionsStub = PositionsStubUiModel()
        pendingPositionFragment.clearPositionsData()
        isAllPagesPendingPositionVisible = false
        currentAccountPendingPositionsList = PositionsListUiModel()
        currentAccountPendingPositionsStub = PositionsStubUiModel()
        closedPositionFragment.clearPositionsData()
        isAllPagesClosedPositionLoaded = false
        currentAccountClosedPositionsList = PositionsListUiModel()
        currentAccountClosedPositionsStub = PositionsStubUiModel()
    }

    /**
     * Only the open and pending pages are searched; when closed positions are current, the call
     * does nothing.
     */
    fun handlePositionClosingState(positionId: Long, hasTransactionNow: Boolean) {
        when (currentTypeOfPositionsList) {
            PositionsType.OPEN_POSITIONS -> {
                // Loader entries and other non-position items never match because of the safe
                // cast. A miss gives -1 from indexOfFirst, which takeIf turns into null, so an
                // unknown id changes nothing.
                val changedItemIndex = currentAccountOpenPositionsList.listOfCurrentPositions
                    .indexOfFirst { item ->
                        (item as? PositionsItemUiModel)?.positionId == positionId
                    }
                    .takeIf { it >= 0 }
                // For example, id 42 found at index 3 updates row 3 in the fragment and sets the
                // flag on the cached item at index 3, so a later redraw from the cache shows the
                // same closing state.
                changedItemIndex?.let { index ->
                    openPositionFragment.changeClosingStateByPosition(index, hasTransactionNow)
                    (currentAccountOpenPositionsList.listOfCurrentPositions[index] as PositionsItemUiModel).positionHasTransactionNow = hasTransactionNow
                }
            }
            PositionsType.PENDING_ORDERS -> {
                val changedItemIndex = currentAccountPendingPositionsList.listOfCurrentPositions
                    .indexOfFirst { item ->
                        (item as? PositionsItemUiModel)?.positionId == positionId
                    }
                    .takeIf { it >= 0 }
                changedItemIndex?.let { index ->
                    pendingPositionFragment.changeClosingStateByPosition(index, hasTransactionNow)
                    (currentAccountPendingPositionsList.listOfCurrentPositions[index] as PositionsItemUiModel).positionHasTransactionNow = hasTransactionNow
                }
            }
            else -> {}
        }
    }

    /**
     * Switches the current type and redraws that page from its cache without touching the cache or
     * the page-end flags.
     */
    fun renderCachedItemsAndStub(currentTypeOfPositionsList: PositionsType) {
        this.currentTypeOfPositionsList = currentTypeOfPositionsList
        when (this.currentTypeOfPositionsList) {
            PositionsType.OPEN_POSITIONS -> {
                // Equality with freshly built defaults means this page has never received data
                // since creation or the last clear, so the fragment is left as it is instead of
                // being sent an empty model.
                if (currentAccountOpenPositionsList == PositionsListUiModel() &&
                    currentAccountOpenPositionsStub == PositionsStubUiModel()
                ) {
                    /** do nothing **/
                } else {
                    openPositionFragment.updateItemsPositionsAndStub(
                        currentTypeOfPositionsList,
                        currentAccountOpenPositionsList,
                        currentAccountOpenPositionsStub
                    )
                }
            }
            PositionsType.PENDING_ORDERS -> {
                if (currentAccountPendingPositionsList == PositionsListUiModel() &&
                    currentAccountPendingPositionsStub == PositionsStubUiModel()
                ) {
                    /** do nothing **/
                } else {
                    pendingPositionFragment.updateItemsPositionsAndStub(
                        currentTypeOfPositionsList,
                        currentAccountPendingPositionsList,
                        currentAccountPendingPositionsStub
                    )
                }
            }
            PositionsType.CLOSED_POSITIONS -> {
                if (currentAccountClosedPositionsList == PositionsListUiModel() &&
                    currentAccountClosedPositionsStub == PositionsStubUiModel()
                ) {
                    /** do nothing **/
                } else {
                    closedPositionFragment.updateItemsPositionsAndStub(
                        currentTypeOfPositionsList,
                        currentAccountClosedPositionsList,
                        currentAccountClosedPositionsStub
                    )
                }
            }
        }
    }

    /**
     * The type argument both picks the page and becomes the current type, so later scroll-end and
     * skeleton events are judged against it.
     */
    fun updateItemsAndStub(
        positionsListUiModel: PositionsListUiModel,
        positionsStub: PositionsStubUiModel,
        currentTypeOfPositionsList: PositionsType
    ) {
        this.currentTypeOfPositionsList = currentTypeOfPositionsList
        // All three flags are copied from the one incoming model, including those of the other two
        // pages.
        isAllPagesOpenPositionVisible = positionsListUiModel.isAllPagesOpenPositionVisible
        isAllPagesPendingPositionVisible = positionsListUiModel.isAllPagesPendingPositionVisible
        isAllPagesClosedPositionLoaded = positionsListUiModel.isAllPagesClosedPositionLoaded
        // Only the page named by the type has its cache replaced and is redrawn; the other pages
        // keep their cached models. Replacing the cached list also drops any loader item that
        // onScrolledListToEnd appended.
        when (this.currentTypeOfPositionsList) {
            PositionsType.OPEN_POSITIONS -> {
                currentAccountOpenPositionsList = positionsListUiModel
                currentAccountOpenPositionsStub = positionsStub
                openPositionFragment.updateItemsPositionsAndStub(
                    currentTypeOfPositionsList,
                    currentAccountOpenPositionsList,
                    currentAccountOpenPositionsStub
                )
            }
            PositionsType.PENDING_ORDERS -> {
                currentAccountPendingPositionsList = positionsListUiModel
                currentAccountPendingPositionsStub = positionsStub
                pendingPositionFragment.updateItemsPositionsAndStub(
                    currentTypeOfPositionsList,
                    currentAccountPendingPositionsList,
                    currentAccountPendingPositionsStub
                )
            }
            PositionsType.CLOSED_POSITIONS -> {
                currentAccountClosedPositionsList = positionsListUiModel
                currentAccountClosedPositionsStub = positionsStub
                closedPositionFragment.updateItemsPositionsAndStub(
                    currentTypeOfPositionsList,
                    currentAccountClosedPositionsList,
                    currentAccountClosedPositionsStub
                )
            }
        }
    }

    companion object {
        /**
         * The three indices 0, 1 and 2 match the three pages returned by createFragment, and
         * SLIDES_COUNT must stay equal to the number of those pages.
         */
        private const val SLIDES_COUNT = 3
        const val OPEN_POSITION = 0
        const val PENDING_POSITION = 1
        const val CLOSED_POSITION = 2
    }
}
