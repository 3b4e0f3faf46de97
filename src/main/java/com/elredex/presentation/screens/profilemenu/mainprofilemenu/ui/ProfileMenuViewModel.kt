/*
 * Gives BaseViewModel the flows and store for the profile menu. State starts from a default
 * ProfileMenuState. Actions and news use MutableSharedFlow with no replay and no extra buffer, so
 * a value emitted while nobody collects is dropped.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi.ProfileMenuAction
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi.ProfileMenuNews
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi.ProfileMenuState
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi.ProfileMenuStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class ProfileMenuViewModel(
    profileMenuStore: ProfileMenuStore
) : BaseViewModel<ProfileMenuState, ProfileMenuAction, ProfileMenuNews>() {

    override val stateFlow: MutableStateFlow<ProfileMenuState> = MutableStateFlow(ProfileMenuState())
    override val actionFlow: MutableSharedFlow<ProfileMenuAction> = MutableSharedFlow()
    override val newsFlow: MutableSharedFlow<ProfileMenuNews> = MutableSharedFlow()
    /**
     * The store comes from the constructor parameter; nothing here creates it.
     */
    override val store: ProfileMenuStore = profileMenuStore
}
