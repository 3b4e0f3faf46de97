/*
 * Assembles the personal data store by handing the generic Store one middleware, built from the
 * context and both use cases, and a reducer built from the label helper.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.profilesettings.personaldata.middleware.PersonalDataMiddleware
import labels.LabelHelper
import app.domain.usecase.UserAccessor
import usecase.GetNotificationsUseCase

open class PersonalDataStore(
    context: Context,
    labelHelper: LabelHelper,
    getUserDataUseCase: UserAccessor,
    updateUserDataUseCase: GetNotificationsUseCase
) : Store<PersonalDataState, PersonalDataAction, PersonalDataNews>() {

    /**
     * Registration runs in init, so middleware and reducer are set before the object is returned;
     * subclasses of this open class get them too.
     */
    init {
        setMiddlewares(
            listOf(
                PersonalDataMiddleware(context, getUserDataUseCase, updateUserDataUseCase)
            )
        )
        setReducer(PersonalDataReducer(labelHelper))
    }
}
