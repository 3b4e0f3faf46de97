/*
 * Defines the events that the news details screen's MVI loop passes around, as one sealed
 * hierarchy so that a `when` over it can be exhaustive. The cases cover screen lifecycle and
 * socket signals, user clicks, data loaded or pushed from sockets, navigation requests and
 * UI-state updates. Objects carry no data and compare by identity, while data classes carry
 * payloads and compare by value. Several cases add a secondary constructor ending in an unused
 * Unit parameter. This lets callers build them under other argument names without clashing with
 * the primary constructor's signature.
 */
package com.elredex.presentation.screens.markets.news.newsdetails.mvi

import android.net.Uri
import android.text.SpannableStringBuilder
import androidx.annotation.DrawableRes
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.candleshistory.CandlePriceHistoryModel
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketTickModel
import com.elredex.domain.model.socket.SocketUserModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountInfoType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountTransferType
import com.elredex.presentation.screens.markets.main.ui.model.MarketsAccountCardUiModel
import com.elredex.presentation.screens.markets.news.newsdetails.ui.model.NewsDetailsUIModel
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.elredex.presentation.screens.trade.detail.ui.model.TradeInstrumentButtonsUiModel
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningDialogType
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType
import transactions.TransactionDataModel

sealed class NewsDetailsAction : Action {
    object OnSourceLinkClicked : NewsDetailsAction()

    /**
     * Carries the news id and instrument symbol the screen was opened for, plus the theme flag, as
     * one value, so every load starts from the same three inputs.
     */
    data class OnScreenOpened(val newsId: String, val instrumentSymbol: String, val isLightTheme: Boolean): NewsDetailsAction()

    object OnScreenStarted : NewsDetailsAction()
    object OnScreenStopped : NewsDetailsAction()
    object SocketReconnected: NewsDetailsAction()
    object SocketClosed : NewsDetailsAction()

    object OnTradeSellButtonClicked : NewsDetailsAction()

    object OnTradeBuyButtonClicked : NewsDetailsAction()

    object OnTradeOtherButtonClicked : NewsDetailsAction()

    /**
     * Each of these three wraps a model pushed by a socket observer unchanged, so each socket
     * stream has its own case.
     */
    data class UpdateTickFromSocketObserver(val socketTickModel: SocketTickModel) : NewsDetailsAction()

    data class UpdateAccountFromSocketObserver(val socketOrderModel: SocketOrderModel) : NewsDetailsAction()

    data class UpdateUserFromSocketObserver(val socketUserModel: SocketUserModel) : NewsDetailsAction()

    /**
     * Pairs the symbol with the order direction, so confirming a position needs no lookup of which
     * button opened the dialog.
     */
    data class OnPositionOpeningConfirmed(
        val instrumentSymbol: String,
        val openOrderType: AccountOrderType
    ) : NewsDetailsAction()

    // Updates the data related to the transactions history
    data class UpdateTransactionsList(val transactions: List<TransactionDataModel>) : NewsDetailsAction()
    /**
     * The icon is a drawable resource id, checked by the annotation at compile time, and not an
     * image.
     */
    data class ShowTransactionsSpannableInfoMessage(@DrawableRes val icon: Int, val infoMessage: SpannableStringBuilder) : NewsDetailsAction()

    data class OnInstrumentsUpdated(val tradingInstruments: List<AccountInstrumentModel>) : NewsDetailsAction()

    object OnAccountInfoClicked : NewsDetailsAction()

    object UpdateSentimentsByInterval : NewsDetailsAction()

    object OnSentimentsButtonClicked : NewsDetailsAction()

    data class ShowAccountInfoDialog(val account: Account, val type: String) : NewsDetailsAction()

    data class OpenMtApp(val login: String, val server: String) : NewsDetailsAction()
    data class OpenMtTerminal(val url: String, val title: String) : NewsDetailsAction()
    /**
     * The message defaults to null, so a failure can be raised without any text.
     */
    data class OpenTradeFailed(val message: String? = null) : NewsDetailsAction()
    object OpenExternalTransferScreen : NewsDetailsAction()

    /**
     * The primary constructor needs a non-null account id. The secondary one turns a null id into
     * an empty string through orEmpty before delegating. Its Unit parameter keeps the two JVM
     * signatures apart, since String and String? erase to the same type.
     */
    data class OpenVerificationStubScreen(
        val verificationStubScreenType: VerificationStubScreenType,
        val accountId: String,
        val spaRemoteScenario: SpaRemoteScenario
    ) : NewsDetailsAction() {
        /** As the account card middleware passes it: the navigation event's account id, which may be missing. */
        constructor(
            verificationStubScreenType: VerificationStubScreenType,
            accountId: String?,
            spaRemoteScenario: SpaRemoteScenario,
            @Suppress("UNUSED_PARAMETER") fromNavigationEvent: Unit = Unit
        ) : this(verificationStubScreenType, accountId.orEmpty(), spaRemoteScenario)
    }

