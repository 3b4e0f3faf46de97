/*
 * Builds a ProfileMenuStore for Koin, and ProfileMenuStoreModule registers it as a factory, so
 * each resolution runs invoke again and yields a new store. It fetches ten dependencies from the
 * scope into typed locals, builds one use case directly, and passes all twelve values by position.
 * Lookup order and argument order differ, so only the argument list decides which value fills each
 * constructor slot.
 */
package com.elredex.presentation.di.module

import org.koin.core.scope.Scope


import android.content.Context
import usecase.GetPartnershipStatisticsUseCase
import datetime.DateTimeHelper
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi.ProfileMenuStore
import org.koin.core.parameter.ParametersHolder
import labels.LabelHelper
import spa.GetFullExternalSpaUseCase
import app.domain.usecase.UserAccessor
import app.crypto.StringCipher
import usecase.GetNotificationsUseCase
import verification.AdditionalScreenResolver
import analytics.SendAnalyticsEvent
import app.preferences.DefaultPreference
import app.config.SpaDataSource

internal object ProfileMenuStoreDefinition : (Scope, ParametersHolder) -> ProfileMenuStore {
    override fun invoke(handle: Scope, definitionParameters: ParametersHolder): ProfileMenuStore {
        // Dependencies are resolved in this order, then passed in constructor order
        val context: Context = handle.get()
        val labelHelper: LabelHelper = handle.get()
        val userAccessor: UserAccessor = handle.get()
        val dateTimeHelper: DateTimeHelper = handle.get()
        val getFullExternalSpaUseCase: GetFullExternalSpaUseCase = handle.get()
        val defaultPreference: DefaultPreference = handle.get()
        // The local named updateUserDataUseCase holds a GetNotificationsUseCase and is passed
        // seventh.
        val updateUserDataUseCase: GetNotificationsUseCase = handle.get()
        // spaDataSource is looked up eighth but passed eleventh, just before the partnership use
        // case.
        val spaDataSource: SpaDataSource = handle.get()
        val additionalScreenResolver: AdditionalScreenResolver = handle.get()
        val sendAnalyticsEvent: SendAnalyticsEvent = handle.get()
        // Looked up after sendAnalyticsEvent and passed after it too: the constructor takes
        // sendAnalyticsEvent ninth and stringCipher tenth.
        val stringCipher: StringCipher = handle.get()
        // Created here on each invoke rather than resolved from Koin, so every store gets its own
        // instance; the type of its single argument comes from that use case's constructor.
        val getPartnershipStatisticsUseCase = GetPartnershipStatisticsUseCase(handle.get())
        return ProfileMenuStore(
            context,
            labelHelper,
            userAccessor,
            dateTimeHelper,
            getFullExternalSpaUseCase,
            defaultPreference,
            updateUserDataUseCase,
            additionalScreenResolver,
            sendAnalyticsEvent,
            stringCipher,
            spaDataSource,
            getPartnershipStatisticsUseCase,
        )
    }
}
