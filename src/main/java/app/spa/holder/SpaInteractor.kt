package app.spa.holder

import app.repository.brokerpilot.BrokerPilotDataSource

/**
 * The data source is a public val that any caller can reach.
 */
class SpaInteractor(val repository: BrokerPilotDataSource)
