/*
 * Keeps an in-memory cache of the user's trading accounts and of the currently active one, filled
 * from GraphQL queries and mutations on accountRemote and converted by the mappers. A full fetch
 * (getAccount or getAccountDetails) replaces accountModel and fills in currency symbols.
 * selectDefaultAccount then picks the active account from the id stored in defaultPreference,
 * falling back to the first live account and then the first demo one. Selecting an account saves
 * its id, flags it, passes it to the instruments repository and, for non-wallet mt5 accounts,
 * downloads a trade token kept per account id. Changes go out through accountGlobalObserver, often
 * as a loading event followed by an update event carrying the account and an error map, while
 * single-account fetches, creations and leverage changes edit the cached lists in place.
 */
package account.repository

import app.graphql.AccountByIdQuery
import app.graphql.AllAccountsQuery
import app.graphql.Available_groupsetsQuery
import app.graphql.ChangeLeverageMutation
import app.graphql.GeneratePincodeForOpenWelcomeAccountMutation
import app.graphql.OpenAccountMutation
import app.graphql.OpenAccountReferencesQuery
import app.graphql.OpenDemoAccountMutation
import app.graphql.PartnershipStatisticsQuery
import app.graphql.TradingCreateTokenMutation
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountGroupModel
import com.elredex.domain.model.account.AccountModel
import com.elredex.domain.model.account.AccountObserverModel
import com.elredex.domain.model.account.AccountReferenceModel
import com.elredex.domain.model.account.AccountsType
import com.elredex.domain.model.account.AccountsTypesModel
import com.elredex.domain.model.account.BonusSettingModel
import com.elredex.domain.model.account.ChangeLeverageModel
import com.elredex.domain.model.account.CreateDemoAccountModel
import com.elredex.domain.model.account.CreateRealAccountModel
import com.elredex.domain.model.account.CurrencyModel
import com.elredex.domain.model.account.LeverageModel
import com.elredex.domain.model.account.LeverageWithThresholdModel
import com.elredex.domain.model.account.LeveragesByCurrencyModel
import com.elredex.domain.model.account.OpenAccountReferencesModel
import com.elredex.domain.model.account.PartnershipStatisticsModel
import com.elredex.domain.model.account.TradeTokenModel
import com.elredex.domain.model.account.UpdateAccountModel
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.confirmationcode.GenerateConfirmationCodeAnswerModel
import com.elredex.presentation.screens.createaccount.main.ui.model.CreateAccountAnswerModel

import java.util.HashMap
import kotlin.coroutines.cancellation.CancellationException

import mapper.WelcomeAccountAnswerMapper

import globalobserver.GlobalAccountObserver
import app.analytics.AnalyticsLogger
import app.preferences.DefaultPreference
import app.repository.instruments.TradingInstrumentsRepository
import currency.RepositoryAggregateApi
import remote.ChartRepositoryApi
import app.account.mapping.AccountMapper
import mapper.AccountsTypesMapper
import app.trading.input.OnboardingMode
import app.trading.input.TradingPlatform
import app.result.ApiResult
import exception.AccountException
import errors.TradeTokenException
import app.domain.grace.AppUtils
import extensions.booleanOrFalse
import extensions.accountForAnalytics as toAnalyticsAccount
import app.result.toApiResult

