/*
 * Forwards an HmrRequest straight to the repository, adding no logic of its own.
 */
package app.spa.holder

import app.repository.brokerpilot.BrokerPilotDataSource
import com.elredex.domain.model.hmr.HmrRequest

class SpaInteractor(val repository: BrokerPilotDataSource) {
    suspend fun fetchHmr(request: HmrRequest) = repository.getHmr(request)
}
