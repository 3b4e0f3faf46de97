package actionbuttons

import app.navigation.ClickSource
import app.navigation.NavigationEvent
import com.elredex.domain.model.account.Account

/**
 * The account buttons' routing as the screens see it; ActionButtonsHelper carries it out. Written
 * from that class's overrides.
 */
interface ActionButtonsHelper2 {
    suspend fun processingOnTradeClick(account: Account?, clickSource: ClickSource, isLightModeEnabled: Boolean): NavigationEvent
    suspend fun processingOnWithdrawalClick(account: Account?, clickSource: ClickSource): NavigationEvent
    suspend fun processingOnInternalTransferClick(account: Account?, clickSource: ClickSource): NavigationEvent
    suspend fun processingOnChangeBalanceClick(account: Account?, clickSource: ClickSource): NavigationEvent
    suspend fun processingOnDepositClick(account: Account?, clickSource: ClickSource): NavigationEvent
    suspend fun processingOnExternalTransferClick(account: Account?, clickSource: ClickSource): NavigationEvent
}
