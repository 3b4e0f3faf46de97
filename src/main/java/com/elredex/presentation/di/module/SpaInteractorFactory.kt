package com.elredex.presentation.di.module

import app.spa.holder.SpaInteractor
import definition.DefinitionParameters
import jk.Handle
import app.repository.brokerpilot.BrokerPilotDataSource

/**
 * Each call makes a new SpaInteractor, wired to BrokerPilotDataSource just as SpaPresenterFactory
 * wires its presenter.
 */
internal class SpaInteractorFactory : (Handle, DefinitionParameters) -> SpaInteractor {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): SpaInteractor {
        return SpaInteractor(
            handle.get(null, BrokerPilotDataSource::class, null)
        )
    }
}
