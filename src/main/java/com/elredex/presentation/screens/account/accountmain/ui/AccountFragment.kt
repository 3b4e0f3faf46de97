/*
 * Drives the trading account screen: header labels and balance, a row of action buttons, a promo
 * banner, and a three-page pager of open, pending and closed positions. State from
 * AccountViewModel is redrawn in full by renderState, while one-off events arrive through
 * renderNews and open dialogs, toasts or adapter updates. Taps travel back either as AccountAction
 * values to the view model or to callbacks the host hands to newInstance. The PositionsFlowAdapter
 * attached in setupUi is the shared piece of view state, reached through safe casts on the pager's
 * adapter. onViewCreated binds the view model, sends OnScreenOpened, then builds the UI.
 */
package com.elredex.presentation.screens.account.accountmain.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.elredex.domain.model.account.PromotionBannerModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountBannerModel
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.appbar.AppBarLayout
import com.elredex.presentation.base.BaseFragment
import com.elredex.presentation.screens.account.accountmain.mvi.AccountAction
import com.elredex.presentation.screens.account.accountmain.mvi.AccountNews
import com.elredex.presentation.screens.account.accountmain.mvi.AccountState
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsTabParams
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsTabsUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountUiModel
import com.elredex.presentation.screens.account.accountmain.ui.positionsflow.adapter.PositionsFlowAdapter
import com.elredex.presentation.screens.account.closedpositiondialog.ui.ClosedPositionDialogFragment
import com.elredex.presentation.screens.account.closedpositiondialog.ui.model.ClosedPositionDialogDataModel
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.CloseOpenPositionDialogFragment
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.model.CloseOpenPositionDialogDataModel
import com.elredex.presentation.screens.account.deletependingorderdialog.ui.DeletePendingOrderDialogFragment
import com.elredex.presentation.screens.account.deletependingorderdialog.ui.model.DeletePendingOrderDialogDataModel
import com.elredex.presentation.screens.account.nonmarkettimedialog.ui.NonMarketTimeDialogFragment
import com.elredex.presentation.screens.account.openpositiondialog.ui.OpenPositionDialogFragment
import com.elredex.presentation.screens.account.openpositiondialog.ui.model.OpenPositionDialogDataModel
import com.elredex.presentation.screens.account.pendingorderdialog.ui.PendingOrderDialogFragment
import com.elredex.presentation.screens.account.pendingorderdialog.ui.model.PendingOrderDialogDataModel
import com.onesignal.isDarkModeEnabled
import com.stopwatch.ex.rev.R
import app.binding.HomeFragmentBinding
import extensions.dismissFragmentByTag
import extensions.navigateTo
import extensions.setVisibleWithSkeleton
import extensions.showDialog
import extensions.showErrorToast
import extensions.showInfoToast
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The generic arguments tie the base fragment to this view model, the HomeFragmentBinding
 * inflater, and the state and news types that renderState and renderNews receive.
 */
