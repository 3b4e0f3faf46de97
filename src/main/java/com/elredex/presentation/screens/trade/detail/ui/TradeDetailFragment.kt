/*
 * Shows one trading instrument with an account card, icon and title, a two-page pager (chart web
 * view and specification), buy and sell buttons, an aggregated open-positions panel and many
 * dialogs. Every click, pager callback and lifecycle event becomes a TradeDetailAction sent
 * through viewModel.obtainAction. The view model answers with state, redrawn in full by
 * renderState, and one-off news, handled by renderNews. The nullable binding is checked before
 * each render, so a callback after the view is gone does nothing. The symbolPositionsDialog field
 * keeps the last positions dialog so later news can update its lists, tabs and messages.
 */
package com.elredex.presentation.screens.trade.detail.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import coil.load
import extensions.collapse
import extensions.expand
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.binding.FragmentTradeDetailBinding
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.base.basefunctionalfragment.BaseSwipeableFragment
import com.elredex.presentation.screens.account.accountinfodialog.ui.AccountInfoDialogFragment
import com.elredex.presentation.screens.account.accounttransferdialog.ui.AccountTransferDialogFragment
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.CloseOpenPositionDialogFragment
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.model.CloseOpenPositionDialogDataModel
import com.elredex.presentation.screens.account.closingallpositionsdialog.ui.ClosingAllPositionsDialogFragment
import com.elredex.presentation.screens.account.deletependingorderdialog.ui.DeletePendingOrderDialogFragment
import com.elredex.presentation.screens.account.deletependingorderdialog.ui.model.DeletePendingOrderDialogDataModel
import com.elredex.presentation.screens.account.nonmarkettimedialog.ui.NonMarketTimeDialogFragment
import com.elredex.presentation.screens.account.openpositiondialog.ui.OpenPositionDialogFragment
import com.elredex.presentation.screens.account.openpositiondialog.ui.model.OpenPositionDialogDataModel
import com.elredex.presentation.screens.account.pendingorderdialog.ui.PendingOrderDialogFragment
import com.elredex.presentation.screens.account.pendingorderdialog.ui.model.PendingOrderDialogDataModel
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.ui.CloseSymbolPositionsDialogFragment
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.ui.model.CloseSymbolPositionsDialogDataModel
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailAction
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailNews
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailState
import com.elredex.presentation.screens.trade.detail.ui.adapter.TradeDetailAdapter
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailCombinedOpenPositionsModel
import com.elredex.presentation.screens.trade.detail.ui.model.TradeInstrumentButtonsUiModel
import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.ui.TradingSessionsDialogFragment
import com.elredex.presentation.screens.trade.hmrdialog.ui.HmrDialogFragment
import com.elredex.presentation.screens.trade.main.ui.model.TradeAccountCardUiModel
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.PositionOpeningDialogFragment
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningDialogType
import com.elredex.presentation.screens.trade.symbolpositionsdialog.ui.SymbolPositionsDialogFragment
import com.onesignal.openMt4App
import com.onesignal.isDarkModeEnabled
import com.stopwatch.ex.rev.R
import extensions.closeDialog
import extensions.navigateToScreen
import listeners.setOnSingleVibrateClickListener
import extensions.show
import extensions.showErrorTextMessage
import extensions.showInfo
import extensions.showSpannableInfo
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class TradeDetailFragment :
    BaseSwipeableFragment<TradeDetailViewModel, FragmentTradeDetailBinding, TradeDetailState, TradeDetailNews>(
        FragmentTradeDetailBinding::inflate
    ) {

    /**
     * Provided by Koin and scoped to this fragment, so the same instance survives a view
     * recreation while the fragment lives.
     */
    override val viewModel: TradeDetailViewModel by viewModel()
    /**
     * The navigation argument is read twice: once to open the screen and again when the indicator
     * dialog needs the instrument symbol.
     */
    private val args: TradeDetailFragmentArgs by navArgs()

    private var symbolPositionsDialog: SymbolPositionsDialogFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only installs a listener, so later inset changes such as rotation re-pad the root.
        applyWindowInsets()

        // Bound to the view lifecycle rather than the fragment, so state and news stop reaching a
        // destroyed view.
        viewModel.bind(viewLifecycleOwner, this)
        val tradeDetailArgument = args.tradeDetailArgument
        // The second value is the inverse of the dark-mode check: true when the activity is in
        // light mode, false in dark mode.
        viewModel.obtainAction(
            TradeDetailAction.OnScreenOpened(
                tradeDetailArgument,
                !requireActivity().isDarkModeEnabled()
            )
        )

        // Listeners are attached after the opening action is sent, so no click action can go out
        // before OnScreenOpened.
        setupUi()
    }

    /**
     * onStop pairs with onResume rather than onStart, so the view model gets a stop after each
     * pause-then-stop and a resume on each return.
     */
    override fun onStop() {
        super.onStop()
        viewModel.obtainAction(TradeDetailAction.OnScreenStopped)
    }

    override fun onResume() {
        super.onResume()
        viewModel.obtainAction(TradeDetailAction.OnScreenResume)
    }

    /**
     * Sent after the base class has torn down the view, so the view model must not expect a live
     * binding when it handles this action.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.obtainAction(TradeDetailAction.OnScreenDestroyed)
    }

    /**
     * Holds only the pager, or nothing if the binding is already null: listOfNotNull drops the
     * null.
     */
    override val touchDisabledViews: List<View> get() {
        return listOfNotNull(binding?.viewPagerOfTrade)
    }

    /**
     * Wires every interactive view to its action and sets up the pager adapter. It runs once per
     * view creation, so it must not be called again on the same binding.
     */
    private fun setupUi() {
        binding?.run {
            iTradeButtons.apply {
                // Each trade button sends only an action. Whether a trade happens, and which
                // dialog appears, is decided by the view model and comes back as news.
                tvTradeButton.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(TradeDetailAction.OnTradeOtherButtonClicked)
                    }
                })
                llButtonSellContainer.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(TradeDetailAction.OnTradeSellButtonClicked)
                    }
                })
                llButtonBuyContainer.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(TradeDetailAction.OnTradeBuyButtonClicked)
                    }
                })
                llSentimentButtonContainer.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(TradeDetailAction.OnSentimentsButtonClicked)
                    }
                })
            }

            ivAccountInfo.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(TradeDetailAction.OnAccountInfoClicked)
                }
            })

            // The indicator opens its dialog here directly, without a round trip through the view
            // model.
            progressIndicator.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    showHmrDialogFragment()
                }
            })

            // Each adapter callback is turned into an action so that chart load, chart size, web
            // view errors and the specification page all feed the same state machine.
            val tradeDetailAdapter = TradeDetailAdapter(
                fragment = this@TradeDetailFragment,
                onChartWebViewLoaded = {
                    viewModel.obtainAction(TradeDetailAction.OnTradingViewChartWebViewLoaded)
                },
                onChartSizeChanged = { chartSize ->
                    viewModel.obtainAction(
                        TradeDetailAction.OnTradingViewChartSizeChanged(
                            chartSize
                        )
                    )
                },
                receivedError = {
                    viewModel.obtainAction(TradeDetailAction.OnReceivedWebViewError)
                },
                onSpecificationCreated = {
                    viewModel.obtainAction(TradeDetailAction.OnTradingSpecificationCreated)
                },
                onSpecificationButtonClicked = {
                    viewModel.obtainAction(TradeDetailAction.OnTradingSessionsClicked)
                },
            )
            viewPagerOfTrade.apply {
                adapter = tradeDetailAdapter
                // Swiping is turned off, so the page changes only through the tab containers
                // below.
                isUserInputEnabled = false
                // Keeps the pager from being restored by its parent's saved state, so after
                // recreation it starts on page zero as set below.
                setSaveFromParentEnabled(false)
                // Keeps up to two pages on each side of the current one, so switching tabs does
                // not destroy the chart web view and force a reload.
                offscreenPageLimit = 2
                setCurrentItem(0, true)
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    // onPageScrolled fires on every frame of a scroll and reports the page at the
                    // left edge. Going from page 0 to 1 sends several OnTradeTabChanged(0) calls
                    // while the offset rises, then OnTradeTabChanged(1) once the pager settles.
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int,
                    ) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                        viewModel.obtainAction(TradeDetailAction.OnTradeTabChanged(position))
                    }
                })
            }

            iTabLayout.run {
                // A tab click only moves the pager. The tab highlight changes when the view model
                // sends back the matching selection in state.
                clTabOneContainer.setOnSingleVibrateClickListener {
                    viewPagerOfTrade.setCurrentItem(0, true)
                }
                clTabTwoContainer.setOnSingleVibrateClickListener {
                    viewPagerOfTrade.setCurrentItem(1, true)
                }
            }

            iCombinedOpenPositions.run {
                // Tapping the panel body opens the per-symbol positions list through the view
                // model. The close button starts the close-all-for-symbol confirmation.
                clCombinedViewContentContainer.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(TradeDetailAction.OnAllSymbolPositionsClicked)
                    }
                })
                ivCloseAllPositionsButton.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        viewModel.obtainAction(TradeDetailAction.OnCloseSymbolPositionsClicked)
                    }
                })
            }

        }
    }

    /**
     * Does nothing if called while the binding is null, because the listener is attached only
     * inside the null check.
     */
    private fun applyWindowInsets() {
        binding?.also { binding ->
            ViewCompat.setOnApplyWindowInsetsListener(
                binding.contentRoot,
                onApplyWindowInsetsListener
            )
        }
    }

    /**
     * Moves the underline to x equal to the second tab container's width and swaps the text
     * colours, second tab highlighted. For a 540 px wide tab the underline glides to x = 540 over
     * 100 ms; a ViewPropertyAnimator starts on its own, so no start() is needed.
     */
    private fun onSpecificationSelected() {
        binding?.iTabLayout?.apply {
            vSelectedTab.visibility = View.VISIBLE
            vSelectedTab.animate()
                .x(clTabTwoContainer.width.toFloat())
                .setDuration(100)
            tvTabTwo.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blue_400
                )
            )
            tvTabOne.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_900
                )
            )
        }
    }

    /**
     * Mirror of onSpecificationSelected: the underline returns to x = 0 and the first tab label
     * takes the highlight colour.
     */
    private fun onChartSelected() {
        binding?.iTabLayout?.apply {
            vSelectedTab.visibility = View.VISIBLE
            vSelectedTab.animate().x(0f).setDuration(100)
            tvTabOne.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blue_400
                )
            )
            tvTabTwo.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_900
                )
            )
        }
    }

    /**
     * Copies every field of the card model into the views on each state. Colours are resource ids
     * resolved against the label's own context, so theme-dependent colours follow the current
     * configuration.
     */
    private fun renderAccountCard(model: TradeAccountCardUiModel) {
        binding?.run {
            model.apply {
                tvAccountPlatform.isVisible = needShowPlatform
                ivAccountInfo.isVisible = needShowInfo
                tvAccountServerType.text = accountServerType
                tvAccountPlatform.text = accountPlatform
                tvAccountType.text = accountType
                tvAccountBalance.text = accountBalance
                // A background tint list rather than a new background keeps the label's shape and
                // only recolours it.
                tvAccountServerType.backgroundTintList = ContextCompat.getColorStateList(
                    tvAccountServerType.context,
                    serverTypeBackgroundColor
                )
                tvAccountServerType.setTextColor(
                    ContextCompat.getColor(
                        tvAccountServerType.context,
                        serverTypeTextColor
                    )
                )
            }
        }
    }

    /**
     * Tries the instrument's own icon first. Only if that request fails does it load the fallback
     * URL, and the placeholder applies just to that second request.
     */
    private fun renderInstrument(url: String, defaultUrl: String, title: String) {
        binding?.run {
            ivInstrumentIcon.load(url) {
                listener(
                    onError = { _, _ ->
                        ivInstrumentIcon.load(defaultUrl) {
                            placeholder(R.drawable.ic_default_instrumants_icon)
                        }
                    }
                )
            }
            tvInstrumentName.text = title
        }
    }

    /**
     * Labels are always written. Highlight visuals change only when one of the two flags is true,
     * so if both are false the underline and colours stay as they were.
     */
    private fun renderTabs(
        labelOne: String,
        isSelectedChartTab: Boolean,
        labelTwo: String,
        isSelectedSpecificationTab: Boolean,
    ) {
        binding?.iTabLayout?.apply {
            tvTabOne.text = labelOne
            tvTabTwo.text = labelTwo
        }
        // The chart flag is checked first, so if both flags are true the chart tab wins.
        if (isSelectedChartTab) {
            onChartSelected()
        } else if (isSelectedSpecificationTab) {
            onSpecificationSelected()
        }
    }

    /**
     * Shows at most one of the single other-action button and the buy/sell pair. A visible trade
     * message hides both, e.g. isTradeMessageVisible = false with needShowTradeOtherButton = true
     * shows only tvTradeButton.
     */
    private fun renderTradeButtons(model: TradeInstrumentButtonsUiModel) {
        binding?.run {
            // The buttons label is needed because, inside model.apply, names such as spreadValue
            // and tradeMessageLabel resolve to the model's properties first. this@buttons reaches
            // the views of the same name.
            iTradeButtons.apply buttons@{
                model.apply {
                    tvTradeButton.isVisible =
                        !isTradeMessageVisible && needShowTradeOtherButton
                    tvTradeButton.text = tradeOtherButtonLabel
                    clTradingFlowButtonsContainer.isVisible =
                        !isTradeMessageVisible && !needShowTradeOtherButton
                    tvSentimentsButton.text = sentimentsButtonLabel

                    tvBuyButtonLabel.text = tradeBuyButtonLabel
                    // While the buy loader shows, label and value are hidden and the progress bar
                    // takes their place.
                    tvBuyButtonLabel.isVisible = !needShowTradeBuyButtonLoader
                    tvBuyButtonValue.text = tradeBuyButtonValue
                    tvBuyButtonValue.isVisible = !needShowTradeBuyButtonLoader

                    llButtonBuyContainer.isEnabled = isEnabledTradeBuyButton
                    llButtonBuyContainer.alpha = if (isEnabledTradeBuyButton) 1f else 0.5f
                    // Buy is clickable only when enabled and no loader is shown, so a tap during a
                    // pending buy is ignored. A disabled button is also dimmed to half opacity.
                    llButtonBuyContainer.isClickable = isEnabledTradeBuyButton && needShowTradeBuyButtonLoader.not()

                    pbButtonBuyLoader.isVisible = needShowTradeBuyButtonLoader
                    // The progress and text of the sentiment bars come straight from the model; no
                    // range check is done here.
                    buySentimentProgress.progress =
                        tradeBuySentimentsPercentValue
                    buySentimentPercent.text =
                        tradeBuySentimentsPercentLabel

                    tvSellButtonLabel.text = tradeSellButtonLabel
                    tvSellButtonLabel.isVisible = !needShowTradeSellButtonLoader
                    tvSellButtonValue.text = tradeSellButtonValue
                    tvSellButtonValue.isVisible = !needShowTradeSellButtonLoader

                    llButtonSellContainer.isEnabled = isEnabledTradeSellButton
                    llButtonSellContainer.alpha = if (isEnabledTradeSellButton) 1f else 0.5f
                    llButtonSellContainer.isClickable = isEnabledTradeSellButton

                    pbButtonSellLoader.isVisible = needShowTradeSellButtonLoader
                    sellSentimentProgress.progress =
                        tradeSellSentimentsPercentValue
                    sellSentimentPercent.text =
                        tradeSellSentimentsPercentLabel

                    this@buttons.spreadValue.text = spreadValue

                    llTradeMessageContainer.isVisible = isTradeMessageVisible
                    tradeMessageIcon.setImageResource(tradeMessageIconDrawableId)
                    this@buttons.tradeMessageLabel.text = tradeMessageLabel
                }
            }

        }
    }

    /**
     * Visibility follows only the feature flag. The status is written to the indicator's
     * importance even while hidden, so it is current when the flag turns on.
     */
    private fun renderHmrStatus(status: Int, isFeatureEnabled: Boolean) {
        binding?.progressIndicator?.apply {
            isVisible = isFeatureEnabled
            importance = status
        }
    }

    /**
     * Animates the panel only in normal mode and only on a change of visibility. Collapse runs
     * when it is shown but not wanted, expand when it is hidden but wanted, so repeated equal
     * states do not restart an animation.
     */
    private fun renderCombiningOfOpenPositions(
        model: TradeDetailCombinedOpenPositionsModel,
        isInFullMode: Boolean,
    ) {
        binding?.iCombinedOpenPositions?.apply {

            // In full-screen mode visibility is left to ShowFullScreenMode, which has already
            // collapsed the panel. When full-screen ends, the next state with
            // needShowCombinedOpenPositionsView = true expands it again here.
            if (isInFullMode.not()) {
                if (root.isVisible && model.needShowCombinedOpenPositionsView.not()) {
                    collapse(root)
                } else if (root.isVisible.not() && model.needShowCombinedOpenPositionsView) {
                    expand(root)
                }
            }

            // isInvisible rather than isVisible keeps the content's space while the loader shows,
            // so the panel height does not jump.
            clCombinedViewContentContainer.isInvisible =
                model.needShowCombinedOpenPositionsLoader
            pbClosingPositionsLoader.isVisible =
                model.needShowCombinedOpenPositionsLoader
            tvPositionsDirectionLabel.apply {
                text = model.positionsDirectionLabel
                // The direction drawable goes in the end slot, to the right of the label text.
                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(
                        context,
                        model.positionsDirectionDrawableId
                    ),
                    null
                )
            }
            tvPositionsOpenCounter.text = model.combinedPositionsCounterValue
            tvPositionsTotalPriceValue.text = model.averagePositionsPriceValue

            // Label and value share one flag, so the volume row shows or hides as a whole.
            tvPositionsVolumeLabel.apply {
                text = model.positionsVolumeLabel
                isVisible = model.needShowPositionsVolume
            }
            tvPositionsVolumeValue.apply {
                text = model.positionsVolumeValue
                isVisible = model.needShowPositionsVolume
            }

            tvPositionsProfitLabel.text = model.positionsProfitLabel
            tvPositionsProfitValue.apply {
                text = model.positionsProfitValue
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        model.positionsProfitColorId
                    )
                )
            }
        }
    }

    /**
     * When isSlided() is true the whole state is skipped, so the screen keeps what it last drew
     * until a state arrives while it is false. Every part is redrawn on each state; nothing is
     * diffed here apart from the panel animation check.
     */
    override fun renderState(state: TradeDetailState) {
        if (isSlided()) return
        renderAccountCard(state.accountCardUiModel)
        renderTabs(
            labelOne = state.tabChartLabel,
            labelTwo = state.tabSpecificationLabel,
            isSelectedChartTab = state.isSelectedChartTab,
            isSelectedSpecificationTab = state.isSelectedSpecificationTab
        )
        renderTradeButtons(state.tradeInstrumentButtons)
        renderInstrument(
            url = state.instrumentIconUrl,
            defaultUrl = state.instrumentIconDefaultUrl,
            title = state.instrumentTitle
        )
        renderHmrStatus(
            status = state.hmrIndicatorStatus,
            isFeatureEnabled = state.isHmrEnabled
        )
        // The full-screen flag travels with the panel model so the panel never animates against
        // the full-screen news.
        renderCombiningOfOpenPositions(state.combinedOpenPositionsData, state.isInFullScreenMode)
    }

    /**
     * Handles one-off events. Several of them go to the symbol positions dialog through the stored
     * field, and that call does nothing while the field is still null.
     */
    override fun renderNews(new: TradeDetailNews) {
        when (new) {
            is TradeDetailNews.OpenScreen -> {
                navigateToScreen(navDirections = new.navDirections)
            }

            is TradeDetailNews.ShowError -> {
                // Errors appear on the screen and also in the positions dialog, so the message is
                // visible even when that dialog covers the screen.
                showErrorTextMessage(errorMessage = new.errorMessage)
                symbolPositionsDialog?.showErrorMessage(errorMessage = new.errorMessage)
            }

            is TradeDetailNews.OpenMt4App -> {
                requireActivity().openMt4App(
                    new.login,
                    new.server
                )
            }

            is TradeDetailNews.OpenUrl -> {
                // let is used on a nullable adapter; the type check also rejects null, so with no
                // binding or no adapter the URL is dropped.
                binding?.viewPagerOfTrade?.adapter.let {
                    if (it is TradeDetailAdapter) {
                        it.updateWebViewData(
                            host = new.host,
                            url = new.url,
                            cookies = new.cookies
                        )
                    }
                }
            }

            is TradeDetailNews.ShowInfoDialog -> {
                showInfoDialogFragment(
                    account = new.account,
                    type = new.type
                )
            }

            is TradeDetailNews.ShowInfo -> {
                showInfo(new.icon, new.infoMessage)
                // Like errors, info messages go both to the screen and to the positions dialog.
                symbolPositionsDialog?.showInfoMessage(
                    positionImageResId = new.icon,
                    infoText = new.infoMessage
                )
            }

            is TradeDetailNews.ShowSpannableInfo -> {
                showSpannableInfo(new.icon, new.infoMessage)
            }

            is TradeDetailNews.ShowTransferDialog -> {
                showTransferDialogFragment()
            }

            is TradeDetailNews.SendWebViewMessage -> {
                sendWebViewMessage(new.message)
            }

            is TradeDetailNews.SendWebViewMessages -> {
                // Messages are sent one by one in list order through the same path as a single
                // message.
                new.messages.forEach { message ->
                    sendWebViewMessage(message)
                }
            }

            is TradeDetailNews.ShowPositionOpeningDialog -> {
                showPositionOpeningDialogFragment(new.positionOpeningDialogType)
            }

            is TradeDetailNews.ShowSentimentsAlertDialog -> {
                showSentimentsAlertDialog(
                    title = new.sentimentsDialogTitle,
                    subtitle = new.sentimentsDialogSubtitle,
                    buttonLabel = new.sentimentsDialogButtonLabel,
                )
            }

            is TradeDetailNews.ShowNonMarketTimeDialog -> {
                showNonMarketTimeDialogFragment(
                    title = new.title,
                    button = new.button
                )
            }

            is TradeDetailNews.UpdateSpecificationData -> {
                // Specification data goes directly to the adapter, so the page updates without a
                // new state.
                binding?.viewPagerOfTrade?.adapter.let { adapter ->
                    if (adapter is TradeDetailAdapter) {
                        adapter.updateSpecificationUi(new.model)
                    }
                }
            }

            is TradeDetailNews.OpenTradingSessionsBottomSheet -> {
                showTradingSessionsDialogFragment(new.model)
            }

            is TradeDetailNews.ShowSymbolPositionsDialog -> {
                // Each of these news values creates a new dialog and replaces the stored
                // reference.
                showSymbolPositionsDialogFragment(
                    heightPercentOfDialog = new.heightPercentOfDialog
                )
            }

            is TradeDetailNews.ShowCloseSymbolPositionsDialog -> {
                showCloseSymbolPositionsDialogFragment(new.symbolPositionsDialogData)
            }

            is TradeDetailNews.RenderCachedPositionsListAndStub -> {
                // These three news values update only the stored positions dialog. That field is
                // assigned only in showSymbolPositionsDialogFragment and never cleared here, so it
                // refers to the dialog created last.
                symbolPositionsDialog?.renderCachedItemsAndStub(new.currentTypeOfPositionsList)
            }

            is TradeDetailNews.UpdatePositionsListAndStub -> {
                symbolPositionsDialog?.updatePositionsListAndStub(
                    positionsListUiModel = new.positionsListUiModel,
                    positionsStub = new.positionsStub,
                    typeOfPositionsList = new.currentTypeOfPositionsList
                )
            }

            is TradeDetailNews.UpdatePositionsTabs -> {
                symbolPositionsDialog?.updatePositionsTabs(
                    marketPositionsTabLabel = new.marketTabParams,
                    isMarketPositionsTabSelected = new.isSelectedMarketPositionsTab,
                    orderPositionsTabLabel = new.pendingTabParams,
                    isOrderPositionsTabSelected = new.isSelectedPendingOrderTab
                )
            }

            is TradeDetailNews.ShowOpenPositionDialog -> {
                showOpenPositionDialogFragment(
                    openPositionDialogData = new.openPositionDialogData
                )
            }

            is TradeDetailNews.ShowPendingOrderDialog -> {
                showPendingOrderDialogFragment(
                    pendingOrderDialogData = new.pendingOrderDialogData
                )
            }

            is TradeDetailNews.ShowCloseOpenPositionDialog -> {
                showCloseOpenPositionDialogFragment(
                    closeOpenPositionDialogData = new.closeOpenPositionDialogData
                )
            }

            is TradeDetailNews.ShowDeletePendingOrderDialog -> {
                showDeletePendingOrderDialogFragment(
                    deletePendingOrderDialogData = new.deletePendingOrderDialogData
                )
            }

            is TradeDetailNews.HideFullScreenMode -> {
                // Leaving full-screen restores the tabs, sentiment group and account card. The
                // open-positions panel is not expanded here; renderCombiningOfOpenPositions brings
                // it back on the next state.
                binding?.apply {
                    iTabLayout.root.isVisible = true
                    iTradeButtons.gSentimentsGroup.isVisible = true
                    expand(clAccountInfo)
                }
            }

            is TradeDetailNews.ShowFullScreenMode -> {
                // Entering full-screen hides tabs and sentiments at once and animates the account
                // card and positions panel closed.
                binding?.apply {
                    iTabLayout.root.isVisible = false
                    iTradeButtons.gSentimentsGroup.isVisible = false
                    collapse(iCombinedOpenPositions.root)
                    collapse(clAccountInfo)
                }
            }
        }
    }

    /**
     * Creates the positions dialog, keeps it in symbolPositionsDialog for later list, tab and
     * message updates, and forwards each of its callbacks as an action. Dismissal is reported so
     * the view model can stop producing dialog updates.
     */
    private fun showSymbolPositionsDialogFragment(heightPercentOfDialog: Int) {
        symbolPositionsDialog = SymbolPositionsDialogFragment.newInstance(
            heightPercentOfDialog = heightPercentOfDialog,
            onSymbolPositionCLicked = { positionId, orderType ->
                viewModel.obtainAction(
                    TradeDetailAction.OnAccountPositionClicked(
                        positionId,
                        orderType
                    )
                )
            },
            onClosePositionCLicked = { accountPositionId ->
                viewModel.obtainAction(
                    TradeDetailAction.OnAccountClosePositionClicked(
                        accountPositionId,
                        "Trade detail screen"
                    )
                )
            },
            onScrolledPositionsToEnd = {
                viewModel.obtainAction(TradeDetailAction.OnScrolledPositionsToEnd)
            },
            onPositionsMarketTabCLicked = {
                viewModel.obtainAction(TradeDetailAction.OnOpenTabClicked)
            },
            onPositionsPendingTabClicked = {
                viewModel.obtainAction(TradeDetailAction.OnPendingTabClicked)
            },
            onDismissDialog = {
                viewModel.obtainAction(TradeDetailAction.OnSymbolPositionsDialogDismissed)
            }
        )
        symbolPositionsDialog?.show(this)
    }

    /**
     * Shows details of one open position. A tap on its position sends the same close-position
     * action as the positions list, and the pending-order delete callback is left empty.
     */
    private fun showOpenPositionDialogFragment(openPositionDialogData: OpenPositionDialogDataModel) {
        OpenPositionDialogFragment.newInstance(
            model = openPositionDialogData,
            onSymbolPositionCLicked = { positionId ->
                viewModel.obtainAction(
                    TradeDetailAction.OnAccountClosePositionClicked(
                        positionId,
                        "Trade detail screen"
                    )
                )
            },
            onNonMarketTimeLabelClicked = {
                viewModel.obtainAction(TradeDetailAction.OnPositionNonMarketTime)
            },
            onSuccessfulPendingOrderDeleting = {}
        ).show(this)
    }

    /**
     * Same wiring as the open-position dialog, built from pending-order data.
     */
    private fun showPendingOrderDialogFragment(pendingOrderDialogData: PendingOrderDialogDataModel) {
        PendingOrderDialogFragment.newInstance(
            model = pendingOrderDialogData,
            onSymbolPositionCLicked = { positionId ->
                viewModel.obtainAction(
                    TradeDetailAction.OnAccountClosePositionClicked(
                        positionId,
                        "Trade detail screen"
                    )
                )
            },
            onNonMarketTimeLabelClicked = {
                viewModel.obtainAction(TradeDetailAction.OnPositionNonMarketTime)
            },
            onSuccessfulPendingOrderDeleting = {}
        ).show(this)
    }

    /**
     * Asks for confirmation before closing every listed position of the symbol. On confirm it
     * first closes the dialog tagged OpenPositionDialogFragment, then sends the confirmed ids to
     * the view model.
     */
    private fun showCloseSymbolPositionsDialogFragment(
        symbolPositionsDialogData: CloseSymbolPositionsDialogDataModel,
    ) {
        CloseSymbolPositionsDialogFragment.newInstance(
            model = symbolPositionsDialogData,
            onClickPositiveButton = { positionsIds ->
                closeDialog("OpenPositionDialogFragment")
                viewModel.obtainAction(
                    TradeDetailAction.OnCloseSymbolPositionsConfirmed(
                        positionsIds
                    )
                )
            }
        ).show(this)
    }

    /**
     * After a position closes it closes the open-position dialog, marks the row closed in the
     * positions list if that dialog exists, and reports the id as a one-element list through the
     * same action as a bulk close.
     */
    private fun showCloseOpenPositionDialogFragment(closeOpenPositionDialogData: CloseOpenPositionDialogDataModel) {
        CloseOpenPositionDialogFragment.newInstance(
            model = closeOpenPositionDialogData,
            onSuccessfulPositionClosing = { positionId ->
                closeDialog("OpenPositionDialogFragment")
                symbolPositionsDialog?.handlePositionClosingState(positionId, isClosed = true)
                viewModel.obtainAction(TradeDetailAction.OnCloseSymbolPositionsConfirmed(listOf(positionId)))
            }
        ).show(this)
    }

    /**
     * Same order as closing a position: close the pending-order dialog, mark the row in the
     * positions list, then tell the view model which order was deleted.
     */
    private fun showDeletePendingOrderDialogFragment(deletePendingOrderDialogData: DeletePendingOrderDialogDataModel) {
        DeletePendingOrderDialogFragment.newInstance(
            model = deletePendingOrderDialogData,
            onSuccessfulPendingOrderDeleting = { pendingOrderId ->
                closeDialog("PendingOrderDialogFragment")
                symbolPositionsDialog?.handlePositionClosingState(pendingOrderId, isClosed = true)
                viewModel.obtainAction(TradeDetailAction.OnConfirmDeletePendingOrderClicked(pendingOrderId))
            }
        ).show(this)
    }

    /**
     * Only shows text; it has no callback into the view model.
     */
    private fun showNonMarketTimeDialogFragment(
        title: String,
        button: String,
    ) {
        NonMarketTimeDialogFragment.newInstance(
            title = title,
            button = button
        ).show(this)
    }

    /**
     * The dialog returns the instrument symbol and order type on confirm, and both go unchanged
     * into the opening action.
     */
    private fun showPositionOpeningDialogFragment(type: PositionOpeningDialogType) {
        PositionOpeningDialogFragment.newInstance(
            type = type,
            onPositiveButtonClicked = { instrumentSymbol, openOrderType ->
                viewModel.obtainAction(
                    TradeDetailAction.OnPositionOpeningConfirmed(
                        instrumentSymbol,
                        openOrderType
                    )
                )
            }
        ).show(this)
    }

    /**
     * Uses the same type check as the news handlers: without a binding or a TradeDetailAdapter the
     * message is dropped.
     */
    private fun sendWebViewMessage(message: String) {
        binding?.viewPagerOfTrade?.adapter.let { adapter ->
            if (adapter is TradeDetailAdapter) {
                adapter.sendWebViewMessage(message)
            }
        }
    }

    /**
     * Shows a plain alert whose only button closes it, using the shared listener.
     */
    private fun showSentimentsAlertDialog(
        title: String,
        subtitle: String,
        buttonLabel: String,
    ) {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(title)
            setMessage(subtitle)
            setNeutralButton(buttonLabel, dismissDialog)
        }.create()
            .apply {
                // Buttons are fetched after show() because AlertDialog creates its button views
                // only when it is shown. Turning off all caps keeps the label text as the view
                // model wrote it.
                show()
                getButton(AlertDialog.BUTTON_NEUTRAL).isAllCaps = false
                getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
            }
    }

    /**
     * The chosen transfer item type is passed to the view model unchanged as a named argument.
     */
    private fun showTransferDialogFragment() {
        AccountTransferDialogFragment.newInstance(
            onItemClick = {
                viewModel.obtainAction(
                    TradeDetailAction.OnAccountTransferItemClicked(
                        type = it
                    )
                )
            }
        ).show(this)
    }

    /**
     * Takes the symbol from the navigation argument, not from the current state, so it is the
     * symbol the screen was opened with.
     */
    private fun showHmrDialogFragment() {
        HmrDialogFragment.newInstance(
            instrumentSymbol = args.tradeDetailArgument.instrumentSymbol
        ).show(this)
    }

    /**
     * Info-button clicks go to the view model, but the close-all request opens its dialog directly
     * with the list and currency handed over by the info dialog.
     */
    private fun showInfoDialogFragment(account: Account, type: String) {
        AccountInfoDialogFragment.newInstance(
            account = account,
            platformType = type,
            onInfoButtonsClick = {
                viewModel.obtainAction(
                    TradeDetailAction.OnAccountInfoButtonClicked(
                        infoButtonType = it
                    )
                )
            },
            onCloseAllPositionsButtonClicked = { initialOpenPositionsList, initialCurrency ->
                showClosingAllPositionsDialogFragment(
                    initialOpenPositionsList = initialOpenPositionsList,
                    initialCurrency = initialCurrency
                )
            }
        ).show(this)
    }

    /**
     * Only passes its two arguments on; whatever happens next is handled inside that dialog, not
     * through this view model.
     */
    private fun showClosingAllPositionsDialogFragment(
        initialOpenPositionsList: List<SocketOrderPosition>,
        initialCurrency: String,
    ) {
        ClosingAllPositionsDialogFragment.newInstance(
            initialOpenPositionsList = initialOpenPositionsList,
            initialCurrency = initialCurrency
        ).show(this)
    }

    private fun showTradingSessionsDialogFragment(model: AccountInstrumentModel) {
        TradingSessionsDialogFragment.newInstance(model).show(this)
    }

    /**
     * Both objects capture nothing from the fragment, so one shared instance serves every fragment
     * without holding a view or context.
     */
    private companion object {
        val dismissDialog = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        }

        /**
         * Replaces top padding with the status-bar inset and bottom padding with the
         * navigation-bar inset. Left and right keep their current values. With left 16, status bar
         * 63 and navigation bar 48, padding becomes (16, 63, 16, 48), and since top and bottom are
         * replaced, repeated calls do not add up.
         */
        val onApplyWindowInsetsListener = OnApplyWindowInsetsListener { view, insets ->
            val left = view.paddingLeft
            val right = view.paddingRight
            view.setPadding(
                left,
                insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
                right,
                insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }
}
