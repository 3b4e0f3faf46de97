package app.spa.holder

import app.repository.brokerpilot.BrokerPilotDataSource

/**
 * Takes the same data source type as SpaInteractor and also exposes it publicly.
 */
class SpaPresenter(val repository: BrokerPilotDataSource)
