/*
 * Connects the personal data screen to its store by supplying the three flows and the store that
 * BaseViewModel works with.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.ui

import com.elredex.presentation.base.BaseViewModel
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataNews
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataState
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class PersonalDataViewModel(personalDataStore: PersonalDataStore) :
    BaseViewModel<PersonalDataState, PersonalDataAction, PersonalDataNews>() {

    /**
     * The state flow starts from the all-default PersonalDataState.
     */
    override val stateFlow = MutableStateFlow(PersonalDataState())
    /**
     * Created with default arguments, these shared flows keep no replay, so a value emitted while
     * nothing collects is not kept.
     */
    override val newsFlow = MutableSharedFlow<PersonalDataNews>()
    override val actionFlow = MutableSharedFlow<PersonalDataAction>()

    override val store = personalDataStore

}
