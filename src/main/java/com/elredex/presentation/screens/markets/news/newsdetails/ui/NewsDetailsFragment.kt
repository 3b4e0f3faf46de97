/*
 * Shows one news article together with the user's account card and the trade buttons for the
 * instrument tied to that article. The fragment sends NewsDetailsAction values to the view model
 * for taps, lifecycle events and dialog results. It gets back two streams: NewsDetailsState, drawn
 * in full by renderState each time, and NewsDetailsNews, one-off events that renderNews turns into
 * navigation, messages or dialogs. Dialogs opened here feed their results back through the same
 * obtainAction entry point, so the view model stays the only place that decides what happens next.
 */
package com.elredex.presentation.screens.markets.news.newsdetails.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import coil.load
import com.google.android.gms.internal.measurement.q2_2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.elredex.databinding.FragmentNewsDetailsBinding
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.base.basefunctionalfragment.BaseSwipeableFragment
import com.elredex.presentation.screens.account.accountinfodialog.ui.AccountInfoDialogFragment
import com.elredex.presentation.screens.account.accounttransferdialog.ui.AccountTransferDialogFragment
import com.elredex.presentation.screens.account.closingallpositionsdialog.ui.ClosingAllPositionsDialogFragment
import com.elredex.presentation.screens.markets.main.ui.model.MarketsAccountCardUiModel
import com.elredex.presentation.screens.markets.news.newsdetails.mvi.NewsDetailsAction
import com.elredex.presentation.screens.markets.news.newsdetails.mvi.NewsDetailsNews
import com.elredex.presentation.screens.markets.news.newsdetails.mvi.NewsDetailsState
import com.elredex.presentation.screens.markets.news.newsdetails.ui.model.NewsDetailsUIModel
import com.elredex.presentation.screens.trade.detail.ui.model.TradeInstrumentButtonsUiModel
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.PositionOpeningDialogFragment
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningDialogType
import com.onesignal.isDarkModeEnabled
import com.onesignal.openMt4App
import com.stopwatch.ex.rev.R
import extensions.navigateTo
import extensions.showDialogFragment
import extensions.showErrorMessage
import extensions.showInfoMessage
import extensions.showSpannableInfo
import listeners.OnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The four type arguments tie this screen to its view model, view binding, state type and one-off
 * event type. The binding is built with FragmentNewsDetailsBinding::inflate.
 */
