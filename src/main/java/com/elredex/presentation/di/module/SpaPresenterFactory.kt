package com.elredex.presentation.di.module

import app.spa.holder.SpaPresenter
import definition.DefinitionParameters
import jk.Handle
import app.repository.brokerpilot.BrokerPilotDataSource

/**
 * The parameters argument is never read, so every SpaPresenter is built only from
 * BrokerPilotDataSource.
 */
internal class SpaPresenterFactory : (Handle, DefinitionParameters) -> SpaPresenter {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): SpaPresenter {
        return SpaPresenter(
            handle.get(null, BrokerPilotDataSource::class, null)
        )
    }
}
