/*
 * Connects the profile settings store to the base view model and supplies the three flows the base
 * class declares. These are a state flow seeded with a default ProfileSettingsState, a shared flow
 * for incoming actions and a shared flow for outgoing news.
 */
package com.elredex.presentation.screens.profilesettings.mainprofilesettings.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi.ProfileSettingsAction
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi.ProfileSettingsNews
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi.ProfileSettingsState
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi.ProfileSettingsStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ProfileSettingsViewModel(
    profileSettingsStore: ProfileSettingsStore,
) : BaseViewModel<ProfileSettingsState, ProfileSettingsAction, ProfileSettingsNews>() {
    /**
     * A MutableStateFlow always holds a value, so collectors receive this default state
     * immediately on subscribing.
     */
    override val stateFlow = MutableStateFlow(ProfileSettingsState())
    /**
     * With no replay and no extra buffer, emit suspends until current subscribers take the value.
     * A value emitted with no subscribers is dropped.
     */
    override val actionFlow: MutableSharedFlow<ProfileSettingsAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<ProfileSettingsNews> = MutableSharedFlow()
    /**
     * The injected store is exposed unchanged as the base class's store.
     */
    override val store: ProfileSettingsStore = profileSettingsStore
}
