/*
 * Declares the trade detail screen's events as one sealed family of Action subtypes, which the
 * screen's MVI code passes around as values. Payload-free cases are singleton objects, and cases
 * with payloads are data classes carrying ids, socket models, UI models, web view messages or
 * flags. Because the parent is sealed, all subtypes live in this file, so a `when` over
 * TradeDetailAction used as an expression must cover every case. Adding a subtype therefore forces
 * each such `when` to handle it or fall back to an else branch.
 */
package com.elredex.presentation.screens.trade.detail.mvi

import android.text.SpannableStringBuilder
import androidx.annotation.ColorRes
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.hmr.HmrModel
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketTickModel
import com.elredex.domain.model.socket.SocketUserModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountInfoType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsStubUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsTabParams
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountTransferType
import com.elredex.presentation.screens.account.accountmain.ui.model.DisplayablePositions
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.model.CloseOpenPositionDialogDataModel
import com.elredex.presentation.screens.account.deletependingorderdialog.ui.model.DeletePendingOrderDialogDataModel
import com.elredex.presentation.screens.account.openpositiondialog.ui.model.OpenPositionDialogDataModel
import com.elredex.presentation.screens.account.pendingorderdialog.ui.model.PendingOrderDialogDataModel
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.ui.model.CloseSymbolPositionsDialogDataModel
import com.elredex.presentation.screens.trade.detail.ui.model.TradeCookieModel
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailArgument
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailCombinedOpenPositionsModel
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailInstrumentDataModel
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailSpecificationModel
import com.elredex.presentation.screens.trade.detail.ui.model.TradeInstrumentButtonsUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeAccountCardUiModel
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningDialogType
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType
import transactions.TransactionDataModel

/**
 * Implements the base Action marker, so these values fit wherever the shared MVI base expects an
 * Action; nothing outside this file can add subtypes.
 */
sealed class TradeDetailAction : Action {
    /**
     * Carries the navigation argument together with the theme flag, so the screen's theme is known
     * from the first event rather than read later.
     */
    data class OnScreenOpened(val args: TradeDetailArgument, val isLightTheme: Boolean) : TradeDetailAction()
    /**
     * Every object case is a single shared instance, so two emissions of the same object compare
     * equal and carry nothing to tell them apart.
     */
    object OnScreenDestroyed : TradeDetailAction()
    object OnScreenResume : TradeDetailAction()
    object OnTradingViewChartWebViewLoaded : TradeDetailAction()
    /**
     * The chart size travels as an unparsed String; no format or range is checked here, and two
     * events with the same text compare equal as data classes.
     */
    data class OnTradingViewChartSizeChanged(val chartSize: String) : TradeDetailAction()
    object OnScreenStopped : TradeDetailAction()

    object OnTradeOtherButtonClicked : TradeDetailAction()
    object OnTradeSellButtonClicked : TradeDetailAction()
    object OnTradeBuyButtonClicked : TradeDetailAction()
    object OnSentimentsButtonClicked : TradeDetailAction()
    object OnOpenTabClicked : TradeDetailAction()
    object OnPendingTabClicked : TradeDetailAction()
    object OnSymbolPositionsDialogDismissed : TradeDetailAction()
    object OnAccountInfoClicked : TradeDetailAction()
    object OnReceivedWebViewError : TradeDetailAction()
    object OnTradingSpecificationCreated : TradeDetailAction()

    object OnTradingSessionsClicked : TradeDetailAction()
    object OnAllSymbolPositionsClicked : TradeDetailAction()
    object OnCloseSymbolPositionsClicked : TradeDetailAction()
    /**
     * The position id is a Long while the deal id is an optional Int that defaults to null, so
     * callers without a deal can pass only the position id.
     */
    data class OnAccountPositionClicked(val positionId: Long, val dealId: Int? = null) : TradeDetailAction()
    /**
     * The analytics parameter is a required String with no default, so every caller must supply
     * one alongside the position id.
     */
    data class OnAccountClosePositionClicked(val positionId: Long, val analyticsFlowMethodParam: String) : TradeDetailAction()
    data class UpdateAccountFromSocketObserver(val socketOrderModel: SocketOrderModel) : TradeDetailAction()
    data class UpdateUserFromSocketObserver(val socketUserModel: SocketUserModel) : TradeDetailAction()
    data class UpdateTransactionsList(val transactions: List<TransactionDataModel>) : TradeDetailAction()
    /**
     * Holds a SpannableStringBuilder, which is mutable, so changes made to it after the event is
     * built are visible to whoever reads the event.
     */
    data class ShowTransactionsSpannableInfoMessage(val icon : Int, val infoMessage: SpannableStringBuilder) : TradeDetailAction()
    data class OnAccountInfoButtonClicked(val accountInfoType: AccountInfoType) : TradeDetailAction()
    data class OnAccountTransferItemClicked(val accountTransferType: AccountTransferType) : TradeDetailAction()
    data class UpdateTickFromSocketObserver(val socketTickModel: SocketTickModel) : TradeDetailAction()
    object OnScrolledPositionsToEnd : TradeDetailAction()
    /**
     * Carries the ids to close as a List, so an empty list or repeated ids pass through unchanged;
     * no filtering happens at this level.
     */
    data class OnCloseSymbolPositionsConfirmed(val positionsIds: List<Long>) : TradeDetailAction()
    data class OnConfirmDeletePendingOrderClicked(val ticketId: Long) : TradeDetailAction()
    object OnPositionNonMarketTime : TradeDetailAction()

