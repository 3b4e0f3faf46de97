package com.elredex.presentation.di.module

import org.koin.core.scope.Scope


import android.content.Context
import support.SupportRepository
import menu.MenuItemsProvider
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi.ProfileMenuStore
import org.koin.core.parameter.ParametersHolder
import resources.ResourceProvider
import spa.GetFullExternalSpaUseCase
import profile.ProfileRepository
import app.crypto.StringCipher
import session.SessionManager
import verification.AdditionalScreenResolver
import analytics.SendAnalyticsEvent
import app.preferences.DefaultPreference
import app.account.ChangeAccountPasswordUseCase

/**
 * Builds the profile menu store from twelve lookups, and none of them use the definition
 * parameters.
 */
internal object ProfileMenuStoreDefinition : (Scope, ParametersHolder) -> ProfileMenuStore {
    /**
     * The lookups go into locals, so the argument order below can differ from the lookup order.
     */
    override fun invoke(handle: Scope, definitionParameters: ParametersHolder): ProfileMenuStore {
        // Dependencies are resolved in this order, then passed in constructor order
        val context: Context = handle.get()
        val resourceProvider: ResourceProvider = handle.get()
        val profileRepository: ProfileRepository = handle.get()
        val menuItemsProvider: MenuItemsProvider = handle.get()
        val getFullExternalSpaUseCase: GetFullExternalSpaUseCase = handle.get()
        val defaultPreference: DefaultPreference = handle.get()
        val sessionManager: SessionManager = handle.get()
        val changeAccountPasswordUseCase: ChangeAccountPasswordUseCase = handle.get()
        val additionalScreenResolver: AdditionalScreenResolver = handle.get()
        val sendAnalyticsEvent: SendAnalyticsEvent = handle.get()
        // Looked up after sendAnalyticsEvent but passed before it, because the constructor takes
        // stringCipher tenth and sendAnalyticsEvent eleventh.
        val stringCipher: StringCipher = handle.get()
        val supportRepository: SupportRepository = handle.get()
        // This list must follow the constructor's parameter order, not the lookup order above.
        return ProfileMenuStore(
            context,
            resourceProvider,
            profileRepository,
            menuItemsProvider,
            getFullExternalSpaUseCase,
            defaultPreference,
            sessionManager,
            changeAccountPasswordUseCase,
            additionalScreenResolver,
            stringCipher,
            sendAnalyticsEvent,
            supportRepository,
        )
    }
}
