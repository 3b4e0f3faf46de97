/*
 * Defines the closed set of events the trade detail screen's MVI layer can emit as News, each
 * carrying only the data its receiver needs. The events cover navigation and opening URLs, error
 * and info messages, messages to a web view, dialogs and bottom sheets, updates to the positions
 * list and tabs, and switching full-screen mode. Events that need no data are objects and the rest
 * are data classes, so each holds immutable properties and gets value equality.
 */
package com.elredex.presentation.screens.trade.detail.mvi

import android.text.SpannableStringBuilder
import androidx.navigation.NavDirections
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.presentation.base.mvi.News
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsListUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsStubUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsTabParams
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsType
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.model.CloseOpenPositionDialogDataModel
import com.elredex.presentation.screens.account.deletependingorderdialog.ui.model.DeletePendingOrderDialogDataModel
import com.elredex.presentation.screens.account.openpositiondialog.ui.model.OpenPositionDialogDataModel
import com.elredex.presentation.screens.account.pendingorderdialog.ui.model.PendingOrderDialogDataModel
import com.elredex.presentation.screens.trade.closesymbolpositionsdialog.ui.model.CloseSymbolPositionsDialogDataModel
import com.elredex.presentation.screens.trade.detail.ui.model.TradeCookieModel
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailSpecificationModel
import com.elredex.presentation.screens.trade.positionopeningdialog.ui.model.PositionOpeningDialogType

/**
 * Because the class is sealed, every subtype lives in this file, so a when over TradeDetailNews
 * can be exhaustive without an else branch, and adding a subtype makes each such when fail to
 * compile until it handles the new case.
 */
sealed class TradeDetailNews : News {
    /**
     * Bundles the url with a separate host and a TradeCookieModel, so one event gives the receiver
     * all three values at once.
     */
    data class OpenUrl(
        val host: String,
        val url: String,
        val cookies: TradeCookieModel
    ) : TradeDetailNews()

    data class OpenScreen(val navDirections: NavDirections) : TradeDetailNews()
    data class ShowError(val errorMessage: String) : TradeDetailNews()
    data class OpenMt4App(val login: String, val server: String) : TradeDetailNews()
    data class ShowInfoDialog(val account: Account, val type: String) : TradeDetailNews()
    /**
     * Carries no data, so it is a singleton object and every emission is the same instance.
     */
    object ShowTransferDialog : TradeDetailNews()
    data class SendWebViewMessage(val message: String) : TradeDetailNews()
    /**
     * Plural counterpart of SendWebViewMessage, carrying a batch of messages in one event; nothing
     * here rejects an empty list.
     */
    data class SendWebViewMessages(val messages: List<String>) : TradeDetailNews()

    data class ShowInfo(
        val icon: Int,
        val infoMessage: String
    ) : TradeDetailNews()

    /**
     * Same shape as ShowInfo, but the text is a SpannableStringBuilder, which is mutable, so edits
     * made to it after the event is built are seen by whoever holds the event.
     */
    data class ShowSpannableInfo(
        val icon: Int,
        val infoMessage: SpannableStringBuilder
    ) : TradeDetailNews()

    data class ShowPositionOpeningDialog(
        val positionOpeningDialogType: PositionOpeningDialogType
    ) : TradeDetailNews()

    data class ShowSentimentsAlertDialog(
        val sentimentsDialogTitle: String,
        val sentimentsDialogSubtitle: String,
        val sentimentsDialogButtonLabel: String
    ) : TradeDetailNews()

    data class ShowNonMarketTimeDialog(
        val title: String,
        val button: String
    ) : TradeDetailNews()

    data class UpdateSpecificationData(
        val model: TradeDetailSpecificationModel
    ) : TradeDetailNews()

    data class OpenTradingSessionsBottomSheet(
        val model: AccountInstrumentModel
    ) : TradeDetailNews()

    /**
     * The percentage is passed through as a plain Int with no range check here.
     */
    data class ShowSymbolPositionsDialog(
        val heightPercentOfDialog: Int
    ) : TradeDetailNews()

    /**
     * Names only which list type to show, unlike UpdatePositionsListAndStub, which also carries
     * fresh list and stub models.
     */
    data class RenderCachedPositionsListAndStub(
        val currentTypeOfPositionsList: PositionsType
    ) : TradeDetailNews()

    data class UpdatePositionsListAndStub(
        val positionsListUiModel: PositionsListUiModel,
        val positionsStub: PositionsStubUiModel,
        val currentTypeOfPositionsList: PositionsType
    ) : TradeDetailNews()

    /**
     * Each tab has its own selected flag, and nothing here stops both flags being true or both
     * false at once.
     */
    data class UpdatePositionsTabs(
        val marketTabParams: PositionsTabParams,
        val isSelectedMarketPositionsTab: Boolean,
        val pendingTabParams: PositionsTabParams,
        val isSelectedPendingOrderTab: Boolean
    ) : TradeDetailNews()

    data class ShowOpenPositionDialog(val openPositionDialogData: OpenPositionDialogDataModel) : TradeDetailNews()
    data class ShowPendingOrderDialog(val pendingOrderDialogData: PendingOrderDialogDataModel) : TradeDetailNews()

    data class ShowCloseOpenPositionDialog(val closeOpenPositionDialogData: CloseOpenPositionDialogDataModel) : TradeDetailNews()
    data class ShowDeletePendingOrderDialog(val deletePendingOrderDialogData: DeletePendingOrderDialogDataModel) : TradeDetailNews()
    data class ShowCloseSymbolPositionsDialog(val symbolPositionsDialogData: CloseSymbolPositionsDialogDataModel) : TradeDetailNews()

    /**
     * Pairs with HideFullScreenMode below; both are data-free singletons that switch full-screen
     * mode on or off.
     */
    object ShowFullScreenMode: TradeDetailNews()
    object HideFullScreenMode: TradeDetailNews()
}
