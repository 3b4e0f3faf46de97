/*
 * Assembles a OneSignalUserSync from a ProfileRepository and a LocaleHelper, both resolved from
 * the handle and passed in that constructor order; the parameters are unused.
 */
package com.elredex.presentation.di.module

import analytics.tracking.OneSignalUserSync
import app.profile.ProfileRepository
import definition.DefinitionParameters
import injection.Handle
import locale.LocaleHelper
private object OneSignalUserSyncFactory : Function2<Handle, DefinitionParameters, OneSignalUserSync> {
    override fun invoke(p1: Handle, p2: DefinitionParameters): OneSignalUserSync {
        return OneSignalUserSync(p1.get(type = ProfileRepository::class), p1.get(type = LocaleHelper::class))
    }
}
