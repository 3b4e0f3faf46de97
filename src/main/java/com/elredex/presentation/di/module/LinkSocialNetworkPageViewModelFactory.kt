package com.elredex.presentation.di.module

import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageStore
import com.elredex.presentation.screens.authorization.linksocialnetwork.ui.LinkSocialNetworkPageViewModel
import definition.a_2
import jk.h_2

internal object LinkSocialNetworkPageViewModelFactory :
    Function2<h_2, a_2, LinkSocialNetworkPageViewModel> {

    /**
     * parameters is never read. The single store argument is fetched by class, and the cast fails
     * on a null or another type.
     */
    override operator fun invoke(
        scope: h_2,
        parameters: a_2,
    ): LinkSocialNetworkPageViewModel = LinkSocialNetworkPageViewModel(
        scope.a(null, LinkSocialNetworkPageStore::class, null) as LinkSocialNetworkPageStore
    )
}
