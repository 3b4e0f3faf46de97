/*
 * Sets up the registration account store by installing one RegistrationAccountMiddleware and a
 * RegistrationAccountReducer when it is constructed. The constructor's dependencies are not kept
 * as properties; they are passed straight into the middleware, and labelHelper is shared by both
 * middleware and reducer.
 */
package com.elredex.presentation.screens.authorization.registrationaccount.mvi

import analytics.SendAnalyticsEvent
import android.content.Context
import com.elredex.presentation.base.mvi.Store
import com.elredex.presentation.screens.authorization.registrationaccount.middleware.RegistrationAccountMiddleware
import labels.LabelHelper
import licenses.GetLicenseByLicenseKeyUseCase
import app.preferences.DefaultPreference
import app.repository.RepositoryHolderI

open class RegistrationAccountStore(
    context: Context,
    labelHelper: LabelHelper,
    registrationUserUseCase: RepositoryHolderI,
    defaultPreference: DefaultPreference,
    sendAnalyticsEvent: SendAnalyticsEvent,
    getLicenseByLicenseKeyUseCase: GetLicenseByLicenseKeyUseCase,
) : Store<RegistrationAccountState, RegistrationAccountAction, RegistrationAccountNews>() {
    init {
        // Middlewares are given as a list, here with a single entry, and are set before the
        // reducer within init.
        setMiddlewares(
            listOf(
                RegistrationAccountMiddleware(
                    context,
                    labelHelper,
                    registrationUserUseCase,
                    defaultPreference,
                    sendAnalyticsEvent,
                    getLicenseByLicenseKeyUseCase
                )
            )
        )
        setReducer(
            RegistrationAccountReducer(
                labelHelper,
            )
        )
    }
}
