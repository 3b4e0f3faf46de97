/*
 * Builds a SentryContextTracker from a ProfileRepository and a LocaleHelper fetched from the
 * handle and passed in that order; the same pair feeds OneSignalUserSync, and the parameters are
 * ignored.
 */
package com.elredex.presentation.di.module

import analytics.tracking.SentryContextTracker
import app.profile.ProfileRepository
import definition.DefinitionParameters
import injection.Handle
import locale.LocaleHelper
private object SentryContextTrackerFactory : Function2<Handle, DefinitionParameters, SentryContextTracker> {
    override fun invoke(p1: Handle, p2: DefinitionParameters): SentryContextTracker {
        return SentryContextTracker(p1.get(type = ProfileRepository::class), p1.get(type = LocaleHelper::class))
    }
}
