/*
 * Builds a BannerStore from three dependencies that Koin resolves by type from the scope, and a
 * missing definition for any of them makes creation throw; parameters are ignored.
 */
package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.elredex.presentation.screens.banner.mvi.BannerStore

object BannerStoreFactory : (Scope, ParametersHolder) -> BannerStore {
    override fun invoke(handle: Scope, parameters: ParametersHolder): BannerStore =
        BannerStore(
            labelHelper = handle.get(),
            getActiveCachedAccountUseCase = handle.get(),
            sendAnalyticsEvent = handle.get()
        )
}
