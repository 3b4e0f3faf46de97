/*
 * Holds one account's data as a plain value with no behaviour of its own, mixing fixed identity
 * and capability flags with mutable figures updated in place.
 */
package com.elredex.domain.model.account

/**
 * As a data class, equals, hashCode and copy cover every constructor field, including the var
 * ones, so changing balance or isSelectedAccount changes equality. isSelectedAccount alone
 * defaults, to false, and required parameters follow it, so skipping it needs named arguments.
 */
data class Account(
    val id: String,
    val accountNumber: String,
    val accountType: String,
    val accountStatusOnMt: AccountStatusOnMtType,
    var balance: Double,
    val currency: String,
    var currencySymbol: String,
    var equity: Double?,
    val externalTransferable: Boolean,
    var freeMargin: Double?,
    var margin: Double?,
    val isFavorite: Boolean,
    var leverage: String?,
    val platform: String,
    val registrationTime: Any,
    val server: String,
    val serverType: String,
    val swapFree: Boolean,
    val tradable: Boolean,
    val transferable: Boolean,
    val depositable: Boolean,
    val withdrawable: Boolean,
    val unreliableData: Boolean,
    val isWallet: Boolean,
    val typename: String,
    val isLiveAccount: Boolean,
    var isArchivedAccount: Boolean,
    val isWelcome: Boolean,
    val isFixedRate: Boolean,
    val availableLeverages: List<LeverageWithThresholdModel>,
    var marginLevel: Double?,
    var profitAndLoss: Double?,
    var openedPositionsAmount: Int?,
    var isSelectedAccount: Boolean = false,
    var isTradeEnabled: Boolean,
    var accountMtGroupName: String
)
