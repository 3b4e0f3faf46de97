package com.elredex.presentation.di.module

import android.content.Context
import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountStore
import org.koin.core.parameter.ParametersHolder
import resources.ResourceProvider
import org.koin.core.scope.Scope
import user.UserRegistrationRepository
import analytics.SendAnalyticsEvent
import app.preferences.DefaultPreference
import config.AppConfigProvider

/**
 * Builds the registration store from six lookups, and the definition parameters are not used.
 */
internal object RegistrationAccountStoreDefinition : (Scope, ParametersHolder) -> RegistrationAccountStore {
    /**
     * Each lookup sits in its constructor slot, so reordering these lines reorders the arguments.
     */
    override fun invoke(handle: Scope, definitionParameters: ParametersHolder): RegistrationAccountStore =
        RegistrationAccountStore(
            handle.get(Context::class, null, null),
            handle.get(ResourceProvider::class, null, null),
            handle.get(UserRegistrationRepository::class, null, null),
            handle.get(DefaultPreference::class, null, null),
            handle.get(SendAnalyticsEvent::class, null, null),
            handle.get(AppConfigProvider::class, null, null),
        )
}
