/*
 * Drives the trade screen's instrument list: it turns each incoming TradeAction into state changes
 * and an optional follow-up action. Most branches end in updateTradeFlow, which rebuilds
 * categories when needed, picks the stub, subscribes to ticks for the selected page, applies HMR
 * flags and emits the full screen state. The shared state is the account, the category and
 * instrument pairs, favourites, price history and a tick buffer, and several writes to it are
 * wrapped in synchronized blocks on threadLocker. Socket ticks are buffered and merged at most
 * once per ticksUpdateInterval, and then daily change is computed from price history.
 * OnScreenOpened should run first, because it loads the stored favourites and the favourite button
 * labels.
 */
package com.elredex.presentation.screens.trade.main.middleware

import app.account.DepositUseCase
import analytics.SendAnalyticsEvent
import android.content.Context
import categories.GetTradingInstrumentCategoriesUseCase
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountInstrumentModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.candleshistory.CandlePriceHistoryModel
import com.elredex.domain.model.hmr.HmrModel
import com.elredex.domain.model.instruments.TradingCategoryType
import com.elredex.domain.model.instruments.TradingInstrumentCategoriesModel
import com.elredex.domain.model.socket.SocketFilteredTickModel
import com.elredex.domain.model.socket.TicksFilteredRequest
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.elredex.presentation.screens.trade.main.mvi.TradeAction
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentCategoryUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentUiModel
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentsStubButtonType
import com.elredex.presentation.screens.trade.main.ui.model.TradeInstrumentsStubUiModel
import com.elredex.presentation.screens.trade.search.ui.model.TradeInstrumentsArgument
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType
import config.ConfigProvider
import datetime.DateTimeHelper
import formatting.PriceFormatter
import instrument.InstrumentHelper
import io.sentry.Sentry
import labels.LabelHelper
import app.preferences.DefaultPreference
import remoteconfig.RemoteConfig
import app.spa.holder.SpaInteractor
import ticks.SubscribeOnTicksFilteredUseCase
import app.domain.usecase.UserAccessor
import app.domain.grace.AppUtils
import app.domain.grace.isGracePeriodWithoutVerification
import webview.GetWebViewHostUseCase
import java.util.concurrent.CopyOnWriteArraySet
import timber.log.Timber

class TradeMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getTradingInstrumentCategoriesUseCase: GetTradingInstrumentCategoriesUseCase,
    private val setActiveAccountUseCase: DepositUseCase,
    private val getWebViewHostUseCase: GetWebViewHostUseCase,
    internal val instrumentHelper: InstrumentHelper,
    private val subscribeOnTicksFilteredUseCase: SubscribeOnTicksFilteredUseCase,
    private val getUserDataUseCase: UserAccessor,
    private val defaultPreference: DefaultPreference,
    private val dailyChangeHelper: ConfigProvider,
    private val sendAnalyticsEvent: SendAnalyticsEvent,
    private val getHmrUseCase: SpaInteractor,
    private val dateTimeHelper: DateTimeHelper,
) : Middleware<TradeAction>() {

    /**
     * This String object is the monitor for the synchronized blocks that replace
     * allCategoriesWithInstruments or currentPricesHistory. Because it is a string literal, the
     * JVM interns it, so any code that synchronizes on the same literal shares this lock.
     */
    internal val threadLocker = "TradeMiddleware"

    /**
     * Holds display names from instrumentHelper.getDisplayName, not system names. They are stored
     * in preferences as one "/"-joined string.
     */
    val currentFavoriteNames = mutableListOf<String>()

    var currentAccount: Account? = null

    /**
     * Stays null until an HMR action arrives; while it is null, updatedHmrStatus leaves the isHmr
     * flags as they are.
     */
    var currentHmr: List<HmrModel>? = null

    /**
     * Each entry pairs a category with its instruments, and currentSelectedCategoriesPage indexes
     * into this list. A size of at most one is treated as "not loaded yet": updateTradeFlow
     * rebuilds in that case, and the mt5 stub and updateTradeInstrumentState react to it too.
     */
    var allCategoriesWithInstruments = listOf<Pair<TradeInstrumentCategoryUiModel, List<TradeInstrumentUiModel>>>()

    /**
     * Filled only by OnInstrumentsUpdated. An instrument reaches the screen only if it is both in
     * this list and listed in some category.
     */
    var listOfInstrumentsForAccount = listOf<AccountInstrumentModel>()

    /**
     * Recomputed by makeCorrectTradeInstrumentsStub before each state emission. Its needShowStub
     * stops the tick subscription, and its stubButtonType decides what the stub button does.
     */
    var currentTradeStub = TradeInstrumentsStubUiModel()

    /**
     * Reset to 0 whenever the data is cleared. It becomes -1 when a clicked category id is not
     * found, because indexOfFirst returns -1 on no match; the tick subscription then gets no
     * symbols.
     */
    var currentSelectedCategoriesPage = 0

    /**
     * Replaced as a whole on each history load. Its closeBid per symbol is the base for the daily
     * change.
     */
    val currentPricesHistory = mutableListOf<CandlePriceHistoryModel>()

    /**
     * Buffers ticks between throttled merges. The set keeps insertion order and ignores an element
     * equal to one already present, so lastOrNull in onTicksUpdated finds the newest distinct tick
     * for a symbol.
     */
    val newFilteredTicks = CopyOnWriteArraySet<SocketFilteredTickModel>()

    /**
     * Compared with differences of System.currentTimeMillis, so it is in milliseconds. It is read
     * once per instance.
     */
    val ticksUpdateInterval by lazy { RemoteConfig.getTradeInstrumentUpdateInterval() }

    val isOneSymbolScreenEnabled by lazy {
        // The remote flag, read once per instance through lazy, so later config changes are not seen.
        IsOneSymbolScreenEnabled()
    }

    /**
     * Starting at 0 lets the first tick flush at once. Example: with an interval of 1000 and a
     * last flush at 10_000, a tick at 10_400 is only buffered, while a tick at 11_000 flushes
     * everything buffered so far.
     */
    var lastTicksUpdatedTime = 0L

    /**
     * Set to false when the account's errors map has a non-blank "trade_token" entry, which leads
     * to the mt5 token stub. Clearing the data resets it to true.
     */
    var isTradeTokenActual = true

    /**
     * Stays empty until OnScreenOpened loads it, and before that the favourite buttons show empty
     * text.
     */
    var favoriteButtonAddLabel = ""

    var favoriteButtonRemoveLabel = ""

    /**
     * Server time offset from dateTimeHelper, or null until one is known. updatedHmrStatus passes
     * it to isWithinRange.
     */
    var mt5Offset: Long? = null

    /**
     * Returns the follow-up action for the store, or null when there is nothing more to emit.
     */
    override suspend fun effect(action: TradeAction): TradeAction? {
        return when (action) {
            is TradeAction.OnScreenOpened -> {
                // The offset is replaced only when dateTimeHelper has one; otherwise the earlier
                // value stays.
                dateTimeHelper.serverTimeOffset?.let { mt5Offset = it.toLong() }
                currentFavoriteNames.clear()
                // Stored favourites replace the in-memory list on each open.
                currentFavoriteNames.addAll(readFavoriteInstrumentsFromStorage())
                favoriteButtonAddLabel = labelHelper.getLabel("mobile.trade.favorite_add_button")
                favoriteButtonRemoveLabel = labelHelper.getLabel("mobile.trade.favorite_remove_button")
                null
            }

            is TradeAction.OnScreenResumed -> {
                // Called with the default arguments, so no favourite is added or removed. It only
                // rewrites the favourite text and icon on every instrument and rebuilds the
                // favourite category.
                synchronized(threadLocker) {
                    updateInstrumentsFavoriteState()
                }
                updateTradeFlow()
            }

            is TradeAction.UpdateAccountData -> {
                // Updates that carry no account are ignored and emit nothing.
                val updatedAccount = action.model.account ?: return null
                // Only a different account id resets cached categories, prices and ticks. An
                // update for the same account keeps them, and so does the first account (none
                // before): the instruments that came before it are its own, sent only once.
                if (currentAccount != null && currentAccount?.id != updatedAccount.id) {
                    // Clears the cached data for an account switch, including the instrument list,
                    // so the next rebuild uses the new account's instruments.
                    clearTradeInstrumentsData(needResetListOfInstruments = true)
                }
                currentAccount = updatedAccount
                val errors = action.model.errors
                val tradeTokenError = errors?.get("trade_token")
                // A null or blank "trade_token" error counts as a valid token.
                isTradeTokenActual = tradeTokenError.isNullOrBlank()
                updateTradeFlow()
            }

            is TradeAction.OnSearchClicked -> onSearchInstrumentClicked()

            is TradeAction.OnInstrumentsUpdated -> {
                // The categories are rebuilt from this list only while there is at most one
                // category. Once categories exist, a new instrument list does not rebuild them,
                // because updateTradeFlow is never called here with forceUpdate.
                listOfInstrumentsForAccount = action.tradingInstruments
                updateTradeFlow()
            }

            is TradeAction.OnInstrumentCategoryClicked -> onInstrumentCategoryClicked(action.categoryId)

            is TradeAction.OnNewAccountSelected -> {
                // Only clears the data and emits nothing. The screen is rebuilt by the next
                // account or instrument update.
                clearTradeInstrumentsData(needResetListOfInstruments = true)
                null
            }

            is TradeAction.OnInstrumentClicked -> {
                // Looks only at the instruments of the selected page; if the symbol is not there,
                // the click does nothing.
                val instruments = allCategoriesWithInstruments[currentSelectedCategoriesPage].second

                val instrument = instruments.firstOrNull {
                    it.instrumentSystemName == action.instrumentSystemName
                } ?: return null

                // Opens the terminal only when the terminal is not preferred and the one-symbol
                // screen is disabled. Every other combination opens the detail screen.
                if (defaultPreference.isTradeTerminalPreferred().not() && isOneSymbolScreenEnabled.not()) {
                    TradeAction.OpenTradeTerminal
                } else {
                    TradeAction.OpenTradeDetailScreen(instrument.instrumentSystemName)
                }
            }

            is TradeAction.OpenTradeSymbol -> {
                TradeAction.OpenTradeDetailScreen(action.instrumentSystemName)
            }

            is TradeAction.OnFavoriteButtonClicked -> {
                val symbolName = instrumentHelper.getDisplayName(action.instrumentSystemName)
                // Favourites are matched by display name, so system names that share a display
                // name share one favourite state.
                val isFavoriteState = currentFavoriteNames.contains(symbolName)

                // A blank display name sends no analytics, and the state update below then only
                // refreshes labels without changing the list.
                if (symbolName.isNotBlank()) {
                    if (isFavoriteState) {
                        sendRemoveSymbolFromFavoritesEvent(symbolName, action.instrumentSystemName)
                    } else {
                        sendAddSymbolToFavoritesEvent(symbolName, action.instrumentSystemName)
                    }
                }

                // The current state is passed as the remove flag: a favourite is removed and a
                // non-favourite is added.
                synchronized(threadLocker) { updateInstrumentsFavoriteState(symbolName, isFavoriteState) }
                updateTradeFlow()
            }

            is TradeAction.OnTradeInstrumentsStubButtonClicked -> getStubButtonAction()

            is TradeAction.UpdateTickFromSocketObserver -> {
                val currentTimeMillis = System.currentTimeMillis()
                newFilteredTicks.add(action.socketFilteredTickModel)
                // Ticks that arrive inside the interval stay buffered and are merged in by the
                // next flush.
                if (currentTimeMillis - lastTicksUpdatedTime < ticksUpdateInterval) return null
                lastTicksUpdatedTime = currentTimeMillis
                onTicksUpdated()
            }

            is TradeAction.OnPricesHistoryLoadedSuccessful -> {
                // The list is swapped under the lock, so the daily-change pass never sees it
                // half-filled.
                synchronized(threadLocker) {
                    currentPricesHistory.clear()
                    currentPricesHistory.addAll(action.pricesHistory)
                }
                updateTradeInstrumentState()
            }

            is TradeAction.OnHmrRemoteUpdated -> {
                // A remote HMR update goes through the full flow, which reapplies HMR flags after
                // any rebuild.
                currentHmr = action.currentHmr
                updateTradeFlow()
            }

            is TradeAction.OnHmrLocalUpdated -> {
                currentHmr = action.currentHmr
                // A local HMR update only recomputes the isHmr flags and hands back the
                // per-category instrument lists, without rebuilding categories or recomputing the
                // stub.
                updatedHmrStatus()
                TradeAction.UpdateHmrByLocal(allCategoriesWithInstruments.map { it.second })
            }

            is TradeAction.Mt5TimeReceived -> {
                // Refreshes the offset before updateTradeFlow, so the HMR windows are checked with
                // the new server time.
                dateTimeHelper.serverTimeOffset?.let { mt5Offset = it.toLong() }
                updateTradeFlow()
            }

            else -> return null
        }
    }

    /**
     * Resets per-account screen data but keeps the account, favourites and HMR list. RELOAD passes
     * false, which keeps the instrument list so categories can be rebuilt at once without waiting
     * for OnInstrumentsUpdated.
     */
    private fun clearTradeInstrumentsData(needResetListOfInstruments: Boolean) {
        isTradeTokenActual = true
        currentPricesHistory.clear()
        newFilteredTicks.clear()
        currentSelectedCategoriesPage = 0
        allCategoriesWithInstruments = emptyList()
        if (needResetListOfInstruments) {
            listOfInstrumentsForAccount = emptyList()
        }
    }

    private fun createCategoryWithInstruments(
        category: TradingInstrumentCategoriesModel,
        tradeHost: String,
        filteredInstruments: List<AccountInstrumentModel>,
    ): Pair<TradeInstrumentCategoryUiModel, List<TradeInstrumentUiModel>> {

        // Selection is not decided here: makeCategoriesWithInstruments and
        // onInstrumentCategoryClicked set it afterwards through copy(isSelected = ...).
        val categoryUiModel = TradeInstrumentCategoryUiModel(
            category.categoryId,
            category.categoryName,
            category.categoryPriority,
            category.categoryType == TradingCategoryType.FAVORITE,
            false,
        )


        // Keeps the account instruments that this category lists, in the order of the account list
        // rather than the category order. Example: account [A, B, C] and category [C, A] give [A,
        // C]. A new CategoryInstrumentMapper is created and invoked for each kept instrument.
        val instrumentsUiModels = filteredInstruments
            .asSequence()
            .filter { instrument ->
                category.categoryInstruments.any { categoryInstrument ->
                    categoryInstrument.instrumentSystemName == instrument.systemName
                }
            }
            .map { instrument ->
                CategoryInstrumentMapper(category, this, tradeHost)(instrument)
            }
            .toList()

        return Pair(categoryUiModel, instrumentsUiModels)
    }

    /**
     * The action depends on the stub that is showing: OPEN_NEW_REAL_ACCOUNT is set only by the mt4
     * stub, and RELOAD by the two mt5 stubs. Any other type does nothing.
     */
    private suspend fun getStubButtonAction(): TradeAction? {
        return when (currentTradeStub.stubButtonType) {
            TradeInstrumentsStubButtonType.OPEN_NEW_REAL_ACCOUNT -> {
                // A user in the grace period without verification gets the verification stub. If
                // loading the user fails, the flag is false and the account type chooser opens.
                val needShowGracePeriodStub = needShowGracePeriodStub()
                if (needShowGracePeriodStub) {
                    TradeAction.OpenVerificationStubScreen(
                        VerificationStubScreenType.VERIFICATION_GP_FULL_VERIFICATION_REQUIRED_STUB,
                        currentAccount?.id.orEmpty(),
                    )
                } else {
                    TradeAction.OpenChooseNewAccountType(ChooseAccountType.CHOOSE_ACCOUNT_TYPE_FROM_REAL)
                }
            }

            TradeInstrumentsStubButtonType.RELOAD -> {
                // Keeps the instrument list, so the following updateTradeFlow can rebuild
                // categories right away, since the clear left no categories.
                clearTradeInstrumentsData(needResetListOfInstruments = false)
                updateTradeFlow()
            }

            else -> null
        }
    }

    /**
     * A failed result and a thrown error both return an empty host, which is then passed to every
     * instrument mapper. A thrown error is also logged and reported to Sentry.
     */
    private suspend fun getWebViewHost(): String {
        return try {
            when (val webViewHostResult = getWebViewHostUseCase.execute()) {
                is Result.Success -> webViewHostResult.value
                is Result.Failure -> ""
            }
        } catch (e: Throwable) {
            Timber.e(e)
            Sentry.captureException(e)
            ""
        }
    }

    private suspend fun makeCategoriesWithInstruments() {
        // When offline, the previous categories are left untouched.
        if (AppUtils.isNetworkConnected(context).not()) return

        try {
            val instrumentCategories = when (val result = getTradingInstrumentCategoriesUseCase.execute()) {
                is Result.Success -> result.value
                is Result.Failure -> {
                    // A failed category request empties the list; the stub logic then treats the
                    // result as having no categories.
                    allCategoriesWithInstruments = emptyList()
                    return
                }
            }

            val mutableListOfCategoriesWithInstruments = mutableListOf<Pair<TradeInstrumentCategoryUiModel, List<TradeInstrumentUiModel>>>()
            val tradeHost = getWebViewHost()

            // Drops account instruments that no category lists, so each category below only
            // searches instruments that appear somewhere.
            val allInstrumentsWithCategories = listOfInstrumentsForAccount.filter { instrument ->
                instrumentCategories.any { category ->
                    category.categoryInstruments.any { categoryInstrument ->
                        categoryInstrument.instrumentSystemName == instrument.systemName
                    }
                }
            }
            // Picks out the instruments in the server's FAVORITE category. The find runs again for
            // every instrument, but it gives the same category each time.
            val favoriteCategoryInstruments = listOfInstrumentsForAccount.filter { instrument ->
                val favoriteCategory = instrumentCategories.find { it.categoryType == TradingCategoryType.FAVORITE }
                favoriteCategory?.categoryInstruments?.any { categoryInstrument ->
                    categoryInstrument.instrumentSystemName == instrument.systemName
                } ?: false
            }

            // Seeds local favourites from the server's favourite category only until the flag is
            // set. An empty server list leaves the flag unset, so the seeding is tried again on
            // the next rebuild.
            if (defaultPreference.isFavoritesInitialized().not()) {
                currentFavoriteNames.clear()
                currentFavoriteNames.addAll(favoriteCategoryInstruments.map { instrumentHelper.getDisplayName(it.systemName) })
                if (currentFavoriteNames.isNotEmpty()) {
                    defaultPreference.setFavoritesInitialized(true)
                    writeFavoriteInstrumentsToStorage(currentFavoriteNames)
                }
            }

            for (category in instrumentCategories) {
                val categoryWithInstruments = createCategoryWithInstruments(category, tradeHost, allInstrumentsWithCategories)
                // Empty categories are skipped, except the favourite one, which stays even when
                // empty so it can be filled from local favourites.
                if (categoryWithInstruments.second.isEmpty() && categoryWithInstruments.first.isFavouriteCategory.not()) continue
                mutableListOfCategoriesWithInstruments.add(Pair(categoryWithInstruments.first, categoryWithInstruments.second))
            }

            synchronized(threadLocker) {
                // distinct drops repeated pairs using their equals, and the selection index counts
                // positions after that. Example: with page 2, the third remaining entry is marked
                // selected.
                allCategoriesWithInstruments = mutableListOfCategoriesWithInstruments
                    .asSequence()
                    .distinct()
                    // Marks the category on the currently selected page as selected.
                    .mapIndexed { index, categoryWithInstruments ->
                        Pair(
                            categoryWithInstruments.first.copy(isSelected = index == currentSelectedCategoriesPage),
                            categoryWithInstruments.second,
                        )
                    }
                    .toList()
            }

        } catch (e: Throwable) {
            // On any error the earlier assignments stay: the list keeps its old value, and
            // favourites may already be seeded.
            Timber.e(e)
            Sentry.captureException(e)
        }
    }

    /**
     * Checks run in order and the first match wins: no account, wallet, remote flag off, "mt4",
     * then "mt5" with the token check before the category check. Anything left gets the default
     * model.
     */
    private suspend fun makeCorrectTradeInstrumentsStub() {
        // Copies the mutable property into a local, so the null check smart-casts for the rest of
        // the function.
        val currentAccount = currentAccount

        if (currentAccount == null) {
            currentTradeStub = TradeInstrumentsStubUiModel()
            return
        }

        if (currentAccount.isWallet) {
            // Wallets get no stub text; the model only marks trading as unavailable.
            currentTradeStub = TradeInstrumentsStubUiModel(isTradeAvailable = false)
            return
        }

        if (RemoteConfig.isArmenotechAvailable().not()) {
            // The stub shows for every non-wallet account when the remote flag is off. It has
            // title and description but no button type, so a click falls into the else branch of
            // getStubButtonAction.
            currentTradeStub = TradeInstrumentsStubUiModel(isTradeAvailable = false).copy(needShowStub = true,
                stubTitle = labelHelper.getLabel("mobile.trade.stub.mt4.title"),
                stubDescription = labelHelper.getLabel("mobile.error.feature_unavailable"))
            return
        }

        // Accounts on "mt4" always get the stub that offers a new real account, and
        // updateTradeFlow never builds categories for them.
        if (currentAccount.platform == "mt4") {
            val titleText = labelHelper.getLabel("mobile.trade.stub.mt4.title")
            val descriptionText = labelHelper.getLabel("mobile.trade.stub.mt4.description")
            val buttonText = labelHelper.getLabel("mobile.trade.stub.mt4.button")

            currentTradeStub = TradeInstrumentsStubUiModel(
                titleText,
                descriptionText,
                buttonText,
                TradeInstrumentsStubButtonType.OPEN_NEW_REAL_ACCOUNT,
                true,
            )
            return
        }

        if (currentAccount.platform == "mt5") {
            // A stale token is checked first, because without it the category count is not
            // meaningful.
            if (isTradeTokenActual.not()) {
                val titleText = labelHelper.getLabel("mobile.trade.stub.mt5.trade_token_title")
                val descriptionText = labelHelper.getLabel("mobile.trade.stub.mt5.trade_token_description")
                val buttonText = labelHelper.getLabel("mobile.trade.stub.mt5.trade_token_button")

                currentTradeStub = TradeInstrumentsStubUiModel(
                    titleText,
                    descriptionText,
                    buttonText,
                    TradeInstrumentsStubButtonType.RELOAD,
                    true,
                )
                return
            }

            // At most one category counts as none, for example only the favourite category left
            // after the empty ones were skipped.
            if (allCategoriesWithInstruments.size <= 1) {
                val titleText = labelHelper.getLabel("mobile.trade.stub.mt5.no_categories_title")
                val descriptionText = labelHelper.getLabel("mobile.trade.stub.mt5.no_categories_description")
                val buttonText = labelHelper.getLabel("mobile.trade.stub.mt5.trade_token_button")

                currentTradeStub = TradeInstrumentsStubUiModel(
                    titleText,
                    descriptionText,
                    buttonText,
                    TradeInstrumentsStubButtonType.RELOAD,
                    true,
                )
                return
            }
        }

        currentTradeStub = TradeInstrumentsStubUiModel()
    }

    /**
     * Returns false when the user cannot be loaded.
     */
    private suspend fun needShowGracePeriodStub(): Boolean {
        val user = when (val result = getUserDataUseCase.getUser()) {
            is Result.Success -> result.value
            is Result.Failure -> return false
        }
        return user.isGracePeriodWithoutVerification()
    }

    private suspend fun onInstrumentCategoryClicked(categoryId: Int): TradeAction? {

        // Sets the page index and the isSelected flags. Unlike the rebuild, this replacement of
        // the list is not done inside the lock.
        currentSelectedCategoriesPage =
            allCategoriesWithInstruments.indexOfFirst {
                it.first.categoryId == categoryId
            }

        sendOpenedCategoryTabOfInstrumentsEvent()

        allCategoriesWithInstruments = allCategoriesWithInstruments.map {
            Pair(
                it.first.copy(
                    isSelected = it.first.categoryId == categoryId,
                ),
                it.second,
            )
        }

        // Emits only the category state: it recomputes the stub and resubscribes ticks for the new
        // page, without a rebuild or HMR pass.
        return updateTradeCategoryState()
    }

    private fun onSearchInstrumentClicked(): TradeAction {
        // Excludes the favourite category and sorts by system name. An instrument listed in two
        // other categories appears twice in the search list.
        val allInstruments = allCategoriesWithInstruments
            .filter { category ->
                category.first.isFavouriteCategory.not()
            }
            .map { it.second }
            .flatten()
            .sortedBy {
                it.instrumentSystemName
            }

        val arguments = TradeInstrumentsArgument(allInstruments)

        return TradeAction.OpenTradeSearchScreen(arguments)
    }

    /**
     * Applies the newest buffered tick to each matching instrument. Instruments with no tick keep
     * their old values.
     */
    private suspend fun onTicksUpdated(): TradeAction? {
        synchronized(threadLocker) {
            val instrumentWithCategories = allCategoriesWithInstruments.map { category ->

                val instruments = category.second.map { instrument ->

                    val socketFilteredTickModel = newFilteredTicks.lastOrNull {
                        it.symbol == instrument.instrumentSystemName
                    } ?: return@map instrument

                    val bidDouble = socketFilteredTickModel.bid

                    // A bid of zero or less gives empty price text, but instrumentBidNumber still
                    // gets the raw bid. The daily change then skips it because it checks for a bid
                    // above zero.
                    val bidValue = if (bidDouble > 0.0) bidDouble else null

                    val delimitedBid = if (bidValue != null) {
                        PriceFormatter.formatDecimal(bidValue, instrument.instrumentDigits, instrument.instrumentDigits, 1)
                    } else {
                        ""
                    }

                    return@map instrument.copy(
                        instrumentBid = delimitedBid,
                        instrumentBidNumber = socketFilteredTickModel.bid,
                    )
                }

                Pair(category.first, instruments)
            }

            allCategoriesWithInstruments = instrumentWithCategories
        }

        // Empties the buffer after the merge, then computes the daily change against price
        // history.
        newFilteredTicks.clear()

        return updateTradeInstrumentState()
    }

    private fun readFavoriteInstrumentsFromStorage(): List<String> {
        val savedFavorites = defaultPreference.getFavoriteInstruments()
        // A blank stored value gives no favourites; otherwise the value is split on "/" to undo
        // writeFavoriteInstrumentsToStorage.
        if (savedFavorites.isBlank()) return emptyList()
        return savedFavorites.split("/")
    }

    private suspend fun sendAddSymbolToFavoritesEvent(
        instrument: String,
        fullSymbol: String,
    ) {
        // "tab_list" is sent as the source of the favourite change in this event and in the
        // removal event below.
        sendAnalyticsEvent.send(
            AnalyticsEvent.AddInstrumentToFavorite(currentAccount.toAnalyticsAccount(), instrument, fullSymbol, "tab_list"),
        )
    }

    private suspend fun sendOpenedCategoryTabOfInstrumentsEvent() {
        sendAnalyticsEvent.send(
            AnalyticsEvent.OpenedCategoryTabOfInstruments(currentAccount.toAnalyticsAccount()),
        )
    }

    private suspend fun sendRemoveSymbolFromFavoritesEvent(instrument: String, fullSymbol: String) {
        sendAnalyticsEvent.send(
            AnalyticsEvent.RemoveInstrumentFromFavorite(
                currentAccount.toAnalyticsAccount(),
                instrument,
                fullSymbol,
                "tab_list",
            ),
        )
    }

    /**
     * Nothing is subscribed while a stub shows. Otherwise only the symbols on the selected page
     * are sent; an out-of-range page sends an empty list.
     */
    private suspend fun subscribeOnTicksIfNeed() {
        if (currentTradeStub.needShowStub) return

        val subscribedCategory = allCategoriesWithInstruments
            .filterIndexed { index, _ -> index == currentSelectedCategoriesPage }
            .map { category ->
                category.second
            }.flatten()

        val subscribeSymbols = subscribedCategory.map {
            it.instrumentSystemName
        }

        val subscribedCategoryTicksRequest = TicksFilteredRequest(subscribeSymbols)

        subscribeOnTicksFilteredUseCase.subscribe(subscribedCategoryTicksRequest.symbols)
    }

    /**
     * With the default arguments the favourites are not changed; only the button text, the icon
     * and the favourite category contents are rebuilt.
     */
    private fun updateInstrumentsFavoriteState(
        favoriteInstrument: String = "",
        remove: Boolean = false,
    ) {
        if (favoriteInstrument.isNotBlank()) {
            if (remove) {
                // Removes every copy of the name, so an accidental duplicate cannot keep it marked
                // as a favourite.
                currentFavoriteNames.removeAll { it == favoriteInstrument }
            } else {
                currentFavoriteNames.add(favoriteInstrument)
            }
            writeFavoriteInstrumentsToStorage(currentFavoriteNames)
        }

        // The favourite list is built from every category except the first one in the list.
        val allInstruments = allCategoriesWithInstruments
            .drop(1)
            .flatMap { it.second }

        // Only favourites pass the filter, so in the map below isFavorite is always true and the
        // text is always the remove label.
        val favouriteInstruments = allInstruments
            .asSequence()
            .filter { instrument ->
                val symbolName = instrumentHelper.getDisplayName(instrument.instrumentSystemName)
                currentFavoriteNames.contains(symbolName)
            }
            .map { instrument ->
                val symbolName = instrumentHelper.getDisplayName(instrument.instrumentSystemName)
                val isFavorite = currentFavoriteNames.contains(symbolName)
                instrument.copy(
                    favoriteButtonText = if (isFavorite) favoriteButtonRemoveLabel else favoriteButtonAddLabel,
                    isFavoriteIcon = isFavorite,
                )
            }
            .toList()

        allCategoriesWithInstruments = allCategoriesWithInstruments.map { category ->
            if (category.first.isFavouriteCategory) {
                // The favourite category's contents are replaced by this sorted list. An
                // instrument found in two categories is listed twice here.
                Pair(category.first, favouriteInstruments.sortedBy { it.instrumentSystemName })
            } else {
                val categoryWithUpdatedFavoriteState = category.second.map { instrument ->
                    val symbolName = instrumentHelper.getDisplayName(instrument.instrumentSystemName)
                    val isFavorite = currentFavoriteNames.contains(symbolName)
                    instrument.copy(
                        favoriteButtonText = if (isFavorite) favoriteButtonRemoveLabel else favoriteButtonAddLabel,
                        isFavoriteIcon = isFavorite,
                    )
                }
                Pair(category.first, categoryWithUpdatedFavoriteState)
            }
        }
    }

    /**
     * Lighter than updateTradeFlow: it recomputes the stub and resubscribes ticks but does not
     * rebuild categories or apply HMR.
     */
    private suspend fun updateTradeCategoryState(): TradeAction {
        makeCorrectTradeInstrumentsStub()
        subscribeOnTicksIfNeed()

        return TradeAction.UpdateCategoriesState(
            allCategoriesWithInstruments.map { it.first },
            currentSelectedCategoriesPage,
            currentTradeStub,
        )
    }

    private suspend fun updateTradeFlow(forceUpdate: Boolean = false): TradeAction? {
        // A null account passes both checks, so categories are built even before an account
        // arrives. Example: an mt5 account with five categories skips the rebuild, while the same
        // account with one category rebuilds.
        val needUpdateCategoryWithInstrument =
            currentAccount?.isWallet != true &&
                currentAccount?.platform != "mt4" && (allCategoriesWithInstruments.size <= 1 || forceUpdate)
        if (needUpdateCategoryWithInstrument) {
            makeCategoriesWithInstruments()
        }

        makeCorrectTradeInstrumentsStub()

        subscribeOnTicksIfNeed()

        // Runs after the rebuild, because a rebuild creates fresh instrument models from the
        // mapper.
        updatedHmrStatus()

        // Returns null, so the screen keeps its current state, only in one case: an online mt5
        // account that is not a wallet, with a trading token, at most one category and no instruments
        // yet. OnInstrumentsUpdated fills the list later; without a token none come, and the stale-token
        // stub shows. A null account counts as success because its platform is not "mt5".
        val isSuccess = allCategoriesWithInstruments.size > 1 || !isTradeTokenActual ||
            currentAccount?.isWallet == true ||
            currentAccount?.platform != "mt5" ||
            AppUtils.isNetworkConnected(context).not() ||
            listOfInstrumentsForAccount.isNotEmpty()
        if (isSuccess.not()) return null

        // The network state is read again at emission time, so it reflects the connection as of
        // now.
        return TradeAction.UpdateTradeFlow(
            allCategoriesWithInstruments.map { it.first },
            allCategoriesWithInstruments.map { it.second },
            currentSelectedCategoriesPage,
            currentTradeStub,
            AppUtils.isNetworkConnected(context),
        )
    }

    /**
     * Computes each instrument's daily change from its current bid and the closeBid of the first
     * history entry for its symbol, and then emits the instrument lists.
     */
    private suspend fun updateTradeInstrumentState(): TradeAction.UpdateInstrumentsState? {
        makeCorrectTradeInstrumentsStub()

        if (currentPricesHistory.isNotEmpty()) {
            synchronized(threadLocker) {
                val instrumentWithCategories = allCategoriesWithInstruments.map { category ->

                    val instruments = category.second.map { instrument ->

                        val socketFilteredTickModel = currentPricesHistory.firstOrNull {
                            it.symbol == instrument.instrumentSystemName
                        } ?: return@map instrument

                        // The change is null when there is no bid, the bid is not above zero or
                        // there is no closeBid. The helper's text, color, icon and background are
                        // then produced for null.
                        val dailyChangeNumber = instrument.instrumentBidNumber?.let {
                            val closeBid = socketFilteredTickModel.closeBid
                            if (closeBid != null && instrument.instrumentBidNumber > 0.0) {
                                dailyChangeHelper.calculateDailyChange(
                                    instrument.instrumentBidNumber,
                                    closeBid,
                                )
                            } else {
                                null
                            }
                        }

                        instrument.copy(
                            instrumentDailyPriceChange = dailyChangeHelper.dailyChangeText(dailyChangeNumber),
                            instrumentDailyPriceChangeSign = dailyChangeHelper.dailyChangeColor(dailyChangeNumber),
                            instrumentDailyPriceChangeIcon = dailyChangeHelper.dailyChangeIcon(dailyChangeNumber),
                            instrumentBackground = dailyChangeHelper.dailyChangeBackground(dailyChangeNumber),
                            instrumentChangeTextColor = dailyChangeHelper.dailyChangeTextColor(dailyChangeNumber),
                        )
                    }

                    Pair(category.first, instruments)
                }

                allCategoriesWithInstruments = instrumentWithCategories
            }
        }

        // Returns null when there is at most one category, although the daily-change pass above
        // has already updated the state.
        if (allCategoriesWithInstruments.size <= 1) return null

        return TradeAction.UpdateInstrumentsState(
            allCategoriesWithInstruments.map { it.second },
            currentSelectedCategoriesPage,
            currentTradeStub,
        )
    }

    /**
     * Sets isHmr on every instrument when some HMR entry for its symbol has a from..to range that
     * dateTimeHelper.isWithinRange accepts under mt5Offset.
     */
    private fun updatedHmrStatus() {
        val currentHmr = currentHmr ?: return
        synchronized(threadLocker) {
            val instrumentWithCategories = allCategoriesWithInstruments.map { category ->
                val instruments = category.second.map { instrument ->
                    val hasHmr = currentHmr.any { it.symbol == instrument.instrumentSystemName && dateTimeHelper.isWithinRange(it.from, it.to, mt5Offset) }
                    instrument.copy(isHmr = hasHmr)
                }
                Pair(category.first, instruments)
            }
            allCategoriesWithInstruments = instrumentWithCategories
        }
    }

    private fun writeFavoriteInstrumentsToStorage(instruments: List<String>) {
        // An empty list is stored as "", which readFavoriteInstrumentsFromStorage turns back into
        // an empty list.
        defaultPreference.setFavoriteInstruments(instruments.joinToString("/"))
    }
}