    /**
     * The three connection events here carry no payload, so any data tied to a reconnect or a
     * received time must be fetched by whoever handles them.
     */
    object SocketReconnected : TradeDetailAction()
    object Mt5TimeReceived : TradeDetailAction()
    object SocketClosed : TradeDetailAction()
    /**
     * Pairs the symbol text with an AccountOrderType, so a confirmation names both the instrument
     * and the kind of order in one value.
     */
    data class OnPositionOpeningConfirmed(
        val instrumentSymbol: String,
        val openOrderType: AccountOrderType,
    ) : TradeDetailAction()

    data class OnTradeTabChanged(val position: Int) : TradeDetailAction()
    data class OnInstrumentsUpdated(val tradingInstruments: List<AccountInstrumentModel>) :
        TradeDetailAction()

    /**
     * The local and remote cases hold identical payloads and differ only by type, so handlers must
     * match on the subtype to know the source.
     */
    data class OnHmrLocalUpdated(val currentHmr: List<HmrModel>) : TradeDetailAction()
    data class OnHmrRemoteUpdated(val currentHmr: List<HmrModel>) : TradeDetailAction()
    object UpdateSpecificationByInterval : TradeDetailAction()
    object UpdateSentimentsByInterval : TradeDetailAction()

    /**
     * Bundles host, url, cookies and every UI model for the trade view into one event, so the
     * receiver gets all of them together rather than piece by piece.
     */
    data class SetupTradeData(
        val host: String,
        val url: String,
        val cookies: TradeCookieModel,
        val accountCardUiModel: TradeAccountCardUiModel,
        val instrumentData: TradeDetailInstrumentDataModel,
        val tradeInstrumentButtonsUiModel: TradeInstrumentButtonsUiModel,
    ) : TradeDetailAction()

    data class UpdateTradeButtons(
        val tradeInstrumentButtonsUiModel: TradeInstrumentButtonsUiModel,
    ) : TradeDetailAction()

    /**
     * Only the two enabled flags default to false; both loader flags have no default and must
     * always be passed, so constructing this with loader flags alone leaves both buttons disabled.
     */
    data class UpdateTradeButtonsLoaderState(
        val isEnabledTradeBuyButton: Boolean = false,
        val needShowLoaderOfOpenBuyPosition: Boolean,
        val isEnabledTradeSellButton: Boolean = false,
        val needShowLoaderOfOpenSellPosition: Boolean,
    ) : TradeDetailAction()

    data class ShowPositionOpeningDialog(val positionOpeningDialogType: PositionOpeningDialogType) :
        TradeDetailAction()

    data class ShowSentimentsAlertDialog(
        val sentimentsDialogTitle: String,
        val sentimentsDialogSubtitle: String,
        val sentimentsDialogButtonLabel: String,
    ) : TradeDetailAction()

    data class OpenMtApp(
        val login: String,
        val server: String,
    ) : TradeDetailAction()

    data class OpenMtTerminal(
        val url: String,
        val title: String,
    ) : TradeDetailAction()

    /**
     * The message is optional and defaults to null, so the failure can be raised with no text at
     * all.
     */
    data class OpenTradeFailed(val message: String? = null) : TradeDetailAction()

    object OpenTradeScreen : TradeDetailAction()
    data class UpdateAccountData(val accountCardUiModel: TradeAccountCardUiModel) :
        TradeDetailAction()

    data class UpdateTradeData(val combinedOpenPositions: TradeDetailCombinedOpenPositionsModel) :
        TradeDetailAction()

    /**
     * The type is a plain String rather than AccountInfoType, so no set of allowed values is
     * enforced for it here.
     */
    data class ShowAccountInfoDialog(val account: Account, val type: String) :
        TradeDetailAction()

    /**
     * Needs the stub screen type, the account id and a remote scenario all at once; none of them
     * has a default.
     */
    data class OpenVerificationStubScreen(
        val verificationStubScreenType: VerificationStubScreenType,
        val accountId: String,
        val spaRemoteScenario: SpaRemoteScenario,
    ) : TradeDetailAction()