class AccountRepository(
    private val accountRemote: ChartRepositoryApi,
    private val accountMapper: AccountMapper,
    private val accountsTypesMapper: AccountsTypesMapper,
    private val generateCreateWelcomeAccountAnswerRemoteMapper: WelcomeAccountAnswerMapper,
    private val defaultPreference: DefaultPreference,
    private val accountGlobalObserver: GlobalAccountObserver,
    private val analyticsRepository: AnalyticsLogger,
    private val tradingInstrumentsRepository: TradingInstrumentsRepository,
    private val currencyRepository: RepositoryAggregateApi
) : AccountRepository2 {

    /**
     * Snapshot of the last successful all-accounts fetch. It is null until then and after
     * applyAccountChange, and while it is null the single-account methods below leave the cache
     * untouched.
     */
    private var accountModel: AccountModel? = null
    /**
     * Points at an element of accountModel's lists, not a copy, so edits made by updateAccount and
     * changeLeverage show through both. Its isSelectedAccount flag is set by setActiveAccount and
     * cleared by callers before they switch accounts.
     */
    private var activeAccount: Account? = null
    /**
     * Trade tokens keyed by account id and written only by refreshAccounts. applyAccountChange
     * does not clear this map, so a token stays reachable if the same account becomes active
     * again.
     */
    private val tradeTokens: HashMap<String, TradeTokenModel> = HashMap()

    /**
     * Emits a loading event, then refetches one account. On success the fresh copy replaces the
     * cached entry. On failure the update event carries whatever selectDefaultAccount picks, and
     * that call also re-saves the selected id and re-notifies the instruments repository.
     */
    override suspend fun updateAccountById(accountId: String): Result<Unit> {
        accountGlobalObserver.emit(AccountObserverModel.OnAccountLoading)
        val response = accountRemote.getAccountById(accountId)
        return when (val result = response.toApiResult(response.data?.accountById)) {
            is ApiResult.Success -> {
                val data = result.data as AccountByIdQuery.AccountByIdData
                val account = accountMapper.toAccount(data.accountById.accountRemoteFragment)
                // Has no effect when the id is not already cached, so observers hear about an
                // unknown account but it is never added to the lists.
                updateCachedAccount(account)
                accountGlobalObserver.emit(AccountObserverModel.OnAccountUpdated(account, result.errors))
                Result.Success(Unit, result.errors)
            }
            is ApiResult.Failure -> {
                accountGlobalObserver.emit(AccountObserverModel.OnAccountUpdated(selectDefaultAccount(), result.errors))
                Result.Failure(errors = result.errors)
            }
        }
    }

    /**
     * Copies each groupset field by field into AccountsType. A null availableGroupsets list gives
     * a model holding null rather than an empty list.
     */
    override suspend fun getAccountTypes(): Result<AccountsTypesModel> {
        val response = accountRemote.getAllAccountsTypes()
        return when (val result = response.toApiResult(response.data?.availableGroupsets)) {
            is ApiResult.Success -> {
                val data = result.data as Available_groupsetsQuery.Data
                val accountsTypes = data.availableGroupsets?.map {
                    AccountsType(
                        commission = it.commission,
                        commissionDescription = it.commissionDescription,
                        demoServerExist = it.demoServerExist,
                        description = it.description,
                        hasCommission = it.hasCommission,
                        hasDemo = it.hasDemo,
                        highlightedAccount = it.highlightedAccount,
                        id = it.id,
                        labels = it.labels,
                        limited = it.limited,
                        liveServerExist = it.liveServerExist,
                        maxLeverage = it.maxLeverage,
                        minDeposit = it.minDeposit,
                        name = it.name,
                        platform = it.platform,
                        popular = it.popular,
                        priority = it.priority,
                        terms = it.terms,
                        welcome = it.welcome
                    )
                }
                val model = AccountsTypesModel(accountsTypes)
                Result.Success(model, result.errors)
            }

            is ApiResult.Failure -> {
                Result.Failure(errors = result.errors)
            }
        }
    }

    override suspend fun getPartnershipStatistics(): Result<PartnershipStatisticsModel> {
        val response = accountRemote.getPartnershipStatistics()
        when (val result = response.toApiResult(response.data)) {
            is ApiResult.Success -> {
                val data = result.data as PartnershipStatisticsQuery.Data
                // isUserIbPartner and archived both depend on the nested partnerAccount. When it
                // is absent the user is not a partner and archived falls back to false, while the
                // client count and revenue still come from ibAggregatedStatisticAllTime.
                val accountModel = PartnershipStatisticsModel(
                    isUserIbPartner = data.partnerAccount.partnerAccount != null,
                    partnerBalance = AppUtils.doubleOrZero(data.partnerAccount.partnerAccount?.balance),
                    partnerOneLinkDomain = data.partnerAccount.oneLinkDomain.orEmpty(),
                    partnerCode = data.partnerAccount.partnerCode,
                    attractedClients = AppUtils.intOrZero(data.ibAggregatedStatisticAllTime.attractedClients),
                    partnerTotal = AppUtils.doubleOrZero(data.ibAggregatedStatisticAllTime.ibRevenue),
                    archived = data.partnerAccount.partnerAccount?.archived
                        ?: false
                )
                return Result.Success(accountModel, result.errors)
            }

            is ApiResult.Failure -> {
                return Result.Failure(errors = result.errors)
            }
        }
    }

    override fun getTradeToken(): TradeTokenModel? {
        // The elvis return exits with null before indexing when there is no active account.
        // Otherwise the result stays null until refreshAccounts has stored a token for that id.
        return tradeTokens[activeAccount?.id ?: return null]
    }

    /**
     * Not a pure read: selectDefaultAccount clears the current flag, may switch the active account
     * and persists its id. It returns Failure with AccountException only when that selection
     * yields null.
     */
    override fun getCachedResult(): Result<Account> {
        val account = selectDefaultAccount()
        return if (account != null) Result.Success(account)
        else Result.Failure(AccountException(), emptyMap())
    }

    /**
     * Only calls the server. On success the server's error map is dropped, and the cached lists
     * are not touched here.
     */
    override suspend fun restoreAccountById(accountId: String): Result<Unit> {
        val response = accountRemote.restoreAccountById(accountId)
        return when (val result = response.toApiResult(response.data)) {
            is ApiResult.Success -> Result.Success(Unit)
            is ApiResult.Failure -> Result.Failure(errors = result.errors)
        }
    }

    /**
     * Full reload that replaces the cache, sets currency symbols, picks the active account and
     * fetches its trade token, then emits a single update event.
     */
    override suspend fun getAccount(): Result<Account> {
        accountGlobalObserver.emit(AccountObserverModel.OnAccountLoading)
        val response = accountRemote.getAllAccounts()
        return when (val result = response.toApiResult(response.data?.allAccounts)) {
            is ApiResult.Success -> {
                val data = result.data as AllAccountsQuery.Data
                val model = accountMapper.toAccountModel(data.allAccounts)
                accountModel = model
                handleUpdatingCachedAccounts(model)
                val account = selectDefaultAccount()
                // Copied into a mutable map so that a trade token failure can add its own key
                // without changing result.errors.
                val errors = LinkedHashMap<String, String>()
                result.errors?.let { errors.putAll(it) }
                // A failed trade token download is reported through the errors map
                try {
                    refreshAccounts()
                } catch (_: TradeTokenException) {
                    errors["trade_token"] = "trade_token"
                }
                accountGlobalObserver.emit(AccountObserverModel.OnAccountUpdated(account, errors))
                // When selectDefaultAccount yields null, the update event has already gone out
                // with a null account. The early return then turns the result into a Failure with
                // AccountException and the same errors, including any trade_token entry.
                Result.Success(account ?: return Result.Failure(AccountException(), errors), errors)
            }
            is ApiResult.Failure -> {
                // The cache is left as it was, so observers receive the previously cached default
                // together with the errors.
                accountGlobalObserver.emit(AccountObserverModel.OnAccountUpdated(selectDefaultAccount(), result.errors))
                Result.Failure(errors = result.errors)
            }
        }
    }

    /**
     * Creates a demo account. When the cache is loaded, the new account is appended to
     * demoAccounts with its currency symbol and then made active through confirmAccountEmail,
     * whose result is ignored.
     */
    override suspend fun createDemoAccount(model: CreateDemoAccountModel): Result<CreateAccountAnswerModel> {
        val response = accountRemote.createDemoAccount(model)
        return when (val result = response.toApiResult(response.data?.openDemoAccount)) {
            is ApiResult.Success -> {
                val data = result.data as OpenDemoAccountMutation.OpenDemoAccountData
                val account = data.openDemoAccount?.let {
                    accountMapper.toAccount(it.account.accountRemoteFragment)
                }
                if (account != null) {
                    // The account is appended, not inserted, so a demo list [D1] becomes [D1, N].
                    // If accountModel is null nothing is stored, and the selection that follows
                    // returns Failure because both lists are absent.
                    accountModel?.demoAccounts?.add(account.copy(currencySymbol = currencyRepository.getCurrencySymbol(account.currency)))
                    confirmAccountEmail(account.id)
                }
                // A missing account still gives Success, with empty id, number and server, and
                // isWallet passed through booleanOrFalse.
                Result.Success(
                    CreateAccountAnswerModel(
                        account?.id.orEmpty(),
                        account?.accountNumber.orEmpty(),
                        account?.server ?: "",
                        account?.isWallet.booleanOrFalse
                    ), result.errors
                )
            }
            is ApiResult.Failure -> {
                Result.Failure(errors = result.errors)
            }
        }
    }

    /**
     * Uses the same getAccountById call as updateAccountById but emits nothing, so observers are
     * not told about the refreshed cache entry.
     */
    override suspend fun getAccountByNumber(accountNumber: String): Result<Account> {
        val response = accountRemote.getAccountById(accountNumber)
        return when (val result = response.toApiResult(response.data?.accountById)) {
            is ApiResult.Success -> {
                val data = result.data as AccountByIdQuery.AccountByIdData
                val account = accountMapper.toAccount(data.accountById.accountRemoteFragment)
                updateCachedAccount(account)
                Result.Success(account, result.errors)
            }
            is ApiResult.Failure -> Result.Failure(errors = result.errors)
        }
    }

    /**
     * Reads the cache only. It returns Failure with an empty error map until a full fetch has
     * succeeded, and again after applyAccountChange.
     */
    override fun getLastAccountResult(): Result<AccountModel> {
        return accountModel?.let { Result.Success(it) } ?: Result.Failure(errors = emptyMap())
    }

    override suspend fun generateConfirmationCode(phoneNumber: String): Result<GenerateConfirmationCodeAnswerModel> {
        val response = accountRemote.generateCreateWelcomeAccountCode(phoneNumber)
        return when (val result = response.toApiResult(response.data?.generatePincodeForOpenWelcomeAccount)) {
            is ApiResult.Success -> {
                val data = result.data as GeneratePincodeForOpenWelcomeAccountMutation.Data
                val error = data.generatePincodeForOpenWelcomeAccount
                // A payload with its error flag set becomes a Failure whose message is stored
                // under the general key, or an empty string when the server sent no message.
                // Otherwise the expiry seconds pass through unchanged.
                if (error?.error.booleanOrFalse) {
                    Result.Failure(errors = mapOf("general" to (error?.message ?: "")))
                } else {
                    val model = GenerateConfirmationCodeAnswerModel(
                        hasError = error?.error ?: false,
                        errorMessage = error?.message,
                        secondsToExpire = error?.secondsToExpire
                    )
                    Result.Success(model, result.errors)
                }
            }
            is ApiResult.Failure -> {
                Result.Failure(errors = result.errors)
            }
        }
    }

    /**
     * Applies a partial update to the active account in place, skipping null fields; with no
     * active account nothing happens. Because the object is shared with the cached lists, the
     * change is also seen there.
     */
    override fun updateAccount(model: UpdateAccountModel) {
        activeAccount?.also { account ->
            with(account) {
                model.balance?.let { balance = it }
                model.equity?.let { equity = it }
                model.margin?.let { margin = it }
                model.freeMargin?.let { freeMargin = it }
                model.marginLevel?.let { marginLevel = it }
                // leverage is stored as text, so a value of 200.0 becomes 200L and then the string
                // 200.
                model.leverage?.let { leverage = it.toLong().toString() }
                model.profitAndLoss?.let { profitAndLoss = it }
                model.isTradeEnabled?.let { isTradeEnabled = it }
            }
        }
    }

    /**
     * Same flow as createDemoAccount, except that the new account is appended to liveAccounts
     * before being made active.
     */
    override suspend fun createRealAccount(model: CreateRealAccountModel): Result<CreateAccountAnswerModel> {
        val response = accountRemote.createRealAccount(model)
        return when (val result = response.toApiResult(response.data?.openAccount)) {
            is ApiResult.Success -> {
                val data = result.data as OpenAccountMutation.Data
                val account = data.openAccount?.let {
                    accountMapper.toAccount(it.account.accountRemoteFragment)
                }
                if (account != null) {
                    accountModel?.liveAccounts?.add(account.copy(currencySymbol = currencyRepository.getCurrencySymbol(account.currency)))
                    confirmAccountEmail(account.id)
                }
                Result.Success(
                    CreateAccountAnswerModel(
                        account?.id.orEmpty(),
                        account?.accountNumber.orEmpty(),
                        account?.server ?: "",
                        account?.isWallet.booleanOrFalse
                    ), result.errors
                )
            }
            is ApiResult.Failure -> {
                Result.Failure(errors = result.errors)
            }
        }
    }

    /**
     * Has the same side effects as getCachedResult: the selection is redone rather than just read.
     */
    override fun getSelectedAccount(): Account? {
        return selectDefaultAccount()
    }

    /**
     * Throws TradeTokenException for any failure, whether a Failure result or an exception from
     * the remote call or the mapper. Coroutine cancellation is rethrown unchanged, so a cancelled
     * scope stops instead of being reported as a token error.
     */
    @Throws(TradeTokenException::class)
    override suspend fun refreshAccounts() {
        // Only an active, non-wallet account whose platform is exactly mt5 gets a token. For any
        // other account the method returns without touching tradeTokens.
        if (activeAccount?.id == null ||
            activeAccount?.isWallet == true ||
            activeAccount?.platform != "mt5"
        ) {
            return
        }

        try {
            // The id was checked for null above; activeAccount is read again here.
            val accountId: String = activeAccount?.id!!
            val response = accountRemote.downloadTradeToken(accountId)
            when (val result = response.toApiResult(response.data?.tradingCreateToken)) {
                is ApiResult.Success -> {
                    // Overwrites any earlier token stored for the same id.
                    tradeTokens[accountId] =
                        accountMapper.toTradeTokenModel(result.data as TradingCreateTokenMutation.Data)
                }
                is ApiResult.Failure -> throw TradeTokenException()
            }
        } catch (error: CancellationException) {
            // This catch must come before the Throwable catch, otherwise cancellation would be
            // caught there and turned into a TradeTokenException.
            throw error
        } catch (error: Throwable) {
            throw TradeTokenException()
        }
    }

    /**
     * Switches the active account to accountId, refreshes its trade token, emits an update and
     * logs an AccountSelected event. Asking for the id that is already active returns Success at
     * once, with no event.
     */
    override suspend fun confirmAccountEmail(accountId: String): Result<Unit> {
        if (activeAccount?.id == accountId) return Result.Success(Unit)
        val liveAccounts = accountModel?.liveAccounts
        val demoAccounts = accountModel?.demoAccounts
        // With both lists empty or absent the call fails before any flag is cleared. An id found
        // only in archivedAccounts passes this check, because findAccountById also searches that
        // list.
        if (liveAccounts.isNullOrEmpty() && demoAccounts.isNullOrEmpty()) {
            return Result.Failure(errors = emptyMap())
        }
        // The old flag is cleared here because setActiveAccount only sets the flag on the new
        // account.
        activeAccount?.isSelectedAccount = false
        val selected = findAccountById(accountId) ?: return Result.Failure(errors = emptyMap())
        setActiveAccount(selected)
        // A token failure does not fail the switch; it adds a trade_token key to the errors that
        // are emitted and returned.
        val errors = LinkedHashMap<String, String>()
        try {
            refreshAccounts()
        } catch (_: TradeTokenException) {
            errors["trade_token"] = "trade_token"
        }
        accountGlobalObserver.emit(AccountObserverModel.OnAccountUpdated(selected, errors))
        analyticsRepository.track(AnalyticsEvent.AccountSelected(selected.toAnalyticsAccount()))
        return Result.Success(Unit, errors)
    }

    /**
     * The same reload as getAccount, but without emitting events, re-selecting an account or
     * fetching a trade token.
     */
    override suspend fun getAccountDetails(): Result<AccountModel?> {
        val response = accountRemote.getAllAccounts()
        return when (val result = response.toApiResult(response.data?.allAccounts)) {
            is ApiResult.Success -> {
                val data = result.data as AllAccountsQuery.Data
                val model = accountMapper.toAccountModel(data.allAccounts)
                accountModel = model
                handleUpdatingCachedAccounts(model)
                // Returns the field that was just assigned, so the value is the freshly mapped
                // model.
                Result.Success(accountModel, result.errors)
            }
            is ApiResult.Failure -> Result.Failure(errors = result.errors)
        }
    }

    /**
     * Turns the plain strings into the GraphQL enums before querying. Matching is exact, so for
     * example MT5 or Live become UNKNOWN__.
     */
    override suspend fun openAccountReference(model: AccountReferenceModel): Result<OpenAccountReferencesModel> {
        val groupSetId = model.groupSetId
        val platform = when (model.platform) {
            "mt4" -> TradingPlatform.mt4
            "mt5" -> TradingPlatform.mt5
            else -> TradingPlatform.UNKNOWN__
        }
        val type = when (model.accountType) {
            "live" -> OnboardingMode.live
            "demo" -> OnboardingMode.demo
            else -> OnboardingMode.UNKNOWN__
        }
        val response = accountRemote.getAccountReferences(
            groupSetId,
            platform,
            type
        )
        return when (val result = response.toApiResult(response.data?.openAccountReferences)) {
            is ApiResult.Success -> {
                val data = (result.data as OpenAccountReferencesQuery.Data).openAccountReferences
                // Reshapes the response into domain models. Null bonus or leverage-by-currency
                // lists stay null, thresholds are converted with toLong, and an account group
                // counts as fixed rate when any of its types has rawValue fixed_rate.
                val model = OpenAccountReferencesModel(
                    bonusSettings = data.bonusSettings?.map { item ->
                        BonusSettingModel(
                            id = item.id,
                            amount = item.amount,
                            name = item.name,
                            bonusRulesLink = item.bonusRulesLink,
                            kind = item.kind
                        )
                    },
                    leveragesByCurrency = data.leveragesByCurrency?.map { item ->
                        LeveragesByCurrencyModel(
                            investorPasswordAutoGenerationEnabled = item.investorPasswordAutoGenerationEnabled,
                            leverageSelectionEnabled = item.leverageSelectionEnabled,
                            mainPasswordAutoGenerationEnabled = item.mainPasswordAutoGenerationEnabled,
                            accountGroups = item.accountGroups?.map { group ->
                                AccountGroupModel(
                                    id = group.id,
                                    label = group.label,
                                    currency = group.currency,
                                    isFixedRate = group.types.any { type -> type.rawValue == "fixed_rate" }
                                )
                            },
                            currency = item.currency.let { currency ->
                                CurrencyModel(
                                    id = currency.id,
                                    groupSetId = currency.groupSetId,
                                    currency = currency.currency,
                                    priority = currency.priority,
                                    groupId = currency.groupId
                                )
                            },
                            leverages = item.leverages.map { leverage ->
                                LeverageModel(
                                    id = leverage.id,
                                    value = leverage.value
                                )
                            },
                            leveragesWithThreshold = item.leveragesWithThreshold.map { leverage ->
                                LeverageWithThresholdModel(
                                    id = leverage.id,
                                    threshold = leverage.threshold?.toLong(),
                                    value = leverage.value
                                )
                            }
                        )
                    }
                )
                Result.Success(model, result.errors)
            }
            is ApiResult.Failure -> {
                Result.Failure(errors = result.errors)
            }
        }
    }

    /**
     * Forgets the cache and the active account and emits None. The account id stored in
     * defaultPreference and the tradeTokens map are kept, so the next full fetch can restore the
     * same selection.
     */
    override suspend fun applyAccountChange() {
        accountModel = null
        activeAccount = null
        accountGlobalObserver.emit(AccountObserverModel.None)
    }

    /**
     * Only a changeLeverage result of exactly true counts as success. false or null gives a
     * Failure with an empty error map, discarding result.errors.
     */
    override suspend fun changeLeverage(model: ChangeLeverageModel): Result<Unit> {
        val response = accountRemote.changeLeverage(model.accountId, model.leverage)
        return when (val result = response.toApiResult(response.data?.changeLeverage)) {
            is ApiResult.Success -> {
                val data = result.data as ChangeLeverageMutation.Data
                if (data.changeLeverage?.result == true) {
                    // Edits the cached account in place; if the account is not cached, the call
                    // still succeeds with no local change.
                    findAccountById(model.accountId)?.let { account ->
                        account.leverage = model.leverage
                    }
                    Result.Success(Unit, result.errors)
                } else {
                    Result.Failure(errors = emptyMap())
                }
            }
            is ApiResult.Failure -> Result.Failure(errors = result.errors)
        }
    }

    /**
     * Mutates the given account rather than copying it, which is how handleUpdatingCachedAccounts
     * fills in the cached lists.
     */
    suspend fun addCurrencySymbolToCachedAccount(account: Account) {
        account.currencySymbol = currencyRepository.getCurrencySymbol(account.currency)
    }

    /**
     * Persists the id and sets the selected flag on the new account but does not clear the old
     * account's flag. Callers clear it first, as confirmAccountEmail and selectDefaultAccount do.
     */
    fun setActiveAccount(account: Account) {
        activeAccount = account
        defaultPreference.saveAccountId(account.id)
        activeAccount?.also {
            it.isSelectedAccount = true
        }
        tradingInstrumentsRepository.setSelectedAccount(account)
    }

    /**
     * Searches the live, demo and archived lists in that order, and a later hit overwrites an
     * earlier one. So an id present in both demoAccounts and archivedAccounts resolves to the
     * archived entry.
     */
    fun findAccountById(id: String): Account? {
        var account: Account? = null
        accountModel?.liveAccounts?.also { accounts ->
            accounts.find { it.id == id }?.also { account = it }
        }
        accountModel?.demoAccounts?.also { accounts ->
            accounts.find { it.id == id }?.also { account = it }
        }
        accountModel?.archivedAccounts?.also { accounts ->
            accounts.find { it.id == id }?.also { account = it }
        }
        return account
    }

    /**
     * Restores the stored selection if it still names a live or demo account; otherwise it falls
     * back to the first live account, then the first demo one. Every path that picks an account
     * goes through setActiveAccount, which saves that account's id again.
     */
    fun selectDefaultAccount(): Account? {
        activeAccount?.also {
            it.isSelectedAccount = false
        }
        val selectedId = defaultPreference.getSelectedAccountId()
        if (selectedId.isNotBlank()) {
            val selectedAccount = accountModel?.liveAccounts?.find { it.id == selectedId }
                ?: accountModel?.demoAccounts?.find { it.id == selectedId }

            // The stored id is only restored while it is still a live or demo account
            if (selectedAccount != null) {
                findAccountById(selectedId)?.also { setActiveAccount(it) }

                return activeAccount
            }
        }
        when {
            // With no live or demo accounts neither branch runs, and the previous activeAccount is
            // returned with its flag already cleared above.
            !accountModel?.liveAccounts.isNullOrEmpty() ->
                setActiveAccount(accountModel?.liveAccounts?.first()!!)
            !accountModel?.demoAccounts.isNullOrEmpty() ->
                setActiveAccount(accountModel?.demoAccounts?.first()!!)
        }
        return activeAccount
    }

    /**
     * The parameter shadows the field, and callers pass the model they have just assigned.
     * Currency symbols are looked up one account at a time, suspending for each.
     */
    suspend fun handleUpdatingCachedAccounts(accountModel: AccountModel?) {
        accountModel?.liveAccounts?.forEach { addCurrencySymbolToCachedAccount(it) }
        accountModel?.demoAccounts?.forEach { addCurrencySymbolToCachedAccount(it) }
        accountModel?.archivedAccounts?.forEach { addCurrencySymbolToCachedAccount(it) }
    }

    /**
     * Replaces the cached entry with the same id by a copy of account carrying its currency
     * symbol, moving it between lists if its category changed. An id that is not cached is
     * ignored.
     */
    suspend fun updateCachedAccount(account: Account) {
        findAccountById(account.id)?.also { activeAccount ->
            account.isSelectedAccount = activeAccount.isSelectedAccount
            // The old entry is removed from the list matching its own category and the new one is
            // added by its own category. For example, a live account that is now archived moves
            // from liveAccounts to archivedAccounts.
            if (activeAccount.isArchivedAccount) {
                accountModel?.archivedAccounts?.remove(activeAccount)
            } else if (activeAccount.isLiveAccount) {
                accountModel?.liveAccounts?.remove(activeAccount)
            } else {
                accountModel?.demoAccounts?.remove(activeAccount)
            }
            // The new entry is appended at the end, so a live list [A, B, C] with A updated
            // becomes [B, C, A'], which changes what the first() fallback in selectDefaultAccount
            // picks.
            if (account.isArchivedAccount) {
                accountModel?.archivedAccounts
                    ?.add(account.copy(currencySymbol = currencyRepository.getCurrencySymbol(account.currency)))
            } else if (account.isLiveAccount) {
                accountModel?.liveAccounts
                    ?.add(account.copy(currencySymbol = currencyRepository.getCurrencySymbol(account.currency)))
            } else {
                accountModel?.demoAccounts
                    ?.add(account.copy(currencySymbol = currencyRepository.getCurrencySymbol(account.currency)))
            }
            // Identity check: activeAccount is repointed to the new list element only when the
            // replaced object was the active one, which keeps it shared with the cache.
            if (this@AccountRepository.activeAccount === activeAccount) {
                this@AccountRepository.activeAccount = findAccountById(account.id)
            }
        }
    }

    // The cached lists are the mapper's mutable lists.
    private fun List<Account>.add(account: Account) = (this as MutableList<Account>).add(account)
    /**
     * Removes the first element equal to the argument, so it relies on Account's equals rather
     * than on identity.
     */
    private fun List<Account>.remove(account: Account) = (this as MutableList<Account>).remove(account)
}
