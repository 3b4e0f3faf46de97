package com.elredex.presentation.di.module

import androidx.activity.e_2
import com.elredex.presentation.screens.authorization.linksocialnetwork.ui.LinkSocialNetworkPageViewModel
import fk.a_2

internal object LinkSocialNetworkPageViewModelModule : Function1<a_2, Unit> {

    /**
     * Registers LinkSocialNetworkPageViewModelFactory without a qualifier. That factory depends on
     * the LinkSocialNetworkPageStore definition also being present.
     */
    override operator fun invoke(module: a_2) {
        // factory definition (kind 2) in the root scope
        e_2.i(
            bk.a_2(ik.a_2.c, LinkSocialNetworkPageViewModel::class, null, LinkSocialNetworkPageViewModelFactory, 2),
            module
        )
    }
}
