/*
 * Converts GraphQL account responses into domain models. toAccountModel walks the live, demo and
 * archived arrays of an accounts query and passes each account fragment to toAccount, which copies
 * the fields across and derives a few flags. toAccountStatus maps the server status code and is
 * used both inside toAccount and by the archived-account filter. toTradeTokenModel separately
 * copies a token-creation response into a TradeTokenModel. The object holds no state, so its
 * functions can be called in any order.
 */
package app.account.mapping

import account.remote.AccountRemoteFragment
import app.graphql.AllAccountsQuery
import app.graphql.TradingCreateTokenMutation
import app.trading.input.AccountStatusCode
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountModel
import com.elredex.domain.model.account.AccountStatusOnMtType
import com.elredex.domain.model.account.LeverageWithThresholdModel
import com.elredex.domain.model.account.TradeTokenModel

object AccountMapper {
    fun toAccount(accountRemote: AccountRemoteFragment): Account {
        // Keeps only the account group types whose raw value is "fixed_rate"; the result is null
        // when the fragment has no group or the group has no types.
        val accountGroupTypes = accountRemote.accountGroup?.types?.filter {
            it.rawValue == "fixed_rate"
        }
        // True only when at least one fixed_rate type was found; a null list and an empty list
        // both give false, and this value becomes isFixedRate.
        val isDemoAccountRateTypeFixed = accountGroupTypes?.isNotEmpty() == true
        return with(accountRemote) {
            // currencySymbol is always set to an empty string, isLiveAccount is true only when
            // serverType is exactly "live", and isTradeEnabled copies tradable; each available
            // leverage keeps its id and value, and its threshold is converted with toLong, with a
            // null threshold staying null.
            Account(
                id = id,
                accountNumber = accountNumber,
                accountType = accountType,
                balance = balance,
                currency = currency,
                currencySymbol = "",
                equity = equity,
                externalTransferable = externalTransferable,
                freeMargin = freeMargin,
                margin = margin,
                isFavorite = isFavorite,
                leverage = leverage,
                registrationTime = registrationTime,
                server = server,
                serverType = serverType,
                swapFree = swapFree,
                tradable = tradable,
                accountMtGroupName = accountMtGroupName,
                profitAndLoss = profitAndLoss,
                isLiveAccount = serverType == "live",
                isArchivedAccount = archived,
                isWelcome = isWelcome,
                accountStatusOnMt = toAccountStatus(statusOnMt),
                transferable = transferable,
                isWallet = isWallet,
                withdrawable = withdrawable,
                typename = __typename,
                depositable = depositable,
                unreliableData = unreliableData,
                isFixedRate = isDemoAccountRateTypeFixed,
                openedPositionsAmount = openedPositionsAmount,
                platform = platform,
                marginLevel = marginLevel,
                isTradeEnabled = tradable,
                availableLeverages = availableLeverages.map { availableLeverage ->
                    LeverageWithThresholdModel(
                        id = availableLeverage.id,
                        threshold = availableLeverage.threshold?.toLong(),
                        value = availableLeverage.value
                    )
                }
            )
        }
    }

    /**
     * The three known codes map one to one, and every other code, whatever it is, becomes
     * NOT_FOUND.
     */
    fun toAccountStatus(statusCode: AccountStatusCode): AccountStatusOnMtType {
        return when (statusCode) {
            AccountStatusCode.ACTIVE -> AccountStatusOnMtType.ACTIVE
            AccountStatusCode.INACTIVE -> AccountStatusOnMtType.INACTIVE
            AccountStatusCode.RESTORING -> AccountStatusOnMtType.RESTORING
            else -> AccountStatusOnMtType.NOT_FOUND
        }
    }

    /**
     * The mutation's tradingCreateToken may be null; in that case every field of the returned
     * TradeTokenModel is null instead of the call failing, and autoDetected is filled from
     * autodetected.
     */
    fun toTradeTokenModel(data: TradingCreateTokenMutation.Data): TradeTokenModel = with(data.tradingCreateToken) {
        TradeTokenModel(
            accountNumber = this?.accountNumber,
            issuedAt = this?.issuedAt,
            expiredAt = this?.expiredAt,
            serverKey = this?.serverKey,
            tradingConfigName = this?.tradingConfigName,
            tradingHost = this?.tradingHost,
            tradingServerCode = this?.tradingServerCode,
            tradingToken = this?.tradingToken,
            autoDetected = this?.autodetected
        )
    }

    /**
     * A null live or demo array stays null in the model, null entries inside an array are dropped,
     * and each list is returned as a new mutable list.
     */
    fun toAccountModel(type: AllAccountsQuery.AllAccounts): AccountModel {
        return with(type) {
            AccountModel(
                liveAccounts = liveArray?.mapNotNull { item -> item?.let { toAccount(it.accountRemoteFragment) } }
                    ?.toMutableList(),
                demoAccounts = demoArray?.mapNotNull { item -> item?.let { toAccount(it.accountRemoteFragment) } }
                    ?.toMutableList(),
                archivedAccounts = archivedArray?.mapNotNull {
                    // Archived entries go through a stricter filter than the live and demo ones.
                    val archivedRemoteFragment = it?.accountRemoteFragment
                    val statusOnMtType = archivedRemoteFragment?.let { fragment ->
                        toAccountStatus(fragment.statusOnMt)
                    }
                    // An entry is kept only when its fragment says archived and its mapped status
                    // is not ACTIVE; for example, archived with INACTIVE is kept, while archived
                    // with ACTIVE, a non-archived fragment or a null entry is dropped.
                    if (
                        archivedRemoteFragment?.archived == true &&
                        statusOnMtType != AccountStatusOnMtType.ACTIVE
                    ) {
                        toAccount(archivedRemoteFragment)
                    } else null
                }?.toMutableList()
            )
        }
    }
}
