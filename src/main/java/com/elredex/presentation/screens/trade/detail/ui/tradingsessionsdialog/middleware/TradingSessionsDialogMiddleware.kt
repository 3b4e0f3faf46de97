/*
 * Turns actions of the trading-sessions dialog into follow-up actions. When the dialog opens, it
 * builds two weekly timetables from the instrument's session data: one with server-session hours
 * and one with local hours. Each timetable pairs a localized weekday label with that day's trading
 * hours. Both timetables are sent together in one setup action. A tab change becomes a server-time
 * or local-time selection action, and any other action yields null, so nothing follows from it.
 */
package com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.middleware

import com.elredex.domain.model.account.InstrumentSessionModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.mvi.TradingSessionsDialogAction
import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.ui.model.TradingSessionTimesUiModel
import com.elredex.presentation.screens.trade.detail.ui.tradingsessionsdialog.ui.model.TradingSessionsUiModel
import app.instrument.InstrumentHelperContract
import labels.LabelHelper
/**
 * Keeps no mutable state, so each result comes only from the action and the two injected helpers.
 */
class TradingSessionsDialogMiddleware(
    private val labelHelper: LabelHelper,
    private val instrumentHelper: InstrumentHelperContract,
) : Middleware<TradingSessionsDialogAction>() {

    // Day numbers passed to the instrument helper run from 1 (Sunday) to 7 (Saturday).
    private suspend fun getTradingSessionTimesUiModel(
        data: InstrumentSessionModel?,
        isServerSession: Boolean,
    ): TradingSessionTimesUiModel {
        // Arguments are positional and alternate a weekday label with that day's hours, so their
        // order must match the model's parameters.
        return TradingSessionTimesUiModel(
            labelHelper.getLabel("mobile.week_day.sunday"),
            instrumentHelper.getTradingHours(
                data,
                1,
                isServerSession
            ),

            labelHelper.getLabel("mobile.week_day.monday"),
            instrumentHelper.getTradingHours(
                data,
                2,
                isServerSession
            ),

            labelHelper.getLabel("mobile.week_day.tuesday"),
            instrumentHelper.getTradingHours(
                data,
                3,
                isServerSession
            ),

            labelHelper.getLabel("mobile.week_day.wednesday"),
            instrumentHelper.getTradingHours(
                data,
                4,
                isServerSession
            ),

            labelHelper.getLabel("mobile.week_day.thursday"),
            instrumentHelper.getTradingHours(
                data,
                5,
                isServerSession
            ),

            labelHelper.getLabel("mobile.week_day.friday"),
            instrumentHelper.getTradingHours(
                data,
                6,
                isServerSession
            ),

            labelHelper.getLabel("mobile.week_day.saturday"),
            instrumentHelper.getTradingHours(
                data,
                7,
                isServerSession
            ),
        )
    }

    override suspend fun effect(action: TradingSessionsDialogAction): TradingSessionsDialogAction? =
        when (action) {
            is TradingSessionsDialogAction.OnScreenOpened -> {
                // The sessions value is handed unchanged to the helper, whose parameter accepts
                // null.
                val data = action.model.sessions
                // The same data is looked up twice with only the server-session flag differing,
                // which costs fourteen hour lookups per opening.
                val serverTimeDataUiModel = getTradingSessionTimesUiModel(data, true)
                val localTimeDataUiModel = getTradingSessionTimesUiModel(data, false)
                val uiModel = TradingSessionsUiModel(
                    serverTimeDataUiModel,
                    localTimeDataUiModel
                )
                TradingSessionsDialogAction.SetupUiData(uiModel)
            }
            is TradingSessionsDialogAction.OnTabChanged -> {
                // Position 0 means server time. Any other value, such as 1, 2 or -1, selects local
                // time.
                when (action.position) {
                    0 -> TradingSessionsDialogAction.OnServerTimeTabSelected
                    else -> TradingSessionsDialogAction.OnLocalTimeTabSelected
                }
            }
            else -> null
        }
}
