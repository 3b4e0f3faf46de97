package com.elredex.presentation.di.module

import android.content.Context
import support.SupportRepository
import menu.MenuItemsProvider
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi.ProfileMenuStore
import definition.a_2
import resources.ResourceProvider
import jk.h_2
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
internal object ProfileMenuStoreDefinition : (h_2, a_2) -> ProfileMenuStore {
    /**
     * The lookups go into locals, so the argument order below can differ from the lookup order.
     */
    override fun invoke(handle: h_2, definitionParameters: a_2): ProfileMenuStore {
        // Dependencies are resolved in this order, then passed in constructor order
        val context: Context = handle.a(null, Context::class, null)
        val resourceProvider: ResourceProvider = handle.a(null, ResourceProvider::class, null)
        val profileRepository: ProfileRepository = handle.a(null, ProfileRepository::class, null)
        val menuItemsProvider: MenuItemsProvider = handle.a(null, MenuItemsProvider::class, null)
        val getFullExternalSpaUseCase: GetFullExternalSpaUseCase = handle.a(null, GetFullExternalSpaUseCase::class, null)
        val defaultPreference: DefaultPreference = handle.a(null, DefaultPreference::class, null)
        val sessionManager: SessionManager = handle.a(null, SessionManager::class, null)
        val changeAccountPasswordUseCase: ChangeAccountPasswordUseCase = handle.a(null, ChangeAccountPasswordUseCase::class, null)
        val additionalScreenResolver: AdditionalScreenResolver = handle.a(null, AdditionalScreenResolver::class, null)
        val sendAnalyticsEvent: SendAnalyticsEvent = handle.a(null, SendAnalyticsEvent::class, null)
        // Looked up after sendAnalyticsEvent but passed before it, because the constructor takes
        // stringCipher tenth and sendAnalyticsEvent eleventh.
        val stringCipher: StringCipher = handle.a(null, StringCipher::class, null)
        val supportRepository: SupportRepository = handle.a(null, SupportRepository::class, null)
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
