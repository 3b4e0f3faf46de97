/*
 * Fetches price history for a set of symbols from the repository.
 */
package app.spa.holder

import app.repository.brokerpilot.BrokerPilotDataSource

class SpaPresenter(val repository: BrokerPilotDataSource) {
    suspend fun getPricesHistory(symbols: Set<String>) = repository.getPricesHistory(symbols)

    /**
     * Lets callers write presenter(symbols) with the same effect.
     */
    suspend operator fun invoke(symbols: Set<String>) = getPricesHistory(symbols)
}