    object ShowAccountTransferDialog : TradeDetailAction()

    data class OpenInternalTransferScreen(val accountId: String) : TradeDetailAction()
    object OpenExternalTransferScreen : TradeDetailAction()
    data class OpenChangeBalanceScreen(val accountId: String) : TradeDetailAction()
    data class OpenDepositScreen(val accountId: String) : TradeDetailAction()
    data class OpenWithdrawScreen(val accountId: String) : TradeDetailAction()

    /**
     * Joins one web view message with a button model; the boolean gates the message in the same
     * event, so the button model is delivered even when no message should be sent.
     */
    data class SendMessageToWebViewAndUpdateInstrumentButtons(
        val needSendMessageToWebView: Boolean,
        val webViewMessage: String,
        val tradeInstrumentButtonsUiModel: TradeInstrumentButtonsUiModel,
    ) : TradeDetailAction()

    /**
     * Sends a list of messages in one event, and an empty list is a valid value here.
     */
    data class SendMessagesToWebView(val webViewMessages: List<String>) : TradeDetailAction()
    object ErrorNetworkConnection : TradeDetailAction()
    object ShowDialogNonMarketTime : TradeDetailAction()

    /**
     * This case and the next two share the same payload of an Int status and an enabled flag; only
     * the subtype marks whether it actualizes the UI or comes from the remote or local side.
     */
    data class ActualizeHmrUi(val hmrIndicatorStatus: Int, val isHmrEnabled: Boolean) :
        TradeDetailAction()

    data class UpdateHmrByRemote(val hmrIndicatorStatus: Int, val isHmrEnabled: Boolean) :
        TradeDetailAction()

    data class UpdateHmrByLocal(val hmrIndicatorStatus: Int, val isHmrEnabled: Boolean) :
        TradeDetailAction()

    object OnChartTabSelected : TradeDetailAction()
    object OnSpecificationTabSelected : TradeDetailAction()

    data class UpdateSpecificationData(val model: TradeDetailSpecificationModel) : TradeDetailAction()
    /**
     * The height is a bare Int; no range is checked at this level.
     */
    data class ShowSymbolPositionsDialog(val heightPercentOfDialog: Int) : TradeDetailAction()
    /**
     * Carries the complete content of the positions block in one event: the list type, its items,
     * the stub, the total profit texts and visibility, and the paging flags for open, pending and
     * closed positions. The totalProfitColorId is annotated as a color resource id, so it must be
     * resolved through resources and is not a color value itself.
     */
    data class UpdatePositionsListAndStubBlock(
        val currentTypeOfPositionsList: PositionsType,
        val listOfCurrentPositions: List<DisplayablePositions>,
        val positionsStub: PositionsStubUiModel,
        val totalProfitLabel: String,
        val totalProfitValue: String,
        @ColorRes val totalProfitColorId: Int,
        val isTotalProfitVisible: Boolean,
        val needShowDividerOfPositionsList: Boolean,
        val isAllPagesOpenPositionVisible: Boolean,
        val isAllPagesPendingPositionVisible: Boolean,
        val isAllPagesClosedPositionLoaded: Boolean,
    ) : TradeDetailAction()

    /**
     * Holds parameters for both tabs plus a selected flag for each; both flags are separate
     * booleans, so nothing here prevents both or neither from being true.
     */
    data class UpdatePositionsTabs(
        val marketTabParams: PositionsTabParams,
        val isSelectedMarketPositionsTab: Boolean,
        val pendingTabParams: PositionsTabParams,
        val isSelectedPendingOrderTab: Boolean,
    ) : TradeDetailAction()

    data class OpenTradingSessionsBottomSheet(val model: AccountInstrumentModel) : TradeDetailAction()
    data class ShowOpenPositionDialog(val openPositionDialogData: OpenPositionDialogDataModel) : TradeDetailAction()
    data class ShowPendingOrderDialog(val pendingOrderDialogData: PendingOrderDialogDataModel) : TradeDetailAction()
    data class ShowCloseOpenPositionDialog(val closeOpenPositionDialogData: CloseOpenPositionDialogDataModel) : TradeDetailAction()
    data class ShowDeletePendingOrderDialog(val deletePendingOrderDialogData: DeletePendingOrderDialogDataModel) : TradeDetailAction()
    data class ShowCloseSymbolPositionsDialog(val symbolPositionsDialogData: CloseSymbolPositionsDialogDataModel) : TradeDetailAction()

    object ShowFullScreenMode : TradeDetailAction()
    object HideFullScreenMode : TradeDetailAction()
    /**
     * An empty companion object, which gives a target for extension functions written as members
     * of TradeDetailAction.Companion.
     */
    companion object
}
