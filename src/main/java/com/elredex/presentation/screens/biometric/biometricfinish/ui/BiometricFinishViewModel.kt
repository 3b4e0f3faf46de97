/*
 * Connects BiometricFinishStore to BaseViewModel by supplying the state, action and news flows
 * plus the store as overrides, so BaseViewModel's members can work with them.
 */
package com.elredex.presentation.screens.biometric.biometricfinish.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.biometric.biometricfinish.mvi.BiometricFinishAction
import com.elredex.presentation.screens.biometric.biometricfinish.mvi.BiometricFinishNews
import com.elredex.presentation.screens.biometric.biometricfinish.mvi.BiometricFinishState
import com.elredex.presentation.screens.biometric.biometricfinish.mvi.BiometricFinishStore

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class BiometricFinishViewModel(
    biometricFinishStore: BiometricFinishStore,
) : BaseViewModel<BiometricFinishState, BiometricFinishAction, BiometricFinishNews>() {

    /**
     * State starts from a default BiometricFinishState, so collectors see a value before the store
     * emits anything.
     */
    override val stateFlow: MutableStateFlow<BiometricFinishState> = MutableStateFlow(BiometricFinishState())
    /**
     * With no replay and no buffer, emitting suspends until the current subscribers take the
     * value, and values sent while nobody collects are dropped.
     */
    override val actionFlow: MutableSharedFlow<BiometricFinishAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<BiometricFinishNews> = MutableSharedFlow()
    override val store: BiometricFinishStore = biometricFinishStore

}
