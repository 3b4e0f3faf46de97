/*
 * Connects BiometricRequestStore to the BaseViewModel contract by supplying the state, action and
 * news flows it works with.
 */
package com.elredex.presentation.screens.biometric.biometricrequest.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestAction
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestNews
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestState
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Entry point for controlling user Interface
 */
class BiometricRequestViewModel(biometricRequestStore: BiometricRequestStore) :
    BaseViewModel<BiometricRequestState, BiometricRequestAction, BiometricRequestNews>() {
    /**
     * State begins as a default BiometricRequestState, and as a StateFlow it always holds a
     * current value for new collectors.
     */
    override val stateFlow = MutableStateFlow(BiometricRequestState())
    /**
     * With default MutableSharedFlow settings there is no replay or buffer, so actions and news
     * emitted while nothing collects are dropped.
     */
    override val actionFlow = MutableSharedFlow<BiometricRequestAction>()
    override val newsFlow = MutableSharedFlow<BiometricRequestNews>()
    override val store: BiometricRequestStore = biometricRequestStore
}