class NewsDetailsFragment :
    BaseSwipeableFragment<NewsDetailsViewModel, FragmentNewsDetailsBinding, NewsDetailsState, NewsDetailsNews>(
        bindingInflater = FragmentNewsDetailsBinding::inflate
    ) {

    /**
     * The view model is resolved through Koin's viewModel() delegate, so it follows the fragment's
     * view-model scope rather than being created for each view.
     */
    override val viewModel: NewsDetailsViewModel by viewModel()

    /**
     * Navigation arguments carry the news id and instrument symbol read in onViewCreated.
     */
    private val args: NewsDetailsFragmentArgs by navArgs()

    /**
     * Recomputed on each read: while a binding exists it holds just the not-swipe container, and
     * once binding is null it is an empty list, so a stale view is never returned.
     */
    override val touchDisabledViews: List<View> get() {
        return binding?.let { listOf(it.clNotSwipeContainer) } ?: emptyList()
    }

    /**
     * Every field comes straight from the model. The two color fields are resource ids, resolved
     * against the server-type view's own context so they follow its theme.
     */
    private fun renderAccountCard(model: MarketsAccountCardUiModel) {
        binding?.apply {
            tvAccountPlatform.isVisible = model.needShowPlatform
            ivAccountInfo.isVisible = model.needShowInfo

            tvAccountServerType.text = model.accountServerType
            tvAccountPlatform.text = model.accountPlatform
            tvAccountType.text = model.accountType
            tvAccountBalance.text = model.accountBalance
            tvAccountServerType.backgroundTintList =
                ContextCompat.getColorStateList(
                    tvAccountServerType.context,
                    model.serverTypeBackgroundColor
                )
            tvAccountServerType.setTextColor(
                ContextCompat.getColor(
                    tvAccountServerType.context,
                    model.serverTypeTextColor
                )
            )
        }
    }

    /**
     * The three always-present fields (balance, server type, account type) are passed the loading
     * flag every time. The platform and info entries are included only when the card is set to
     * show them.
     */
    private fun renderAccountCardSkeleton(
        loading: Boolean,
        needShowPlatform: Boolean,
        needShowInfo: Boolean
    ) {
        binding?.apply {
            // Pairs each skeleton placeholder with the view it stands in for while loading
            q2_2.h(skeletonAccountBalance, tvAccountBalance, loading)
            q2_2.h(skeletonAccountServerType, tvAccountServerType, loading)
            q2_2.h(skeletonAccountType, tvAccountType, loading)
            if (needShowPlatform) {
                q2_2.h(skeletonAccountPlatform, tvAccountPlatform, loading)
            }
            if (needShowInfo) {
                q2_2.h(skeletonAccountBalance, ivAccountInfo, loading)
            }
        }
    }

    /**
     * Takes plain values unpacked from the news model in renderState, so this method has no
     * dependency on the model type.
     */
    private fun renderInstrument(
        iconUrl: String,
        iconDefaultUrl: String,
        displayName: String,
        needShowDailyChange: Boolean,
        dailyChangeColor: Int,
        needShowDailyChangeArrow: Boolean,
        dailyChangeArrowIcon: Int,
        dailyChangePercent: String,
        bidValue: String,
        description: String
    ) {
        binding?.let {
            // Icon loading falls back in three steps: first iconUrl is tried. If that fails,
            // iconDefaultUrl is tried, and if that also fails, Coil's error() shows the bundled
            // default drawable.
            it.ivInstrumentIcon.load(iconUrl) {
                listener(onError = { _, _ ->
                    it.ivInstrumentIcon.load(iconDefaultUrl) {
                        error(R.drawable.ic_default_instrumants_icon)
                    }
                })
            }
            it.tvInstrumentName.text = displayName
            it.tvInstrumentPrice.text = bidValue
            it.tvInstrumentDescription.text = description
            it.tvInstrumentDailyChange.apply {
                // dailyChangeColor is a color resource id, resolved here to a packed color int
                // before it is applied to the text.
                val colorInt = ContextCompat.getColor(this.context, dailyChangeColor)
                // Only the start (left) slot gets a drawable, and only when the arrow is wanted;
                // passing null clears an arrow left by an earlier state.
                setCompoundDrawablesWithIntrinsicBounds(
                    if (needShowDailyChangeArrow) ContextCompat.getDrawable(
                        context,
                        dailyChangeArrowIcon
                    ) else null, null, null, null
                )
                // Either condition shows the label. For example, needShowDailyChange = false with
                // percent "+1.2%" still shows it, and it is hidden only when the flag is false and
                // the percent is "".
                isVisible = needShowDailyChange || dailyChangePercent.isNotEmpty()
                text = dailyChangePercent
                setTextColor(colorInt)
            }
        }
    }

    private fun renderNewsUi(model: NewsDetailsUIModel) {
        binding?.let {
            it.tvNewsTitle.text = model.newsTitle
            it.tvNewsDate.text = model.newsDate
            // Visibility of the news image is set only by the load listener. Until the request
            // finishes, the view keeps whatever visibility it had before, and a failed load hides
            // it instead of showing a broken image.
            it.ivNewsImage.load(model.newsImage) {
                listener(
                    onError = { _, _ ->
                        it.ivNewsImage.isVisible = false
                    },
                    onSuccess = { _, _ ->
                        it.ivNewsImage.isVisible = true
                    },
                )
            }
            // A blank label such as "" or "  " hides the source icon, while the label text itself
            // is still set below.
            it.ivSourceIcon.isVisible = model.newsSourceLabel.isBlank().not()
            it.tvNewsDetails.text = model.newsDescription
            it.tvSourceLabel.text = model.newsSourceLabel
            it.tvNewsInformation.text = model.newsFooter
            it.clCurrentInstrumentContainer.isVisible = model.isInstrumentContainerVisible
            it.tvNewsInformation.isVisible = model.isNewsFooterVisible
            // The divider follows the footer flag, so it never shows without the footer text under
            // it.
            it.vLeverageDivider.isVisible = model.isNewsFooterVisible

            // The trade buttons hide where the model shows the daily change in their place.
            it.iTradeButtons.clTradeButtonsContainer.isVisible = model.needShowDailyChange.not()
        }
    }

    /**
     * Three layouts exclude one another. When isTradeMessageVisible is true, only the message row
     * shows. Otherwise needShowTradeOtherButton = true shows the single tvTradeButton, and false
     * shows the buy/sell flow container.
     */
    private fun renderTradeButtons(model: TradeInstrumentButtonsUiModel) {
        binding?.let {
            it.iTradeButtons.apply {
                tvTradeButton.isVisible =
                    model.isTradeMessageVisible.not() && model.needShowTradeOtherButton
                tvTradeButton.text = model.tradeOtherButtonLabel

                clTradingFlowButtonsContainer.isVisible =
                    model.isTradeMessageVisible.not() && model.needShowTradeOtherButton.not()
                sentimentButton.text = model.sentimentsButtonLabel
                tvBuyButtonLabel.text = model.tradeBuyButtonLabel
                // While the buy loader is on, the label and value are hidden so the progress bar
                // takes their place.
                tvBuyButtonLabel.isVisible = model.needShowTradeBuyButtonLoader.not()
                tvBuyButtonValue.text = model.tradeBuyButtonValue
                tvBuyButtonValue.isVisible = model.needShowTradeBuyButtonLoader.not()
                llButtonBuyContainer.isEnabled = model.isEnabledTradeBuyButton
                // A disabled button is drawn at half opacity (0.5) and a usable one at full
                // opacity (1.0).
                llButtonBuyContainer.alpha = if (model.isEnabledTradeBuyButton) 1.0f
                else 0.5f
                // Buy is clickable only when it is enabled and not loading. For example, enabled =
                // true with the loader on gives isClickable = false.
                llButtonBuyContainer.isClickable =
                    model.isEnabledTradeBuyButton && model.needShowTradeBuyButtonLoader.not()
                pbButtonBuyLoader.isVisible = model.needShowTradeBuyButtonLoader

                // Sentiment progress takes the numeric percent value, while the text beside it
                // takes a separately prepared label.
                buySentimentProgress.progress = model.tradeBuySentimentsPercentValue
                buySentimentPercent.text = model.tradeBuySentimentsPercentLabel

                tvSellButtonLabel.text = model.tradeSellButtonLabel
                tvSellButtonLabel.isVisible = model.needShowTradeSellButtonLoader.not()
                tvSellButtonValue.text = model.tradeSellButtonValue
                tvSellButtonValue.isVisible = model.needShowTradeSellButtonLoader.not()
                // Sell mirrors buy for label, value, loader and alpha. Its clickability follows
                // only isEnabledTradeSellButton.
                llButtonSellContainer.isEnabled = model.isEnabledTradeSellButton
                llButtonSellContainer.alpha = if (model.isEnabledTradeSellButton) 1.0f
                else 0.5f
                llButtonSellContainer.isClickable = model.isEnabledTradeSellButton
                pbButtonSellLoader.isVisible = model.needShowTradeSellButtonLoader

                sellSentimentProgress.progress = model.tradeSellSentimentsPercentValue
                sellSentimentPercent.text = model.tradeSellSentimentsPercentLabel

                spreadValue.text = model.spreadValue
                llTradeMessageContainer.isVisible = model.isTradeMessageVisible
                // The message icon is a drawable resource id from the model, set even while the
                // message row is hidden.
                tradeMessageIcon.setImageResource(model.tradeMessageIconDrawableId)
                tradeMessageLabel.text = model.tradeMessageLabel
            }
        }
    }

    /**
     * Wires every tappable view to a single NewsDetailsAction. No navigation or dialog logic runs
     * here, so the view model alone decides how each tap is handled.
     */
    private fun setupUi() {
        binding?.let {
            it.ivAccountInfo.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(NewsDetailsAction.OnAccountInfoClicked)
                }
            })
            it.tvSourceLabel.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(NewsDetailsAction.OnSourceLinkClicked)
                }
            })
            it.iTradeButtons.tvTradeButton.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(NewsDetailsAction.OnTradeOtherButtonClicked)
                }
            })
            it.iTradeButtons.llButtonSellContainer.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(NewsDetailsAction.OnTradeSellButtonClicked)
                }
            })
            it.iTradeButtons.llButtonBuyContainer.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(NewsDetailsAction.OnTradeBuyButtonClicked)
                }
            })
            it.iTradeButtons.llSentimentButtonContainer.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    viewModel.obtainAction(NewsDetailsAction.OnSentimentsButtonClicked)
                }
            })
        }
    }

    /**
     * Opened only from the info dialog's callback, without a trip through the view model, using
     * the position list and currency that the callback supplies.
     */
    private fun showClosingAllPositionsDialogFragment(
        openPositionsList: List<SocketOrderPosition>,
        currency: String
    ) {
        showDialogFragment(
            ClosingAllPositionsDialogFragment.newInstance(
                openPositionsList,
                currency
            ), this
        )
    }

    /**
     * The info dialog gets two callbacks. The transfer one forwards its value to the view model as
     * OnAccountInfoButtonClicked. The closing-all one opens the closing dialog here, using the
     * currency passed by the callback, which shadows this method's currency parameter.
     */
    private fun showInfoDialogFragment(
        account: Account,
        currency: String,
    ) {
        showDialogFragment(
            AccountInfoDialogFragment.newInstance(
                account,
                currency,
                showTransferDialogAction = {
                    viewModel.obtainAction(
                        NewsDetailsAction.OnAccountInfoButtonClicked(
                            it
                        )
                    )
                },
                showClosingAllPositionsDialogAction = { openPositionsList, currency ->
                    showClosingAllPositionsDialogFragment(
                        openPositionsList,
                        currency
                    )
                }
            ), this
        )
    }

    /**
     * Confirming in the opening dialog forwards the instrument symbol and open-order type to the
     * view model as OnPositionOpeningConfirmed.
     */
    private fun showPositionOpeningDialogFragment(type: PositionOpeningDialogType) {
        showDialogFragment(
            PositionOpeningDialogFragment.newInstance(
                type,
                confirmOrderAction = { instrumentSymbol, openOrderType ->
                    viewModel.obtainAction(
                        NewsDetailsAction.OnPositionOpeningConfirmed(
                            instrumentSymbol,
                            openOrderType
                        )
                    )
                }
            ), this
        )
    }

    private fun showSentimentsAlertDialog(
        title: String,
        subtitle: String,
        buttonOkName: String
    ) {
        // Built directly with MaterialAlertDialogBuilder rather than as a DialogFragment, with one
        // positive button that just dismisses it.
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(title)
            setMessage(subtitle)
            setPositiveButton(buttonOkName) { dialog, _ -> dialog.dismiss() }
            create().apply {
                show()
                // Caps are changed after show(), since an AlertDialog's buttons exist only once
                // the dialog has been shown.
                getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
                getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
            }
        }
    }

    /**
     * The transfer dialog's chosen item is sent back as OnAccountTransferItemClicked, leaving the
     * next step to the view model.
     */
    private fun showTransferDialogFragment() {
        showDialogFragment(
            AccountTransferDialogFragment.newInstance(
                startTransferAction = {
                    viewModel.obtainAction(
                        NewsDetailsAction.OnAccountTransferItemClicked(
                            it
                        )
                    )
                }
            ), this
        )
    }

    override fun onStart() {
        super.onStart()
        // Paired with OnScreenStopped in onStop, so the view model is told each time the screen
        // becomes visible and stops being visible.
        viewModel.obtainAction(NewsDetailsAction.OnScreenStarted)
    }

    override fun onStop() {
        super.onStop()
        viewModel.obtainAction(NewsDetailsAction.OnScreenStopped)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is bound to the view lifecycle before the opening action is sent. setupUi
        // runs last, after both.
        viewModel.bind(viewLifecycleOwner, this)
        viewModel.obtainAction(
            NewsDetailsAction.OnScreenOpened(
                args.newsDetailsArgument.id,
                args.newsDetailsArgument.instrumentSymbol,
                !requireActivity().isDarkModeEnabled()
            )
        )
        setupUi()
    }

    /**
     * Each event type maps to exactly one UI effect, mostly by handing its fields to a helper in
     * this class or an extensions function.
     */
    override fun renderNews(new: NewsDetailsNews) {
        when (new) {
            is NewsDetailsNews.OpenExternalBrowser -> {
                // The URI from the event is opened with ACTION_VIEW, leaving Android to choose
                // which app handles it.
                val intent = Intent(Intent.ACTION_VIEW, new.uri)
                startActivity(intent)
            }

            is NewsDetailsNews.OpenMt4App -> {
                // Hands the login and server over to the MT4 app
                requireActivity().openMt4App(new.login, new.server)
            }

            is NewsDetailsNews.OpenScreen -> {
                navigateTo(new.navDirections)
            }

            is NewsDetailsNews.ShowError -> {
                showErrorMessage(new.errorMessage)
            }

            is NewsDetailsNews.ShowInfo -> {
                showInfoMessage(infoMessage = new.infoMessage, icon = new.icon)
            }

            is NewsDetailsNews.ShowInfoDialog -> {
                // The event's type field is passed in as the dialog's currency argument.
                showInfoDialogFragment(new.account, new.type)
            }

            is NewsDetailsNews.ShowPositionOpeningDialog -> {
                showPositionOpeningDialogFragment(new.positionOpeningDialogType)
            }

            is NewsDetailsNews.ShowSentimentsAlertDialog -> {
                showSentimentsAlertDialog(
                    new.sentimentsDialogTitle,
                    new.sentimentsDialogSubtitle,
                    new.sentimentsDialogButtonLabel
                )
            }

            is NewsDetailsNews.ShowSpannableInfo -> {
                showSpannableInfo(icon = new.icon, infoMessage = new.infoMessage)
            }

            is NewsDetailsNews.ShowTransferDialog -> {
                showTransferDialogFragment()
            }
        }
    }

    override fun renderState(state: NewsDetailsState) {
        // While isSlided is true, the whole state is skipped and the views keep what the last
        // render left. Nothing is queued, so the next state drawn after that must be complete.
        if (isSlided) return
        renderAccountCard(state.accountCardUiModel)
        // The skeleton reads its platform and info flags from the same card model drawn just
        // above, so the card and its placeholders agree on which fields exist.
        renderAccountCardSkeleton(
            state.isLoadingAccountData,
            state.accountCardUiModel.needShowPlatform,
            state.accountCardUiModel.needShowInfo
        )
        renderTradeButtons(state.tradeInstrumentButtons)

        // run makes the news model the receiver, so the instrument arguments below are its own
        // properties.
        state.newsDetailsUIModel.run {
            renderNewsUi(this)
            renderInstrument(
                instrumentIconUrl,
                instrumentIconDefaultUrl,
                instrumentDisplayName,
                needShowDailyChange,
                instrumentDailyChangeColor,
                needShowDailyChangeArrow,
                instrumentDailyChangeArrowIcon,
                instrumentDailyChangePercent,
                instrumentBidValue,
                instrumentDescription
            )
        }
    }
}
