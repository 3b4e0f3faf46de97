/*
 * Defines the closed set of messages for the account screen's MVI layer, each a subtype of Action.
 * The cases cover user events such as lifecycle, tab and item clicks, updates pushed in from
 * socket and other observers, and results that carry ready data for dialogs, navigation and screen
 * blocks. Because the class is sealed, every subtype is declared here, so a `when` over
 * AccountAction used as an expression without an else branch must list every case. Cases without
 * data are singleton objects, and cases with data are data classes compared by value.
 */
package com.elredex.presentation.screens.account.accountmain.mvi

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.account.AccountObserverModel
import com.elredex.domain.model.account.PromotionBannerModel
import com.elredex.domain.model.socket.SocketErrorType
import com.elredex.domain.model.socket.SocketInfoType
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.domain.model.socket.SocketUserModel
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountDealsStubButtonType
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsStubUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsTabsUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import com.elredex.presentation.screens.account.accountmain.ui.model.DisplayablePositions
import com.elredex.presentation.screens.account.closedpositiondialog.ui.model.ClosedPositionDialogDataModel
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.model.CloseOpenPositionDialogDataModel
import com.elredex.presentation.screens.account.deletependingorderdialog.ui.model.DeletePendingOrderDialogDataModel
import com.elredex.presentation.screens.account.openpositiondialog.ui.model.OpenPositionDialogDataModel
import com.elredex.presentation.screens.account.pendingorderdialog.ui.model.PendingOrderDialogDataModel
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType
import transactions.TransactionDataModel

sealed class AccountAction : Action {

    /**
     * The open event carries the light-mode flag as its only data, while the matching destroy
     * event below has none.
     */
    data class OnScreenOpened(val isEnabledLightMode: Boolean) : AccountAction()
    object OnScreenDestroyed : AccountAction()

    object OnSwipeRefreshUsed : AccountAction()
    object OnAccountCardClicked : AccountAction()

    object OnOpenTabClicked : AccountAction()
    object OnPendingTabClicked : AccountAction()
    object OnClosedTabClicked : AccountAction()

    /**
     * dealId defaults to null, so a caller that knows only the position can omit it; note
     * positionId is a Long while dealId is an Int.
     */
    data class OnAccountPositionClicked(val positionId: Long, val dealId: Int? = null) : AccountAction()
    /**
     * The analytics parameter is a plain String that travels with the click unchanged, so any
     * value, including an empty one, is accepted here.
     */
    data class OnAccountClosePositionClicked(val positionId: Long, val analyticsFlowMethodParam: String) : AccountAction()

    object OnNewAccountSelected : AccountAction()
    object OpenTradingViewTerminal : AccountAction()

    /**
     * The socket cases wrap the socket models as received; errors and info stay typed here, unlike
     * ShowErrorFromSocket and ShowInfoFromSocket below, which carry plain message strings.
     */
    data class UpdateOrdersFromSocketObserver(val socketOrderModel: SocketOrderModel) : AccountAction()
    data class UpdateUserFromSocketObserver(val socketUserModel: SocketUserModel) : AccountAction()
    data class ReceiveErrorFromSocketObserver(val socketError: SocketErrorType) : AccountAction()
    data class ReceiveInfoFromSocketObserver(val socketInfo: SocketInfoType) : AccountAction()
    /**
     * The property type is the OnAccountUpdated subtype, so no other AccountObserverModel variant
     * can be passed in this action.
     */
    data class UpdateAccountData(val model: AccountObserverModel.OnAccountUpdated) : AccountAction()
    object OnDialogDismissed : AccountAction()
    data class UpdateTransactionsList(val transactions: List<TransactionDataModel>) : AccountAction()
    data class UpdateUserFromObserver(val user: UserModel) : AccountAction()
    data class OnPositionsStubButtonClicked(val type: AccountDealsStubButtonType) : AccountAction()
    object OnScrolledPositionsToEnd : AccountAction()

