/*
 * Connects the banner screen to its BannerStore through BaseViewModel by supplying the three flows
 * it needs. State starts from a default BannerState, while actions and one-off news go through
 * shared flows.
 */
package com.elredex.presentation.screens.banner.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.banner.mvi.BannerAction
import com.elredex.presentation.screens.banner.mvi.BannerNews
import com.elredex.presentation.screens.banner.mvi.BannerState
import com.elredex.presentation.screens.banner.mvi.BannerStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class BannerViewModel(
    override val store: BannerStore
) : BaseViewModel<BannerState, BannerAction, BannerNews>() {

    override val stateFlow = MutableStateFlow(BannerState())

    /**
     * With no replay or buffer, an emission with no subscribers is dropped.
     */
    override val actionFlow = MutableSharedFlow<BannerAction>()

    override val newsFlow = MutableSharedFlow<BannerNews>()

}
