/*
 * Builds a RegistrationAccountStore by resolving six dependencies from the scope, each named by
 * its class with no qualifier and no parameters.
 */
package com.elredex.presentation.di.module

import android.content.Context
import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountStore
import org.koin.core.parameter.ParametersHolder
import labels.LabelHelper
import org.koin.core.scope.Scope
import app.repository.RepositoryHolderI
import analytics.SendAnalyticsEvent
import app.preferences.DefaultPreference
import licenses.GetLicenseByLicenseKeyUseCase

internal object RegistrationAccountStoreDefinition : (Scope, ParametersHolder) -> RegistrationAccountStore {
    /**
     * Naming each class ties the lookup to that type, not to the constructor's parameter type. If
     * one of them has no unqualified definition, Koin throws and no store is built.
     */
    override fun invoke(handle: Scope, definitionParameters: ParametersHolder): RegistrationAccountStore =
        RegistrationAccountStore(
            handle.get(Context::class, null, null),
            handle.get(LabelHelper::class, null, null),
            handle.get(RepositoryHolderI::class, null, null),
            handle.get(DefaultPreference::class, null, null),
            handle.get(SendAnalyticsEvent::class, null, null),
            handle.get(GetLicenseByLicenseKeyUseCase::class, null, null),
        )
}
