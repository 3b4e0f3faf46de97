package com.elredex.domain.model.analytics

import com.elredex.domain.model.socket.ArmenotechPayloadStatisticsModel
import com.elredex.domain.model.socket.SocketStatisticsModel

// Analytics event types, each carrying its own event data.
sealed class AnalyticsEvent {

    data class ClickWithdrawal(val accountModel: AccountAnalyticsModel, val type: String) :
        AnalyticsEvent()

    data class ClickDeposit(val accountModel: AccountAnalyticsModel, val type: String) :
        AnalyticsEvent()

    data class ClickChangeBalance(val accountModel: AccountAnalyticsModel, val type: String) : AnalyticsEvent()
    data class ClickTransfer(val accountModel: AccountAnalyticsModel, val type: String) : AnalyticsEvent()
    /**
     * Only ClickTrade records whether the action succeeded; the other account click events carry
     * just the account and type.
     */
    data class ClickTrade(val accountModel: AccountAnalyticsModel, val type: String, val isSuccessful: Boolean) : AnalyticsEvent()

    data class ClickBiometricButton(val title: String) : AnalyticsEvent()

    data class SocketHasError(
        val requestType: String,
        val accountId: String,
        val errorCode: String,
        val errorName: String
    ) : AnalyticsEvent()

    /**
     * payloadStatistics is nullable, so handlers must cope with a closed socket that has no
     * payload statistics; socketStatistics is always present.
     */
    data class SocketClosed(
        val payloadStatistics: ArmenotechPayloadStatisticsModel?,
        val socketStatistics: SocketStatisticsModel
    ) : AnalyticsEvent()

}
