package com.elredex.presentation.di.module

import android.content.Context
import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountStore
import definition.a_2
import resources.ResourceProvider
import jk.h_2
import user.UserRegistrationRepository
import analytics.SendAnalyticsEvent
import app.preferences.DefaultPreference
import config.AppConfigProvider

/**
 * Builds the registration store from six lookups, and the definition parameters are not used.
 */
internal object RegistrationAccountStoreDefinition : (h_2, a_2) -> RegistrationAccountStore {
    /**
     * Each lookup sits in its constructor slot, so reordering these lines reorders the arguments.
     */
    override fun invoke(handle: h_2, definitionParameters: a_2): RegistrationAccountStore =
        RegistrationAccountStore(
            handle.a(null, Context::class, null),
            handle.a(null, ResourceProvider::class, null),
            handle.a(null, UserRegistrationRepository::class, null),
            handle.a(null, DefaultPreference::class, null),
            handle.a(null, SendAnalyticsEvent::class, null),
            handle.a(null, AppConfigProvider::class, null),
        )
}