    object ErrorNetworkConnection : NewsDetailsAction()

    data class OpenInternalTransferScreen(val accountId: String,) : NewsDetailsAction()

    object ShowAccountTransferDialog : NewsDetailsAction()
    data class OpenDepositScreen(val accountId: String): NewsDetailsAction()
    data class OpenWithdrawScreen(val accountId: String): NewsDetailsAction()
    data class OpenChangeBalanceScreen(val accountId: String): NewsDetailsAction()

    /**
     * Delivers the news content model and the trade button model together in one action rather
     * than as two separate updates.
     */
    data class UpdateNewsDetailsUi(
        val newsDetailsUIModel: NewsDetailsUIModel,
        val tradeInstrumentButtonsUiModel: TradeInstrumentButtonsUiModel
    ) : NewsDetailsAction()
    data class OnPricesHistoryLoaded(val candlePricesHistory: List<CandlePriceHistoryModel>) : NewsDetailsAction()
    object OnPricesHistoryFailure : NewsDetailsAction()
    object OpenTradeScreen : NewsDetailsAction()
    /**
     * Equality, hashing and copy use only accountCardUiModel. The secondary constructor just
     * forwards its argument, so both constructors build equal values.
     */
    data class UpdateAccountModel(val accountCardUiModel: MarketsAccountCardUiModel) :
        NewsDetailsAction() {
        /** Under the argument name the account card middleware gives it. */
        constructor(
            marketsAccountCardUiModel: MarketsAccountCardUiModel,
            @Suppress("UNUSED_PARAMETER") byName: Unit = Unit
        ) : this(marketsAccountCardUiModel)
    }
    data class OnAccountInfoButtonClicked(val accountInfoType: AccountInfoType) :
        NewsDetailsAction()
    data class OnAccountTransferItemClicked(val accountTransferType: AccountTransferType) :
        NewsDetailsAction()
    data class OpenExternalBrowser(val uri: Uri) : NewsDetailsAction()

    /**
     * Only the two enabled flags have defaults. If only the loader flags are passed by name, for
     * example needShowLoaderOfOpenBuyPosition = true and needShowLoaderOfOpenSellPosition = false,
     * both buttons come out disabled. The secondary constructor passes its arguments by position:
     * canBuy to isEnabledTradeBuyButton, isBuyButtonLoading to needShowLoaderOfOpenBuyPosition,
     * canSell to isEnabledTradeSellButton and isSellButtonLoading to
     * needShowLoaderOfOpenSellPosition.
     */
    data class UpdateTradeButtonsLoaderState(
        val isEnabledTradeBuyButton: Boolean = false,
        val needShowLoaderOfOpenBuyPosition: Boolean,
        val isEnabledTradeSellButton: Boolean = false,
        val needShowLoaderOfOpenSellPosition: Boolean
    ) : NewsDetailsAction() {
        /** Under the argument names NewsDetailsMiddleware gives it. */
        constructor(
            canBuy: Boolean,
            isBuyButtonLoading: Boolean,
            canSell: Boolean,
            isSellButtonLoading: Boolean,
            @Suppress("UNUSED_PARAMETER") byName: Unit = Unit
        ) : this(canBuy, isBuyButtonLoading, canSell, isSellButtonLoading)
    }

    data class UpdateTradeButtons(
        val tradeInstrumentButtonsUiModel: TradeInstrumentButtonsUiModel
    ) : NewsDetailsAction()

    data class ShowPositionOpeningDialog(
        val positionOpeningDialogType: PositionOpeningDialogType
    ) : NewsDetailsAction()

    /**
     * The secondary constructor maps by position: title becomes sentimentsDialogTitle, message
     * becomes sentimentsDialogSubtitle and confirmText becomes sentimentsDialogButtonLabel.
     */
    data class ShowSentimentsAlertDialog(
        val sentimentsDialogTitle: String,
        val sentimentsDialogSubtitle: String,
        val sentimentsDialogButtonLabel: String
    ) : NewsDetailsAction() {
        /** Under the argument names NewsDetailsMiddleware gives it. */
        constructor(
            title: String,
            message: String,
            confirmText: String,
            @Suppress("UNUSED_PARAMETER") byName: Unit = Unit
        ) : this(title, message, confirmText)
    }
}
