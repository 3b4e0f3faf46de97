/*
 * The trade screen's MVI layer exchanges this closed set of messages, each implementing the shared
 * Action interface. Lifecycle signals, user taps, socket ticks and orders, account updates and
 * loaded price history arrive as variants carrying domain models. Other variants carry
 * already-built UI models for the screen state, and the Open variants name navigation targets with
 * their arguments. Because the class is sealed, any exhaustive when over TradeAction must handle a
 * newly added variant.
 */
package com.elredex.presentation.screens.trade.main.mvi

import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.account.AccountObserverModel
import com.elredex.domain.model.candleshistory.CandlePriceHistoryModel
import com.elredex.domain.model.hmr.HmrModel
import com.elredex.domain.model.socket.SocketFilteredTickModel
import com.elredex.domain.model.socket.SocketOrderModel
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.elredex.presentation.screens.trade.main.ui.model.TradeAccountCardUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentCategoryUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentsStubUiModel
import com.elredex.presentation.screens.trade.search.ui.model.TradeInstrumentsArgument
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType

/**
 * Signals without a payload are singleton objects, while payload-carrying variants are data
 * classes that compare by their properties, so two actions built from equal payloads are equal.
 */
sealed class TradeAction: Action {
    /**
     * These three lifecycle signals carry no data, so only their type tells a handler which event
     * happened.
     */
    object OnScreenOpened : TradeAction()
    object OnScreenResumed : TradeAction()
    object OnScreenStopped : TradeAction()
    data class UpdateAccountData(val model: AccountObserverModel.OnAccountUpdated): TradeAction()
    data class UpdateAccountFromSocketObserver(val socketOrderModel: SocketOrderModel): TradeAction()
    data class UpdateTickFromSocketObserver(val socketFilteredTickModel: SocketFilteredTickModel): TradeAction()
    data class OnInstrumentCategoryClicked(val categoryId: Int) : TradeAction()
    object OnNewAccountSelected: TradeAction()
    data class OnInstrumentClicked(val instrumentSystemName: String): TradeAction()
    data class OnFavoriteButtonClicked(val instrumentSystemName: String): TradeAction()
    object OnTradeInstrumentsStubButtonClicked: TradeAction()
    object OnSearchClicked: TradeAction()
    data class OnPricesHistoryLoadedSuccessful(val pricesHistory: List<CandlePriceHistoryModel>): TradeAction()
    object OnPricesHistoryLoadedFailure: TradeAction()
    data class OnInstrumentsUpdated(val tradingInstruments: List<AccountInstrumentModel>): TradeAction()
    /**
     * This variant and OnHmrLocalUpdated carry the same payload type, so the variant itself is the
     * only way to tell a remote update from a local one.
     */
    data class OnHmrRemoteUpdated(val currentHmr: List<HmrModel>): TradeAction()
    data class OnHmrLocalUpdated(val currentHmr: List<HmrModel>): TradeAction()
    object Mt5TimeReceived: TradeAction()
    data class OpenTradeSymbol(val instrumentSystemName: String): TradeAction()
    data class UpdateAccountCardUiData(val accountCardUiModel: TradeAccountCardUiModel): TradeAction()
    /**
     * All screen data travels together here: categories, nested instrument lists, selected page,
     * stub model and network flag, whereas the two state actions below each carry only part of it.
     */
    data class UpdateTradeFlow(
        val instrumentCategories: List<TradeInstrumentCategoryUiModel>,
        val tradeInstruments: List<List<TradeInstrumentUiModel>>,
        val currentSelectedCategoriesPage: Int,
        val tradeInstrumentsStubUiModel: TradeInstrumentsStubUiModel,
        val isNetworkAvailable: Boolean
    ): TradeAction()
    /**
     * Unlike OnHmrLocalUpdated, which holds raw HmrModel entries, this variant carries the nested
     * instrument UI lists.
     */
    data class UpdateHmrByLocal(
        val tradeInstruments: List<List<TradeInstrumentUiModel>>,
    ): TradeAction()
    data class UpdateCategoriesState(
        val instrumentCategories: List<TradeInstrumentCategoryUiModel>,
        val currentSelectedCategoriesPage: Int,
        val tradeInstrumentsStubUiModel: TradeInstrumentsStubUiModel
    ): TradeAction()
    data class UpdateInstrumentsState(
        val tradeInstruments: List<List<TradeInstrumentUiModel>>,
        val currentSelectedCategoriesPage: Int,
        val tradeInstrumentsStubUiModel: TradeInstrumentsStubUiModel
    ): TradeAction()
    data class OpenTradeDetailScreen(val symbol: String): TradeAction()
    data class OpenChooseNewAccountType(val accountType: ChooseAccountType): TradeAction()
    /**
     * The account id travels as a String beside the stub screen type.
     */
    data class OpenVerificationStubScreen(
        val verificationStubScreenType: VerificationStubScreenType,
        val accountId: String
    ): TradeAction()
    /**
     * The search screen receives its instruments as one TradeInstrumentsArgument rather than as
     * the nested UI lists.
     */
    data class OpenTradeSearchScreen(val tradeInstruments: TradeInstrumentsArgument): TradeAction()
    object OpenTradeTerminal: TradeAction()
}
