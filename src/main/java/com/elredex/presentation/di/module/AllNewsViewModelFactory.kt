/*
 * Creates an AllNewsViewModel whose only dependency, the store, is resolved from the same scope,
 * and because that store is a factory, each view model gets its own.
 */
package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.elredex.presentation.screens.markets.news.allnews.ui.AllNewsViewModel

object AllNewsViewModelFactory : (Scope, ParametersHolder) -> AllNewsViewModel {
    override fun invoke(
        handle: Scope,
        parameters: ParametersHolder
    ): AllNewsViewModel =
        AllNewsViewModel(
            allNewsStore = handle.get()
        )
}
