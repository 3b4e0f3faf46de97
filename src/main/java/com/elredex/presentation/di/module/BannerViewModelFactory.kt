/*
 * Creates a BannerViewModel whose store comes from the same scope, and since that store is a
 * factory, no two view models share one.
 */
package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.elredex.presentation.screens.banner.ui.BannerViewModel

object BannerViewModelFactory : (Scope, ParametersHolder) -> BannerViewModel {
    override fun invoke(
        handle: Scope,
        parameters: ParametersHolder
    ): BannerViewModel =
        BannerViewModel(
            store = handle.get()
        )
}
