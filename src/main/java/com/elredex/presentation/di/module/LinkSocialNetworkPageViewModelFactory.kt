/*
 * Wraps a LinkSocialNetworkPageStore, resolved from the scope, in a
 * LinkSocialNetworkPageViewModel.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageStore
import com.elredex.presentation.screens.authorization.linksocialnetwork.ui.LinkSocialNetworkPageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LinkSocialNetworkPageViewModelFactory :
    Function2<Scope, ParametersHolder, LinkSocialNetworkPageViewModel> {

    /**
     * The store is a factory definition, so each ViewModel Koin creates through this gets its own
     * store, and all five store dependencies are resolved here too.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): LinkSocialNetworkPageViewModel = LinkSocialNetworkPageViewModel(
        scope.get(LinkSocialNetworkPageStore::class, null, null) as LinkSocialNetworkPageStore
    )
}
