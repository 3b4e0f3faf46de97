/*
 * Tags a list of AccountInstrumentModel entries with an operation id and the
 * TradingInstrumentObserverUpdateType that names what changed.
 */
package com.elredex.domain.model.instruments

import com.elredex.domain.model.account.AccountInstrumentModel

data class TradingInstrumentsObserverModel(
    val operationId: Long,
    val instrumentsUpdateType: TradingInstrumentObserverUpdateType,
    val instrumentsList: List<AccountInstrumentModel>
)
