/*
 * Connects BlockedUserStore to the base view model through three flows. State starts from a
 * default BlockedUserState. Actions and news use MutableSharedFlow with no replay, so an event
 * emitted while nothing is collecting is not kept for a later collector.
 */
package com.elredex.presentation.screens.blockeduser.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserAction
import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserNews
import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserState
import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class BlockedUserViewModel(blockedUserStore: BlockedUserStore) :
    BaseViewModel<BlockedUserState, BlockedUserAction, BlockedUserNews>() {
    override val stateFlow: MutableStateFlow<BlockedUserState> = MutableStateFlow(BlockedUserState())
    override val actionFlow: MutableSharedFlow<BlockedUserAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<BlockedUserNews> = MutableSharedFlow()
    override val store: BlockedUserStore = blockedUserStore
}
