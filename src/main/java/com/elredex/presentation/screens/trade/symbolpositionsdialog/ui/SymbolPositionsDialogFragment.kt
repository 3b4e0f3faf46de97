/*
 * A bottom-sheet dialog that lists a symbol's market positions and pending orders in a two-page
 * pager, with a custom two-tab strip above it. The host creates it through newInstance, which
 * stores the sheet height and the callbacks that tab clicks, position clicks and pager events are
 * forwarded to, alongside actions sent to the view model. State from the view model toggles the
 * skeleton placeholder and the stub button, and news re-renders cached items. The host pushes
 * lists, tab labels and closing state through the public functions, and every one of them reaches
 * the PositionsFlowAdapter that setupUi attaches to the pager.
 */
package com.elredex.presentation.screens.trade.symbolpositionsdialog.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import extensions.setVisibleWithSkeleton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elredex.databinding.FragmentSymbolPositionsDialogBinding
import com.elredex.presentation.base.basefunctionalfragment.BaseBottomSheetDialogFragment
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsListUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsStubUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsTabParams
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import com.elredex.presentation.screens.account.accountmain.ui.positionsflow.adapter.PositionsFlowAdapter
import com.elredex.presentation.screens.trade.symbolpositionsdialog.mvi.SymbolPositionsDialogAction
import com.elredex.presentation.screens.trade.symbolpositionsdialog.mvi.SymbolPositionsDialogNews
import com.elredex.presentation.screens.trade.symbolpositionsdialog.mvi.SymbolPositionsDialogState
import extensions.setBottomSheetHeight
import com.stopwatch.ex.rev.R
import listeners.setOnSingleVibrateClickListener
import messages.FragmentMessages
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The base class is parameterised with the view model, binding, state and news types, and the
 * binding is inflated through the generated inflate reference; renderState and renderNews are the
 * overrides that receive state and news.
 */