    data class OnConfirmCloseOpenPositionClicked(val positionId: Long) : AccountAction()
    /**
     * Pending orders are confirmed by ticket id, while open positions above are confirmed by
     * position id; both are Long.
     */
    data class OnConfirmDeletePendingOrderClicked(val ticketId: Long) : AccountAction()
    object OnPositionNonMarketTime : AccountAction()

    object ReloadAccountData : AccountAction()
    /**
     * Nothing here limits the list, so an empty list is a valid payload.
     */
    data class OnInstrumentsUpdated(val tradingInstruments: List<AccountInstrumentModel>) : AccountAction()
    data class OnPositionDetailClicked(val symbol: String) : AccountAction()

    // partial states
    object GetAccountEmpty : AccountAction()
    /**
     * isTradeTokenActual defaults to true, so a caller must pass false explicitly to mark the
     * token as not current.
     */
    data class GetAccountSuccess(val account: Account, val isTradeTokenActual: Boolean = true) : AccountAction()

    // dialog
    data class ShowOpenPositionDialog(val openPositionDialogData: OpenPositionDialogDataModel) : AccountAction()
    data class ShowPendingOrderDialog(val pendingOrderDialogData: PendingOrderDialogDataModel) : AccountAction()
    data class ShowClosedPositionDialog(val closedPositionDialogData: ClosedPositionDialogDataModel) : AccountAction()
    data class ShowCloseOpenPositionDialog(val closeOpenPositionDialogData: CloseOpenPositionDialogDataModel) : AccountAction()
    data class ShowDeletePendingOrderDialog(val deletePendingOrderDialogData: DeletePendingOrderDialogDataModel) : AccountAction()

    data class OpenMtTerminal(val url: String, val title: String) : AccountAction()

    /**
     * message is optional and null by default, so a failure can be raised without any text.
     */
    data class OpenTradeFailed(val message: String? = null) : AccountAction()
    data class OpenChooseNewAccountType(val accountType: ChooseAccountType) : AccountAction()

    data class OpenVerificationStubScreen(val verificationStubScreenType: VerificationStubScreenType, val accountId: String) : AccountAction()
    data class OpenSpaWithPersonalData(val spaLocaleScenario: SpaLocaleScenario) : AccountAction()
    /**
     * Differs from OpenSpaWithPersonalData only by the extra endpoint, which picks the SPA target
     * alongside the locale scenario.
     */
    data class OpenSpaWithVerification(val spaLocaleScenario: SpaLocaleScenario, val endpoint: SpaEndpointType) : AccountAction()

    data class OpenPromoBannerDetails(val promotionBannerModel: PromotionBannerModel) : AccountAction()

    object ErrorNetworkConnection : AccountAction()

    /**
     * account is nullable with a null default, so this action can be sent without an account.
     */
    data class UpdateAccountOrdersFromSocket(val account: Account? = null) : AccountAction()
    data class ShowErrorFromSocket(val errorMessage: String) : AccountAction()
    data class ShowInfoFromSocket(val infoMessage: String) : AccountAction()

    // accountMain states
    data class UpdatePositionsTabsBlock(
        val positionsTabsData: PositionsTabsUiModel,
        val needHandleSkeleton: Boolean,
    ) : AccountAction()

    /**
     * None of the eleven properties has a default, so every one must be supplied; data-class
     * equality compares all of them, so two instances differing in a single flag are unequal.
     * Profit label and value arrive as finished strings and the color as an Int id.
     */
    data class UpdatePositionsListAndStubBlock(
        val currentTypeOfPositionsList: PositionsType,
        val listOfCurrentPositions: List<DisplayablePositions>,
        val positionsStub: PositionsStubUiModel,
        val totalProfitLabel: String,
        val totalProfitValue: String,
        val totalProfitColorId: Int,
        val isTotalProfitVisible: Boolean,
        val needShowDividerOfPositionsList: Boolean,
        val isAllPagesOpenPositionVisible: Boolean,
        val isAllPagesPendingPositionVisible: Boolean,
        val isAllPagesClosedPositionLoaded: Boolean,
    ) : AccountAction()

    /**
     * A singleton with no payload, separate from the OnPositionNonMarketTime event above.
     */
    object ShowDialogNonMarketTime : AccountAction()
}