class AccountFragment :
    BaseFragment<AccountViewModel, HomeFragmentBinding, AccountState, AccountNews>(
        HomeFragmentBinding::inflate
    ){

    /**
     * Resolved lazily through Koin on first read.
     */
    override val viewModel: AccountViewModel by viewModel()

    /**
     * Host callbacks, each null until newInstance sets it. Every call site uses a safe call, so an
     * unset callback turns its tap into a no-op.
     */
    private var onAccountSettingsButtonClicked: (() -> Unit)? = null
    private var onTransferButtonClicked: (() -> Unit)? = null
    private var onDepositButtonClicked: (() -> Unit)? = null
    private var onWithdrawalButtonClicked: (() -> Unit)? = null
    private var onTradeButtonClicked: (() -> Unit)? = null
    private var onChangeBalanceButtonClicked: (() -> Unit)? = null

    private var onShowAccountsClicked: (() -> Unit)? = null
    private var onShowAccountInfoClicked: (() -> Unit)? = null
    /**
     * Receives a block rather than running code itself, so the error toast in renderNews appears
     * only if the host invokes the block it is handed.
     */
    private var onAccountInvokeRequested: ((() -> Unit) -> Unit)? = null
    private var onMoreButtonClicked: (() -> Unit)? = null
    /**
     * Run on OpenTradeScreen news from the view model, not on a tap in this fragment.
     */
    private var needOpenTradeScreen: (() -> Unit)? = null

    val fragmentTag: String = "ACCOUNT_SCREEN_TAG"

    /**
     * Close requests from this dialog carry the "In position info" source. The position-detail icon is
     * always shown.
     */
    private fun showOpenPositionDialogFragment(data: OpenPositionDialogDataModel) {
        // Non-market-time and dismiss events reach the view model as plain actions, and the detail
        // callback forwards whatever value the dialog passes.
        showDialog(
            OpenPositionDialogFragment.newInstance(
                openPositionDialogData = data,
                closeOpenPositionClicked = { positionId ->
                    viewModel.obtainAction(AccountAction.OnAccountClosePositionClicked(positionId, "In position info"))
                },
                onNonMarketTime = {
                    viewModel.obtainAction(AccountAction.OnPositionNonMarketTime)
                },
                onDialogDismissed = {
                    viewModel.obtainAction(AccountAction.OnDialogDismissed)
                },
                needShowPositionDetailIcon = true,
                onPositionDetailClicked = {
                    viewModel.obtainAction(AccountAction.OnPositionDetailClicked(it))
                }
            ),
            this
        )
    }

    /**
     * Title and button text come straight from ShowNonMarketTimeDialog news. The dialog gets no
     * callbacks, so closing it sends nothing to the view model.
     */
    private fun showNonMarketTimeDialogFragment(title: String, button: String){
        showDialog(
            NonMarketTimeDialogFragment.newInstance(
                title = title,
                button = button
            ),
            this
        )
    }

    /**
     * Deleting from this dialog sends the same OnAccountClosePositionClicked action as closing an
     * open position, with the same "In position info" label. The detail icon is always shown here
     * as well.
     */
    private fun showPendingOrderDialogFragment(data: PendingOrderDialogDataModel) {
        showDialog(
            PendingOrderDialogFragment.newInstance(
                pendingOrderDialogData = data,
                deletePendingOrderClicked = { positionId ->
                    viewModel.obtainAction(AccountAction.OnAccountClosePositionClicked(positionId, "In position info"))
                },
                onNonMarketTime = {
                    viewModel.obtainAction(AccountAction.OnPositionNonMarketTime)
                },
                onDialogDismissed = {
                    viewModel.obtainAction(AccountAction.OnDialogDismissed)
                },
                needShowPositionDetailIcon = true,
                onPositionDetailClicked = {
                    viewModel.obtainAction(AccountAction.OnPositionDetailClicked(it))
                }
            ),
            this
        )
    }

    /**
     * Only the detail callback is wired, so dismissing this dialog sends no OnDialogDismissed
     * action, unlike the open and pending dialogs.
     */
    private fun showClosedPositionDialogFragment(data: ClosedPositionDialogDataModel) {
        showDialog(
            ClosedPositionDialogFragment.newInstance(
                closedPositionDialogData = data,
                needShowPositionDetailIcon = true,
                onPositionDetailClicked = {
                    viewModel.obtainAction(AccountAction.OnPositionDetailClicked(it))
                }
            ),
            this
        )
    }

    /**
     * Shown on ShowCloseOpenPositionDialog news as the confirmation step after a close request.
     */
    private fun showCloseOpenPositionDialogFragment(data: CloseOpenPositionDialogDataModel) {
        showDialog(
            CloseOpenPositionDialogFragment.newInstance(
                closeOpenPositionDialogData = data,
                onConfirmedClosedOpenPosition = { positionId ->
                    dismissFragmentByTag("OpenPositionDialogFragment")

                    (binding?.viewPagerOfPositions?.adapter as? PositionsFlowAdapter)?.handlePositionClosingState(positionId, true)
                    viewModel.obtainAction(AccountAction.OnConfirmCloseOpenPositionClicked(positionId))
                }
            ),
            this
        )
    }

    /**
     * Confirmation step for deleting a pending order; it mirrors
     * showCloseOpenPositionDialogFragment.
     */
    private fun showDeletePendingOrderDialogFragment(data: DeletePendingOrderDialogDataModel) {
        showDialog(
            DeletePendingOrderDialogFragment.newInstance(
                deletePendingOrderDialogData = data,
                deletePendingOrder = { positionId ->
                    dismissFragmentByTag("PendingOrderDialogFragment")

                    (binding?.viewPagerOfPositions?.adapter as? PositionsFlowAdapter)?.handlePositionClosingState(positionId, true)
                    viewModel.obtainAction(AccountAction.OnConfirmDeletePendingOrderClicked(positionId))
                }
            ),
            this
        )
    }

    /**
     * Called on info, error and HideSwipeRefreshLoader news, so the refresh spinner stops on
     * either result news as well as the explicit one.
     */
    private fun hideSwipeRefreshLoader() {
        binding?.secondRefreshLayout?.isRefreshing = false
    }

    /**
     * Wires every click, scroll and refresh listener and creates the positions adapter. It must
     * run after the binding exists; before it runs, the pager has no PositionsFlowAdapter and the
     * adapter calls elsewhere are skipped by their safe casts.
     */
    private fun setupUi() = with(binding) {
        binding?.run {

            // The account number row and the info icon go to host callbacks, while the card tap
            // below goes to the view model.
            llAccountNumberAndIcon.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    onShowAccountsClicked?.invoke()
                }
            })

            ivAccountInfo.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    onShowAccountInfoClicked?.invoke()
                }
            })

            vAccountCard.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(AccountAction.OnAccountCardClicked)
                }
            })

            // The six action buttons forward to host callbacks. handleClickListeners disables
            // these same six containers while loading.
            binding?.flTrade?.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    onTradeButtonClicked?.invoke()
                }
            })

            binding?.flTransfer?.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    onTransferButtonClicked?.invoke()
                }
            })

            binding?.flDeposit?.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    onDepositButtonClicked?.invoke()
                }
            })

            binding?.flWithdraw?.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    onWithdrawalButtonClicked?.invoke()
                }
            })

            binding?.flChangeBalance?.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    onChangeBalanceButtonClicked?.invoke()
                }
            })

            binding?.flAccountSettings?.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    onAccountSettingsButtonClicked?.invoke()
                }
            })

            flMore.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    onMoreButtonClicked?.invoke()
                }
            })

            // Each tab tap reports to the view model first, then moves the pager: page 0 is open,
            // 1 is pending and 2 is closed positions.
            flPositionsOpenContainer.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(AccountAction.OnOpenTabClicked)
                    viewPagerOfPositions.setCurrentItem(0, true)
                }
            })

            flPositionsPendingContainer.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(AccountAction.OnPendingTabClicked)
                    viewPagerOfPositions.setCurrentItem(1, true)
                }
            })

            flPositionsClosedContainer.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(AccountAction.OnClosedTabClicked)
                    viewPagerOfPositions.setCurrentItem(2, true)
                }
            })

            appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                // Pull-to-refresh only works while the app bar is fully expanded
                secondRefreshLayout.isEnabled = verticalOffset == 0

                // verticalOffset runs from 0 when the bar is expanded down to -totalScrollRange
                // when it is collapsed. With a range of 300 and an offset of -150, alpha is (-150
                // + 300) / 300 = 0.5, so the lower info fades from 1 to 0 as the bar collapses.
                val maxOffset = appBar.totalScrollRange
                val alpha = (verticalOffset + maxOffset) / maxOffset.toFloat()

                llInfoBottom.alpha = alpha
            })

            // A refresh only sends OnSwipeRefreshUsed. The spinner stays on until
            // hideSwipeRefreshLoader runs on later news.
            secondRefreshLayout.run {
                setColorSchemeResources(
                    R.color.blue_400
                )

                setOnRefreshListener {
                    viewModel.obtainAction(AccountAction.OnSwipeRefreshUsed)
                }
            }

            // Position taps and swipe closes go through this fragment's private handlers. The
            // adapter also hides the positions skeleton itself through hidePositionsSkeleton.
            val positionsAdapter = PositionsFlowAdapter(
                this@AccountFragment,
                onPositionClicked = ::onAccountPositionClicked,
                onClosePositionClicked = ::onAccountClosePositionClicked,
                onScrolledPositionsToEnd = {
                    viewModel.obtainAction(AccountAction.OnScrolledPositionsToEnd)
                },
                onPositionsStubButtonClicked = { stubButtonType ->
                    viewModel.obtainAction(AccountAction.OnPositionsStubButtonClicked(stubButtonType))
                },
                hidePositionsSkeleton = {
                    renderPositionsSkeleton(false)
                }
            )

            // User swiping is off, so pages change only through the tab taps and this initial move
            // to page 0. Turning off save-from-parent keeps the pager's hierarchy out of the
            // parent's state save and restore.
            viewPagerOfPositions.run {
                adapter = positionsAdapter
                setCurrentItem(0, true)
                isUserInputEnabled = false
                setSaveFromParentEnabled(false)
            }
        }
    }

    /**
     * renderState calls this with the inverse of isLoading. Before setupUi attaches the adapter,
     * the call does nothing.
     */
    private fun renderStubScreen(needShowStub: Boolean) {
        val adapter = binding?.viewPagerOfPositions?.adapter as? PositionsFlowAdapter
        adapter?.changeStubButtonState(needShowStub)
    }

    /**
     * Four header fields always get the skeleton toggle. The platform label and info icon get it
     * only when shown, so hidden ones keep the visibility set by renderAccountParams, which
     * renderState runs first.
     */
    private fun renderAccountSkeleton(isLoading: Boolean, showPlatform: Boolean, showInfo: Boolean) = with(binding) {
        binding?.run {
            setVisibleWithSkeleton(skeletonAccountNumber, llAccountNumberRoot, isLoading)

            setVisibleWithSkeleton(skeletonAccountServerType, tvAccountServerType, isLoading)

            setVisibleWithSkeleton(skeletonAccountType, tvAccountType, isLoading)

            setVisibleWithSkeleton(skeletonBalance, tvAccountBalance, isLoading)

            if (showPlatform) {
                setVisibleWithSkeleton(skeletonAccountPlatform, tvAccountPlatform, isLoading)
            }

            if (showInfo) {
                setVisibleWithSkeleton(skeletonAccountInfo, ivAccountInfo, isLoading)
            }
        }
    }

    /**
     * Called from news and from the adapter's hidePositionsSkeleton with false.
     */
    private fun renderPositionsSkeleton(isLoading: Boolean) = with(binding) {
        binding?.run {
            toolbarBinding.run {
                // Five placeholder rows of seven shimmer views each, 35 in all, toggled against
                // the real pager.
                val listOfShimmers = listOf(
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
                    skeletonPositionFivePriceNow
                )

                setVisibleWithSkeleton(listOfShimmers, viewPagerOfPositions, isLoading)

                // The skeleton container itself is visible only while positions load.
                root.isVisible = isLoading
            }
        }
    }

    /**
     * Plain text copy from the UI model into the header and the button labels; visibility is
     * handled elsewhere.
     */
    private fun renderLabels(accountUiModel: AccountUiModel) = with(binding) {
        binding?.run {
            tvAccountNumber.text = accountUiModel.accountNumber
            tvAccountServerType.text = accountUiModel.accountServerType
            tvAccountPlatform.text = accountUiModel.accountPlatform
            tvAccountType.text = accountUiModel.accountType
            tvAccountBalance.text = accountUiModel.accountBalance
            tvBtnTrade.text = accountUiModel.tradeText
            tvBtnTransfer.text = accountUiModel.transferText
            tvBtnDeposit.text = accountUiModel.depositText
            tvBtnChangeBalance.text = accountUiModel.changeBalanceText
            tvBtnWithdrawal.text = accountUiModel.withdrawText
            tvBtnAccSettings.text = accountUiModel.accountSettingsText
            tvBtnMore.text = accountUiModel.moreText
        }
    }

    /**
     * The color parameters are resource ids, resolved against the server type label's context. The
     * background uses a tint list, so the label's background drawable keeps its shape and takes
     * the color.
     */
    private fun renderAccountParams(showPlatform: Boolean,
                                    showInfo: Boolean,
                                    @ColorRes serverTypeBackgroundColor: Int,
                                    @ColorRes serverTypeTextColor: Int) = with(binding) {
        binding?.run {
            tvAccountPlatform.isVisible = showPlatform
            ivAccountInfo.isVisible = showInfo
            tvAccountServerType.backgroundTintList =
                ContextCompat.getColorStateList(tvAccountServerType.context, serverTypeBackgroundColor)
            tvAccountServerType.setTextColor(ContextCompat.getColor(tvAccountServerType.context, serverTypeTextColor))
        }
    }

    /**
     * The tabs menu and all three tabs are redrawn together from one PositionsTabsUiModel on each
     * tabs news.
     */
    private fun renderPositionsTabs(positionsTabsUiModel: PositionsTabsUiModel) {
        renderPositionsTabsMenu(needShowTabsMenu = positionsTabsUiModel.needShowTabsMenu)
        renderPositionsOpenTab(tabParams = positionsTabsUiModel.openTabParams)
        renderPositionsPendingTab(tabParams = positionsTabsUiModel.pendingTabParams)
        renderPositionsClosedTab(tabParams = positionsTabsUiModel.closedTabParams)
    }

    private fun renderPositionsTabsMenu(needShowTabsMenu: Boolean) {
        binding?.svPositionsTypeContainer?.isVisible = needShowTabsMenu
    }

    /**
     * An empty label hides the whole tab container, but the tab's page index in the pager stays
     * the same. Label, background and counter colors are all resource ids passed to
     * getColorStateList.
     */
    private fun renderPositionsOpenTab(tabParams: PositionsTabParams) {
        binding?.flPositionsOpenContainer?.isVisible = tabParams.tabLabel.isNotEmpty()
        binding?.run {
            tvPositionsTabOpenLabel.text = tabParams.tabLabel
            tvPositionsTabOpenLabel.setTextColor(
                ContextCompat.getColorStateList(tvPositionsTabOpenLabel.context, tabParams.tabLabelColorId)
            )
            flPositionsOpenContainer.backgroundTintList =
                ContextCompat.getColorStateList(flPositionsOpenContainer.context, tabParams.tabBackgroundColorId)
            tvPositionsOpenCounter.isVisible = tabParams.isTabCounterVisible
            tvPositionsOpenCounter.text = tabParams.tabCounterValue
            tvPositionsOpenCounter.setTextColor(
                ContextCompat.getColorStateList(tvPositionsOpenCounter.context, tabParams.tabCounterValueColorId)
            )
            tvPositionsOpenCounter.backgroundTintList =
                ContextCompat.getColorStateList(tvPositionsOpenCounter.context, tabParams.tabCounterColorId)
        }
    }

    /**
     * Same rules as the open tab, applied to the pending tab's views.
     */
    private fun renderPositionsPendingTab(tabParams: PositionsTabParams) {
        binding?.flPositionsPendingContainer?.isVisible = tabParams.tabLabel.isNotEmpty()
        binding?.run {
            tvPositionsTabPendingLabel.text = tabParams.tabLabel
            tvPositionsTabPendingLabel.setTextColor(
                ContextCompat.getColorStateList(tvPositionsTabPendingLabel.context, tabParams.tabLabelColorId)
            )
            flPositionsPendingContainer.backgroundTintList =
                ContextCompat.getColorStateList(flPositionsPendingContainer.context, tabParams.tabBackgroundColorId)
            tvPositionsPendingCounter.isVisible = tabParams.isTabCounterVisible
            tvPositionsPendingCounter.text = tabParams.tabCounterValue
            tvPositionsPendingCounter.setTextColor(
                ContextCompat.getColorStateList(tvPositionsPendingCounter.context, tabParams.tabCounterValueColorId)
            )
            tvPositionsPendingCounter.backgroundTintList =
                ContextCompat.getColorStateList(tvPositionsPendingCounter.context, tabParams.tabCounterColorId)
        }
    }

    /**
     * Same rules as the open tab, applied to the closed tab's views.
     */
    private fun renderPositionsClosedTab(tabParams: PositionsTabParams) {
        binding?.flPositionsClosedContainer?.isVisible = tabParams.tabLabel.isNotEmpty()
        binding?.run {
            tvPositionsTabClosedLabel.text = tabParams.tabLabel
            tvPositionsTabClosedLabel.setTextColor(
                ContextCompat.getColorStateList(tvPositionsTabClosedLabel.context, tabParams.tabLabelColorId)
            )
            flPositionsClosedContainer.backgroundTintList =
                ContextCompat.getColorStateList(flPositionsClosedContainer.context, tabParams.tabBackgroundColorId)
            tvPositionsClosedCounter.isVisible = tabParams.isTabCounterVisible
            tvPositionsClosedCounter.text = tabParams.tabCounterValue
            tvPositionsClosedCounter.setTextColor(
                ContextCompat.getColorStateList(tvPositionsClosedCounter.context, tabParams.tabCounterValueColorId)
            )
            tvPositionsClosedCounter.backgroundTintList =
                ContextCompat.getColorStateList(tvPositionsClosedCounter.context, tabParams.tabCounterColorId)
        }
    }

    /**
     * The main content group is hidden when the no-accounts flag is true and shown otherwise.
     */
    private fun renderNoAccountsState(needShowNoAccountState: Boolean) {
        binding?.gMainContentGroup?.isVisible = needShowNoAccountState.not()
    }

    /**
     * A disabled view delivers no clicks, so while loading the six action buttons ignore taps. The
     * More button, account card and tabs stay enabled.
     */
    private fun handleClickListeners(needAbilityToClick: Boolean) = with(binding) {
        binding?.run {
            flAccountSettings.isEnabled = needAbilityToClick
            flChangeBalance.isEnabled = needAbilityToClick
            flWithdraw.isEnabled = needAbilityToClick
            flDeposit.isEnabled = needAbilityToClick
            flTrade.isEnabled = needAbilityToClick
            flTransfer.isEnabled = needAbilityToClick
        }
    }

    /**
     * Binding comes before the first action, so the view model has this view lifecycle to deliver
     * state and news to once OnScreenOpened is handled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.run {
            bind(viewLifecycleOwner, this@AccountFragment)
            // The flag is true only when the host activity does not report dark mode.
            val needUpdatePositions = !requireActivity().isDarkModeEnabled()
            obtainAction(AccountAction.OnScreenOpened(needUpdatePositions))
        }
        // setupUi runs after OnScreenOpened is sent, and state or news that arrive before it find
        // no adapter on the pager.
        setupUi()
    }

    /**
     * Used by the adapter's swipe close and by closePositionFromRow, so both report the "By swipe"
     * source. The dialogs report "In position info".
     */
    private fun onAccountClosePositionClicked(positionId: Long) {
        viewModel.obtainAction(AccountAction.OnAccountClosePositionClicked(positionId, "By swipe"))
    }

    /**
     * Public entry for the host after an account switch. The adapter's lists are cleared before
     * the view model hears of the new account; if the view is gone, only the action is sent.
     */
    fun onNewAccountSelected() {
        val adapter = binding?.viewPagerOfPositions?.adapter as? PositionsFlowAdapter
        adapter?.clearPositionsLists()
        viewModel.obtainAction(AccountAction.OnNewAccountSelected)
    }

    /**
     * Position may be null; it is passed on to the view model unchanged.
     */
    private fun onAccountPositionClicked(positionId: Long, position: Int?) {
        viewModel.obtainAction(AccountAction.OnAccountPositionClicked(positionId, position))
    }

    /**
     * Pairs with OnScreenOpened in onViewCreated, once for each view created and destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.obtainAction(AccountAction.OnScreenDestroyed)
    }

    /**
     * Redraws the whole screen from one state. Each step sets its views completely, so calling
     * this repeatedly with the same state gives the same result.
     */
    override fun renderState(state: AccountState) {
        renderLabels(state.accountUiModel)
        // Action buttons are enabled exactly when the state is not loading.
        handleClickListeners(!state.isLoading)
        renderNoAccountsState(state.needShowNoAccountState)
        // Params run before the skeleton so the platform and info visibility is settled before
        // renderAccountSkeleton decides whether to touch those views.
        renderAccountParams(
            showPlatform = state.needShowPlatform,
            showInfo = state.needShowInfo,
            serverTypeBackgroundColor = state.serverTypeBackgroundColor,
            serverTypeTextColor = state.serverTypeTextColor
        )
        renderButtonsState(
            showTrade = state.needShowTrade,
            showTransfer = state.needShowTransfer,
            showDeposit = state.needShowDeposit,
            showWithdraw = state.needShowWithdraw,
            showChangeBalance = state.needShowChangeBalance,
            showAccountSettings = state.needShowAccountSettings,
            showMore = state.needShowMore
        )
        renderAccountSkeleton(
            isLoading = state.isLoading,
            showPlatform = state.needShowPlatform,
            showInfo = state.needShowInfo
        )
        // Passes the inverse of isLoading; while the account loads, the value is false.
        renderStubScreen(needShowStub = !state.isLoading)
        renderBanner(state.accountBannerModel, state.promotionBannerModel)
    }

    /** The user's banner under the account's buttons; its tap opens the banner screen. */
    private fun renderBanner(banner: AccountBannerModel, promotion: PromotionBannerModel?) {
        // If the banner view is not in the layout, rendering stops here and no listener is set.
        val view = binding?.root?.findViewById<View>(R.id.llPromoBanner) ?: return
        view.isVisible = banner.needShowBanner
        view.findViewById<TextView>(R.id.tvPromoBannerTitle)?.text = banner.title
        view.findViewById<TextView>(R.id.tvPromoBannerSubtitle)?.text = banner.subtitle
        // The listener is replaced on every render. With a null promotion a tap does nothing, even
        // when the banner is visible.
        view.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                promotion?.let { viewModel.obtainAction(AccountAction.OpenPromoBannerDetails(it)) }
            }
        })
    }

    /**
     * Each flag sets the visibility of one button container; the enabled state is set separately
     * by handleClickListeners.
     */
    private fun renderButtonsState(showTrade: Boolean,
                                   showTransfer: Boolean,
                                   showDeposit: Boolean,
                                   showWithdraw: Boolean,
                                   showChangeBalance: Boolean,
                                   showAccountSettings: Boolean,
                                   showMore: Boolean) {
        binding?.run {
            clTrade.isVisible = showTrade
            clTransfer.isVisible = showTransfer
            clDeposit.isVisible = showDeposit
            clWithdraw.isVisible = showWithdraw
            clChangeBalance.isVisible = showChangeBalance
            clAccountSettings.isVisible = showAccountSettings
            clMore.isVisible = showMore

        }
    }

    /**
     * Handles one-off events, unlike renderState. Adapter news reaches the pager only after
     * setupUi has attached the PositionsFlowAdapter, and news types not listed below fall into the
     * empty else branch.
     */
    override fun renderNews(news: AccountNews) {
        when (news) {
            is AccountNews.OpenDefaultNavigationScreen -> navigateTo(news.navDirections)

            is AccountNews.ShowOpenPositionDialog -> {
                showOpenPositionDialogFragment(news.openPositionDialogData)
            }

            is AccountNews.ShowPendingOrderDialog -> {
                showPendingOrderDialogFragment(news.pendingOrderDialogData)
            }

            is AccountNews.ShowClosedPositionDialog -> {
                showClosedPositionDialogFragment(news.closedPositionDialogData)
            }

            is AccountNews.ShowCloseOpenPositionDialog -> {
                showCloseOpenPositionDialogFragment(news.closeOpenPositionDialogData)
            }

            is AccountNews.ShowDeletePendingOrderDialog -> {
                showDeletePendingOrderDialogFragment(news.deletePendingOrderDialogData)
            }

            is AccountNews.ShowInfo -> {
                // The spinner is stopped before the toast, whatever the info concerns.
                hideSwipeRefreshLoader()

                showInfoToast(news.icon, this, news.infoMessage)
            }

            is AccountNews.ShowError -> {
                hideSwipeRefreshLoader()

                // The spinner stops here even when the host chooses not to run the toast block.
                onAccountInvokeRequested?.invoke {
                    showErrorToast(news.errorMessage)
                }
            }

            is AccountNews.HideSwipeRefreshLoader -> hideSwipeRefreshLoader()

            is AccountNews.UpdatePositionsSkeleton -> {
                renderPositionsSkeleton(news.isPositionsLoading)
            }

            is AccountNews.UpdatePositionsTabs -> {
                renderPositionsTabs(news.positionsTabsState)
            }

            is AccountNews.UpdatePositionsTabsWithHandleSkeleton -> {
                renderPositionsSkeleton(news.isPositionsLoading)
                renderPositionsTabs(news.positionsTabsState)
            }

            is AccountNews.RenderCachedPositionsListAndStub -> {
                // Cached rows are redrawn for the list type the news names, with no new data.
                val adapter = binding?.viewPagerOfPositions?.adapter as? PositionsFlowAdapter
                adapter?.renderCachedItemsAndStub(news.currentTypeOfPositionsList)
            }

            is AccountNews.UpdatePositionsListAndStub -> {
                // New rows and the stub come in one call, so the list and its empty-state stub
                // change together.
                val adapter = binding?.viewPagerOfPositions?.adapter as? PositionsFlowAdapter
                adapter?.updateItemsAndStub(
                    positionsListUiModel = news.positionsListUiModel,
                    positionsStub = news.positionsStub,
                    currentTypeOfPositionsList = news.currentTypeOfPositionsList
                )
            }

            is AccountNews.ShowNonMarketTimeDialog -> {
                showNonMarketTimeDialogFragment(news.title, news.button)
            }

            is AccountNews.OpenTradeScreen -> {
                needOpenTradeScreen?.invoke()
            }

            else -> {}
        }
    }

    // The row handlers for the listener classes of this package, which reach them under the names
    // of AccountFragmentListenerNames.kt.
    internal fun closePositionFromRow(positionId: Long) = onAccountClosePositionClicked(positionId)
    internal fun openPositionFromRow(positionId: Long, position: Int?) = onAccountPositionClicked(positionId, position)

    /**
     * Host code builds the fragment here so that the eleven callbacks are set before it is
     * attached.
     */
    companion object {

        fun newInstance(onShowAccountsClicked: () -> Unit,
                        onShowAccountInfoClicked: () -> Unit,
                        onTradeButtonClicked: () -> Unit,
                        onTransferButtonClicked: () -> Unit,
                        onChangeBalanceButtonClicked: () -> Unit,
                        onDepositButtonClicked: () -> Unit,
                        onWithdrawalButtonClicked: () -> Unit,
                        onAccountSettingsButtonClicked: () -> Unit,
                        onMoreButtonClicked: () -> Unit,
                        onAccountInvokeRequested: (() -> Unit) -> Unit,
                        needOpenTradeScreen: () -> Unit)
            : AccountFragment {
            // The callbacks are stored on the new instance only, not in its arguments bundle, so
            // an instance created any other way keeps them all null.
            return AccountFragment().apply {
                this.onShowAccountsClicked = onShowAccountsClicked
                this.onShowAccountInfoClicked = onShowAccountInfoClicked
                this.onTradeButtonClicked = onTradeButtonClicked
                this.onTransferButtonClicked = onTransferButtonClicked
                this.onChangeBalanceButtonClicked = onChangeBalanceButtonClicked
                this.onDepositButtonClicked = onDepositButtonClicked
                this.onWithdrawalButtonClicked = onWithdrawalButtonClicked
                this.onAccountSettingsButtonClicked = onAccountSettingsButtonClicked
                this.onMoreButtonClicked = onMoreButtonClicked
                this.onAccountInvokeRequested = onAccountInvokeRequested
                this.needOpenTradeScreen = needOpenTradeScreen
            }
        }
    }
}
