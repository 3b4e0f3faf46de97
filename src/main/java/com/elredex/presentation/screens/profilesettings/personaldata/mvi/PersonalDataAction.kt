/*
 * Lists the events of the personal-data screen: user triggers such as opening, refreshing, edit
 * clicks and back, plus the results produced after loading or refreshing the user.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.mvi

import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.base.mvi.Action

sealed class PersonalDataAction : Action {
    object OnScreenOpened : PersonalDataAction()
    object OnSwipeRefreshUsed : PersonalDataAction()
    data class OnGettingUserSuccess(val user: UserModel) : PersonalDataAction()
    object OnGettingUserFailure : PersonalDataAction()
    /**
     * Carries message text that is already formatted.
     */
    data class OnUpdateUserDataFailure(val errorMessage: String) : PersonalDataAction()
    object ErrorNetworkConnection : PersonalDataAction()
    object OnEditPlaceOfResidenceClicked : PersonalDataAction()
    object OnEditContactInformationClicked : PersonalDataAction()
    object OnEditIdentificationClicked : PersonalDataAction()
    object OnBackPressed : PersonalDataAction()
}
