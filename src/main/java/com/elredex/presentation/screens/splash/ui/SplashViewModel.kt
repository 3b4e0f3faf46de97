/*
 * Hands the injected SplashStore and three new flows to the base view model, and adds no behavior
 * of its own.
 */
package com.elredex.presentation.screens.splash.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.splash.mvi.SplashAction
import com.elredex.presentation.screens.splash.mvi.SplashNews
import com.elredex.presentation.screens.splash.mvi.SplashState
import com.elredex.presentation.screens.splash.mvi.SplashStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class SplashViewModel(
        splashStore: SplashStore
) : BaseViewModel<SplashState, SplashAction, SplashNews>() {

    /**
     * Starts in Default, so the shimmer stays hidden until a Loading state arrives.
     */
    override val stateFlow: MutableStateFlow<SplashState> = MutableStateFlow(SplashState.Default)
    /**
     * With no replay or buffer, values emitted while nothing collects are dropped, and otherwise
     * emitters wait for their collectors.
     */
    override val actionFlow: MutableSharedFlow<SplashAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<SplashNews> = MutableSharedFlow()
    override val store: SplashStore = splashStore

}
