/*
 * Builds SpaInteractor for a Koin module from one dependency that the Scope resolves.
 */
package com.elredex.presentation.di.module

import app.spa.holder.SpaInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.brokerpilot.BrokerPilotDataSource

internal class SpaInteractorFactory : (Scope, ParametersHolder) -> SpaInteractor {
    override fun invoke(handle: Scope, parameters: ParametersHolder): SpaInteractor {
        return SpaInteractor(
            handle.get()
        )
    }
}
