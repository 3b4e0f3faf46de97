/*
 * Plugs the link-social-network store into BaseViewModel by supplying the flows it declares: a
 * state flow that starts at a default LinkSocialNetworkPageState, and shared flows for news and
 * actions. Both shared flows are created with no replay and no buffer, so an emission reaches only
 * collectors that are already subscribed when it is sent.
 */
package com.elredex.presentation.screens.authorization.linksocialnetwork.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageAction
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageNews
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageState
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class LinkSocialNetworkPageViewModel(
    linkSocialNetworkPageStore: LinkSocialNetworkPageStore
) : BaseViewModel<LinkSocialNetworkPageState, LinkSocialNetworkPageAction, LinkSocialNetworkPageNews>() {
    override val stateFlow: MutableStateFlow<LinkSocialNetworkPageState> = MutableStateFlow(
        LinkSocialNetworkPageState()
    )
    override val newsFlow: MutableSharedFlow<LinkSocialNetworkPageNews> = MutableSharedFlow()
    override val actionFlow: MutableSharedFlow<LinkSocialNetworkPageAction> = MutableSharedFlow()
    /**
     * The store arrives through the constructor, so whoever creates this ViewModel chooses which
     * store instance it holds.
     */
    override val store: LinkSocialNetworkPageStore = linkSocialNetworkPageStore
}
