/*
 * Builds SpaPresenter for a Koin module, resolving its single dependency from the given Scope.
 */
package com.elredex.presentation.di.module

import app.spa.holder.SpaPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.brokerpilot.BrokerPilotDataSource

internal class SpaPresenterFactory : (Scope, ParametersHolder) -> SpaPresenter {
    override fun invoke(handle: Scope, parameters: ParametersHolder): SpaPresenter {
        // Uses Koin's reified get, so the lookup type follows SpaPresenter's constructor parameter
        // rather than an explicit class.
        return SpaPresenter(
            handle.get()
        )
    }
}
