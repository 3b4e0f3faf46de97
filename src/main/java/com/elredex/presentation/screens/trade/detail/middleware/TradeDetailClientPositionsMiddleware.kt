/*
 * Turns socket account updates into JavaScript postMessage calls for a chart web view, covering
 * open positions and pending orders of the screen's instrument only. OnScreenOpened sets the
 * symbol. Each UpdateAccountFromSocketObserver rebuilds both payloads and compares them with two
 * cached strings, so only changed payloads are sent. OnTradingViewChartWebViewLoaded raises the
 * loaded flag and replays the cached payloads. Updates handled before OnScreenOpened are filtered
 * against the initial instrumentSymbol rather than the screen's instrument.
 */
package com.elredex.presentation.screens.trade.detail.middleware

import com.elredex.domain.model.socket.SocketOrderPosition
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailAction
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailOpenPositionMessageData
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailPendingOrderMessageData
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailPositionData
import com.elredex.presentation.screens.trade.detail.ui.model.TradeDetailPositionMessageModel
import extensions.doubleOrZero
import extensions.longOrZero
import helper.InstrumentHelper
import com.google.gson.Gson

class TradeDetailClientPositionsMiddleware(
    private val instrumentHelper: InstrumentHelper
) : Middleware<TradeDetailAction>() {

    /**
     * Filter key: only positions whose symbol equals this value reach the chart.
     */
    var instrumentSymbol: String = ""
    /**
     * Last wrapped open-positions script. It is empty when no open positions for the symbol were
     * seen last time.
     */
    var openPositionsMessage: String = ""
    var pendingOrdersMessage: String = ""

    var isTradingViewChartLoaded: Boolean = false

    /**
     * Returns zero to two scripts, with the open-positions script first. For example, a first
     * update with two open positions and no pendings yields one script and fills the open cache.
     * An identical second update yields nothing. A later update with no open positions yields one
     * empty-list script and clears the cache.
     */
    private fun getPositionsMessages(
        openPositions: List<SocketOrderPosition>?,
        pendingPositions: List<SocketOrderPosition>?
    ): List<String> {
        val positionsMessages: ArrayList<String> = arrayListOf()

        val filteredOpenPositions = openPositions?.filter { it.symbol == instrumentSymbol }
        // A null list goes down the same path as an empty one.
        if (filteredOpenPositions.isNullOrEmpty()) {
            // Clearing the cache makes the next non-empty set count as new; an empty list is
            // posted once so the chart drops positions it still shows.
            if (openPositionsMessage.isNotEmpty()) {
                positionsMessages.add(
                    Gson().toJson(
                        TradeDetailPositionMessageModel(
                            event = "openedPositionsMessage",
                            data = TradeDetailOpenPositionMessageData(
                                instrumentSymbol, arrayListOf<TradeDetailPositionData>()
                            )
                        )
                    ).getWebViewMessage()
                )
            }
            openPositionsMessage = ""
        } else {
            val tradeDetailPositionsData = arrayListOf<TradeDetailPositionData>()
            filteredOpenPositions.forEach { tradeDetailPositionsData.add(getTradeDetailPositionData(it)) }

            val message =
                Gson().toJson(
                    TradeDetailPositionMessageModel(
                        event = "openedPositionsMessage",
                        data = TradeDetailOpenPositionMessageData(
                            instrumentSymbol, tradeDetailPositionsData
                        )
                    )
                )

            message.getWebViewMessage().let { newMessage ->
                if (openPositionsMessage.isEmpty() || openPositionsMessage != newMessage) {
                    positionsMessages.add(newMessage)
                }
                // The cache is refreshed even when nothing is sent. This keeps the load-time
                // replay current.
                openPositionsMessage = newMessage
            }
        }

        // Pending orders follow the same filter, cache and empty-list rules as open positions,
        // with their own cache.
        val filteredPendingPositions = pendingPositions?.filter { it.symbol == instrumentSymbol }
        if (filteredPendingPositions.isNullOrEmpty()) {
            if (pendingOrdersMessage.isNotEmpty()) {
                positionsMessages.add(
                    Gson().toJson(
                        TradeDetailPositionMessageModel(
                            event = "pendingOrdersMessage",
                            data = TradeDetailPendingOrderMessageData(
                                instrumentSymbol, arrayListOf<TradeDetailPositionData>()
                            )
                        )
                    ).getWebViewMessage()
                )
            }
            pendingOrdersMessage = ""
        } else {
            val tradeDetailPositionsData = arrayListOf<TradeDetailPositionData>()
            filteredPendingPositions.forEach { tradeDetailPositionsData.add(getTradeDetailPositionData(it)) }

            val message =
                Gson().toJson(
                    TradeDetailPositionMessageModel(
                        event = "pendingOrdersMessage",
                        data = TradeDetailPendingOrderMessageData(
                            instrumentSymbol, tradeDetailPositionsData
                        )
                    )
                )

            message.getWebViewMessage().let { newMessage ->
                if (pendingOrdersMessage.isEmpty() || pendingOrdersMessage != newMessage) {
                    positionsMessages.add(newMessage)
                }
                pendingOrdersMessage = newMessage
            }
        }

        return positionsMessages.toList()
    }

    /**
     * Time, price and volume go through the longOrZero and doubleOrZero extensions. The order type
     * comes from instrumentHelper's mapping of the raw type.
     */
    private fun getTradeDetailPositionData(socketOrderPosition: SocketOrderPosition) =
        TradeDetailPositionData(
            orderType = instrumentHelper.getOrderType(socketOrderPosition.type).type,
            orderTime = socketOrderPosition.timeUpdated.longOrZero(),
            orderPrice = socketOrderPosition.price.doubleOrZero(),
            orderVolume = socketOrderPosition.volume.doubleOrZero()
        )

    /**
     * Embeds the JSON inside a single-quoted JavaScript string literal and posts it with target
     * origin "*".
     */
    private fun String.getWebViewMessage() = "window.postMessage('${this}', \"*\")"

    /**
     * Returns a follow-up action to dispatch, or null when nothing needs to go to the web view.
     */
    override suspend fun effect(action: TradeDetailAction): TradeDetailAction? {
        when (action) {

            is TradeDetailAction.OnScreenOpened -> {
                instrumentSymbol = action.args.instrumentSymbol
            }

            is TradeDetailAction.UpdateAccountFromSocketObserver -> {
                // Updates arriving before the chart loads fill the caches but are not sent.
                val positionsMessages = getPositionsMessages(
                    action.socketOrderModel.orders, action.socketOrderModel.pendings
                )
                // The messages are built whatever the flag says, so the caches advance even while
                // nothing is sent.
                if (isTradingViewChartLoaded) {
                    positionsMessages.takeIf { it.isNotEmpty() }?.let {
                        // Returning here skips the final null. The non-empty list goes out as one
                        // SendMessagesToWebView action.
                        return TradeDetailAction.SendMessagesToWebView(it)
                    }
                }
            }

            is TradeDetailAction.OnTradingViewChartWebViewLoaded -> {
                // The flag is set before the replay, so later updates are sent straight away.
                isTradingViewChartLoaded = true

                // The caches fill before and after load, so this replay sends the latest payloads.
                val messages = arrayListOf<String>()
                // Open positions are queued before pending orders, the same order
                // getPositionsMessages uses.
                if (openPositionsMessage.isNotEmpty()) {
                    messages.add(openPositionsMessage)
                }
                if (pendingOrdersMessage.isNotEmpty()) {
                    messages.add(pendingOrdersMessage)
                }
                if (messages.isNotEmpty()) {
                    return TradeDetailAction.SendMessagesToWebView(messages)
                }
            }
            else -> Unit
        }
        // Reached for other actions, for updates with no changes or an unloaded chart, and for a
        // load with both caches empty.
        return null
    }
}