class SymbolPositionsDialogFragment : BaseBottomSheetDialogFragment<SymbolPositionsDialogViewModel, FragmentSymbolPositionsDialogBinding, SymbolPositionsDialogState, SymbolPositionsDialogNews>(
    FragmentSymbolPositionsDialogBinding::inflate,
) {

    /**
     * Resolved through Koin's viewModel delegate, so the instance is created on first access,
     * which here is in onViewCreated.
     */
    override val viewModel: SymbolPositionsDialogViewModel by viewModel()

    /**
     * These callbacks are assigned only in newInstance; reading any lateinit field before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var onDialogDismissed: () -> Unit
    /**
     * Receives the position id and a ticket that may be null.
     */
    private lateinit var onAccountPositionClicked: (Long, Int?) -> Unit
    private lateinit var onAccountClosePositionClicked: (Long) -> Unit
    private lateinit var onScrolledPositionsToEnd: () -> Unit
    private lateinit var onMarketPositionsTabSelected: () -> Unit
    private lateinit var onPendingOrderTabSelected: () -> Unit
    /**
     * Percent of the activity height given to the sheet; newInstance always overwrites this
     * default, and 65 gives roughly two thirds of the screen.
     */
    private var heightPercentOfDialog = 65

    companion object {
        /** Creates the dialog with the given height percent and host callbacks. */
        fun newInstance(
            heightPercentOfDialog: Int,
            onAccountPositionClicked: (Long, Int?) -> Unit,
            onAccountClosePositionClicked: (Long) -> Unit,
            onScrolledPositionsToEnd: () -> Unit,
            onMarketPositionsTabSelected: () -> Unit,
            onPendingOrderTabSelected: () -> Unit,
            onDialogDismissed: () -> Unit,
        ) = SymbolPositionsDialogFragment()
            .also { fragment ->
                fragment.apply {
                    // The fields are set on the new instance before it is shown, so onViewCreated
                    // and onDismiss read these values.
                    this.heightPercentOfDialog = heightPercentOfDialog
                    this.onAccountPositionClicked = onAccountPositionClicked
                    this.onAccountClosePositionClicked = onAccountClosePositionClicked
                    this.onScrolledPositionsToEnd = onScrolledPositionsToEnd
                    this.onMarketPositionsTabSelected = onMarketPositionsTabSelected
                    this.onPendingOrderTabSelected = onPendingOrderTabSelected
                    this.onDialogDismissed = onDialogDismissed
                }
            }
    }

    // ---------------------------------------------------------------------------------------------
    // LIFECYCLE
    // ---------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, for the rounded
        // bottom-sheet theme to take effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithRoundBgTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // The fragment binds to the view model first, so it is attached to whatever the
            // opening action produces.
            bind(viewLifecycleOwner, this@SymbolPositionsDialogFragment)
            obtainAction(SymbolPositionsDialogAction.OnScreenOpened)
        }
        // setupUi attaches the adapter before any state or host call needs it; until then every
        // adapter lookup below yields null and does nothing.
        setupUi()
        renderHeightOfDialog(heightPercentOfDialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the one triggered by a position click, after the base
        // class has handled it.
        onDialogDismissed.invoke()
    }

    // ---------------------------------------------------------------------------------------------
    // BASE VIEW POINT
    // ---------------------------------------------------------------------------------------------

    override fun renderState(state: SymbolPositionsDialogState) {
        // While loading, the skeleton is shown and the stub button is disabled; when isLoading
        // becomes false, the skeleton is hidden and the button is enabled.
        renderPositionsSkeleton(state.isLoading)
        renderStubScreen(!state.isLoading)
    }

    override fun renderNews(new: SymbolPositionsDialogNews) {
        when (new) {
            is SymbolPositionsDialogNews.RenderCachedPositionsListAndStub -> {
                // as? yields null when the binding is gone or the adapter is not a
                // PositionsFlowAdapter, and the news is then dropped.
                val positionsAdapter = binding?.viewPagerOfPositions?.adapter as? PositionsFlowAdapter
                positionsAdapter?.renderCachedItemsAndStub(new.currentTypeOfPositionsList)
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // UI
    // ---------------------------------------------------------------------------------------------

    private fun onMarketPositionsSelected() {
        // Does nothing once the view is destroyed, because binding is null then.
        binding?.iTabLayout?.run {
            vSelectedTab.visibility = VISIBLE

            // Moves the indicator to the left edge over 100 ms; a ViewPropertyAnimator starts on
            // its own without an explicit start call.
            vSelectedTab
                .animate()
                .x(0f)
                .setDuration(100)

            // The selected label turns blue and the other turns grey.
            tvTabOne.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue_400))
            tvTabTwo.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_900))
        }
    }

    private fun onPendingOrderSelected() {
        binding?.iTabLayout?.run {
            vSelectedTab.visibility = VISIBLE

            // The indicator's left edge moves by one tab width, e.g. a 540 px container puts it at
            // x = 540; before layout the width is 0, and the indicator stays at the left.
            vSelectedTab
                .animate()
                .x(clTabTwoContainer.width.toFloat())
                .setDuration(100)

            tvTabTwo.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue_400))
            tvTabOne.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_900))
        }
    }

    private fun renderHeightOfDialog(heightPercent: Int) {
        // Sizes the bottom sheet to the given percent of the activity height
        setBottomSheetHeight(requireActivity(), dialog as BottomSheetDialog, heightPercent)
    }

    private fun setupUi() {
        binding?.run {
            // Each click notifies the host, then the view model, then switches the page with a
            // smooth scroll; page 0 holds market positions and page 1 holds pending orders.
            iTabLayout.clTabOneContainer.setOnSingleVibrateClickListener {
                onMarketPositionsTabSelected()
                viewModel.obtainAction(SymbolPositionsDialogAction.OnMarketPositionsTabSelected)
                viewPagerOfPositions.setCurrentItem(0, true)
            }

            // The same order as the first tab, but it targets page 1.
            iTabLayout.clTabTwoContainer.setOnSingleVibrateClickListener {
                onPendingOrderTabSelected()
                viewModel.obtainAction(SymbolPositionsDialogAction.OnPendingOrderTabSelected)
                viewPagerOfPositions.setCurrentItem(1, true)
            }

            // The position click dismisses the sheet before notifying the host, so
            // onDialogDismissed fires as well. A close click only notifies the host and leaves the
            // sheet open, and once the pager's layout is ready the skeleton is hidden whatever the
            // loading state.
            val positionsListAdapter = PositionsFlowAdapter(
                this@SymbolPositionsDialogFragment,
                onPositionClick = { positionId, positionTicket ->
                    dismiss()

                    onAccountPositionClicked(positionId, positionTicket)
                },
                onClosePositionClick = { positionId ->
                    onAccountClosePositionClicked(positionId)
                },
                onScrolledToEnd = {
                    onScrolledPositionsToEnd()
                },
                onActionButtonClicked = {},
                onLayoutReady = {
                    renderPositionsSkeleton(false)
                },
            )

            viewPagerOfPositions.adapter = positionsListAdapter
            viewPagerOfPositions.setCurrentItem(0, true)
            // Swiping is disabled, so pages change only through the tab clicks, which keeps the
            // pager and the tab indicator in step.
            viewPagerOfPositions.isUserInputEnabled = false
            // The pager's state is not saved or restored with its parent's view hierarchy.
            viewPagerOfPositions.isSaveFromParentEnabled = false
        }
    }

    private fun renderPositionsSkeleton(isLoadingState: Boolean) {
        binding?.run {
            iSkeletonPositions.run {
                // Five placeholder rows of seven views each, 35 in all, are toggled together
                // against the pager.
                listOf(
                    skeletonPositionOneIcon,
                    skeletonPositionOneSymbolName,
                    skeletonPositionOnePriceVector,
                    skeletonPositionOneTP,
                    skeletonPositionOneSL,
                    skeletonPositionOneProfit,
                    skeletonPositionOnePriceNow,

                    skeletonPositionTwoIcon,
                    skeletonPositionTwoSymbolName,
                    skeletonPositionTwoPriceVector,
                    skeletonPositionTwoTP,
                    skeletonPositionTwoSL,
                    skeletonPositionTwoProfit,
                    skeletonPositionTwoPriceNow,

                    skeletonPositionThreeIcon,
                    skeletonPositionThreeSymbolName,
                    skeletonPositionThreePriceVector,
                    skeletonPositionThreeTP,
                    skeletonPositionThreeSL,
                    skeletonPositionThreeProfit,
                    skeletonPositionThreePriceNow,

                    skeletonPositionFourIcon,
                    skeletonPositionFourSymbolName,
                    skeletonPositionFourPriceVector,
                    skeletonPositionFourTP,
                    skeletonPositionFourSL,
                    skeletonPositionFourProfit,
                    skeletonPositionFourPriceNow,

                    skeletonPositionFiveIcon,
                    skeletonPositionFiveSymbolName,
                    skeletonPositionFivePriceVector,
                    skeletonPositionFiveTP,
                    skeletonPositionFiveSL,
                    skeletonPositionFiveProfit,
                    skeletonPositionFivePriceNow,
                ).run {
                    // Shows or hides the skeleton placeholders over the positions pager
                    setVisibleWithSkeleton(this, viewPagerOfPositions, isLoadingState)
                }

                // The skeleton container itself is shown only while loading, so the placeholders
                // vanish with it.
                root.visibility = if (isLoadingState) VISIBLE else GONE
            }
        }
    }

    private fun renderStubScreen(isEnableState: Boolean) {
        val adapter = binding?.viewPagerOfPositions?.adapter as? PositionsFlowAdapter
        // The adapter enables the stub's button when the state is not loading.
        adapter?.changeStubButtonState(isEnableState)
    }

    // ---------------------------------------------------------------------------------------------
    // HOST FUNCTIONS
    // ---------------------------------------------------------------------------------------------

    fun handlePositionClosingState(positionId: Long, holdCloseButton: Boolean) {
        // Called by the host while a close request is in flight; holdCloseButton is passed through
        // to the adapter for the row matching positionId.
        val adapter = binding?.viewPagerOfPositions?.adapter as? PositionsFlowAdapter
        adapter?.handlePositionClosingState(positionId, holdCloseButton)
    }

    fun showErrorMessage(errorMessage: String) {
        // Shows the message through the shared FragmentMessages helper, anchored to this dialog.
        FragmentMessages.displayErrorMessage(this, errorMessage)
    }

    fun showInfoMessage(messageRes: Int, infoMessage: String) {
        // Takes both a resource id and a text, which the helper uses together.
        FragmentMessages.displayInfoMessage(messageRes, this, infoMessage)
    }

    /**
     * Returns null when no adapter is attached, so the caller can tell whether the render reached
     * the adapter.
     */
    fun renderCachedItemsAndStub(currentTypeOfPositionsList: PositionsType): Unit? {
        val adapter = binding?.viewPagerOfPositions?.adapter as? PositionsFlowAdapter
        return adapter?.renderCachedItemsAndStub(currentTypeOfPositionsList)
    }

    fun updatePositionsListAndStub(
        positionsListUiModel: PositionsListUiModel,
        positionsStub: PositionsStubUiModel,
        currentTypeOfPositionsList: PositionsType,
    ): Unit? {
        // The list, the stub and the current list type go to the adapter in one call; null is
        // returned if the pager has no adapter yet.
        val adapter = binding?.viewPagerOfPositions?.adapter as? PositionsFlowAdapter
        return adapter?.updateItemsAndStub(
            positionsListUiModel = positionsListUiModel,
            positionsStubUiModel = positionsStub,
            currentTypeOfPositionsList = currentTypeOfPositionsList,
        )
    }

    fun updatePositionsTabs(
        marketTabParams: PositionsTabParams,
        marketPositionsTabSelected: Boolean,
        pendingTabParams: PositionsTabParams,
        pendingOrdersTabSelected: Boolean,
    ) {
        // The public entry point for the host; renderTabs does the work.
        renderTabs(
            marketPositionsTabParams = marketTabParams,
            isMarketPositionsTabSelected = marketPositionsTabSelected,
            pendingOrdersTabParams = pendingTabParams,
            isPendingOrderTabSelected = pendingOrdersTabSelected,
        )
    }

    private fun renderTabs(
        marketPositionsTabParams: PositionsTabParams,
        isMarketPositionsTabSelected: Boolean,
        pendingOrdersTabParams: PositionsTabParams,
        isPendingOrderTabSelected: Boolean,
    ) {
        // Labels and counters are refreshed for both tabs before the selection is applied; nothing
        // is drawn if the binding is gone.
        binding?.iTabLayout?.let {
            with(it.tvTabOne) {
                text = marketPositionsTabParams.tabLabel
            }

            with(it.tvTabOneCounter) {
                // A hidden counter uses GONE, so it takes no space beside the label.
                visibility = if (marketPositionsTabParams.isTabCounterVisible) {
                    VISIBLE
                } else {
                    GONE
                }

                text = marketPositionsTabParams.tabCounterValue

                // The colours are resource ids resolved as colour state lists for the text and the
                // background tint.
                setTextColor(
                    ContextCompat.getColorStateList(
                        context, marketPositionsTabParams.tabCounterValueColorId
                    )
                )

                backgroundTintList = ContextCompat.getColorStateList(
                    context, marketPositionsTabParams.tabCounterColorId
                )
            }

            with(it.tvTabTwo) {
                text = pendingOrdersTabParams.tabLabel
            }

            with(it.tvTabTwoCounter) {
                // The pending tab's counter follows the same rules as the market tab's counter.
                visibility = if (pendingOrdersTabParams.isTabCounterVisible) {
                    VISIBLE
                } else {
                    GONE
                }

                text = pendingOrdersTabParams.tabCounterValue

                setTextColor(
                    ContextCompat.getColorStateList(
                        context, pendingOrdersTabParams.tabCounterValueColorId
                    )
                )

                backgroundTintList = ContextCompat.getColorStateList(
                    context, pendingOrdersTabParams.tabCounterColorId
                )
            }
        }

        when {
            // The first true flag wins, so if both are true the market tab is selected; if neither
            // is true, the indicator and label colours stay as they were.
            isMarketPositionsTabSelected -> {
                onMarketPositionsSelected()
            }

            isPendingOrderTabSelected -> {
                onPendingOrderSelected()
            }
        }
    }

}
