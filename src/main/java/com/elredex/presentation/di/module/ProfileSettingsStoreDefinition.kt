package com.elredex.presentation.di.module

import android.content.Context
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi.ProfileSettingsStore
import definition.a_2
import resources.ResourceProvider
import jk.h_2
import user.UserDataRepository
import user.UserSettingsRepository
import profile.ProfileSettingsRepository
import profile.ProfileRepository
import app.preferences.DefaultPreference
import analytics.SendAnalyticsEvent
/**
 * Looks up eight dependencies inline in constructor order, and the definition parameters are never
 * read.
 */
internal object ProfileSettingsStoreDefinition : (h_2, a_2) -> ProfileSettingsStore {
    /**
     * The arguments are positional, so the lookup order here is the constructor's parameter order.
     * Moving one line moves its argument.
     */
    override fun invoke(handle: h_2, definitionParameters: a_2): ProfileSettingsStore =
        ProfileSettingsStore(
            handle.a(null, Context::class, null),
            handle.a(null, ResourceProvider::class, null),
            handle.a(null, UserSettingsRepository::class, null),
            handle.a(null, ProfileSettingsRepository::class, null),
            handle.a(null, ProfileRepository::class, null),
            handle.a(null, DefaultPreference::class, null),
            handle.a(null, UserDataRepository::class, null),
            handle.a(null, SendAnalyticsEvent::class, null),
        )
}
