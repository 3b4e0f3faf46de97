/*
 * Assembles the additional screen's store by passing every constructor dependency to one
 * middleware and only the label helper to the reducer. The class is open, and it keeps none of
 * these dependencies as its own properties.
 */
package com.elredex.presentation.screens.additionalscreen.mvi

import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.additionalscreen.middleware.AdditionalScreenMiddleware
import datetime.DateTimeHelper
import labels.LabelHelper
import app.preferences.DefaultPreference
import app.domain.usecase.UserAccessor

open class AdditionalScreenStore(
    context: Context,
    labelHelper: LabelHelper,
    defaultPreference: DefaultPreference,
    getUserDataUseCase: UserAccessor,
    dateTimeHelper: DateTimeHelper
) :
    Store<AdditionalScreenState, AdditionalScreenAction, AdditionalScreenNews>() {

    /**
     * Both the middleware list and the reducer are set in the initializer, so they are in place as
     * soon as the store is constructed.
     */
    init {
        setMiddlewares(
            listOf(
                AdditionalScreenMiddleware(
                    context,
                    labelHelper,
                    defaultPreference,
                    getUserDataUseCase,
                    dateTimeHelper
                )
            )
        )
        setReducer(AdditionalScreenReducer(labelHelper))
    }
}
