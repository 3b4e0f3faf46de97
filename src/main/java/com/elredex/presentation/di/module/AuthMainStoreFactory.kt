/*
 * Builds an AuthMainStore from four dependencies that Koin resolves by type from the given scope,
 * ignoring any injection parameters, and AuthMainStoreModule registers it as a factory, so every
 * lookup constructs a fresh store.
 */
package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.elredex.presentation.screens.authorization.authmain.mvi.AuthMainStore

object AuthMainStoreFactory : (Scope, ParametersHolder) -> AuthMainStore {
    override fun invoke(handle: Scope, parameters: ParametersHolder): AuthMainStore =
        AuthMainStore(
            context = handle.get(),
            labelHelper = handle.get(),
            signInSocialNetworkUseCase = handle.get(),
            sendAnalyticsEvent = handle.get()
        )
}
