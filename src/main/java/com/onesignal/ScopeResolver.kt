package com.onesignal

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** Koin's scope of a fragment (`getKoinScope`), under the name the account tab's view-model factory calls. */
object ScopeResolver {
    @OptIn(KoinInternalApi::class)
    fun resolveScope(fragment: Fragment): Scope = fragment.getKoinScope()
}
