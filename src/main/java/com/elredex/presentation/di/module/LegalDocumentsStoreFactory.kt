/*
 * Creates a LegalDocumentsStore from the label helper, user accessor and default preferences
 * pulled from the Koin scope. LegalDocumentsStoreModule registers it as a factory, so every
 * resolution of the store runs it again.
 */
package com.elredex.presentation.di.module

import org.koin.core.scope.Scope


import com.elredex.presentation.screens.profilesettings.legaldocuments.mvi.LegalDocumentsStore
import org.koin.core.parameter.ParametersHolder
import labels.LabelHelper
import app.preferences.DefaultPreference
import app.domain.usecase.UserAccessor

internal object LegalDocumentsStoreFactory : Function2<Scope, ParametersHolder, LegalDocumentsStore> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): LegalDocumentsStore = LegalDocumentsStore(
        scope.get() as LabelHelper,
        scope.get() as UserAccessor,
        scope.get() as DefaultPreference,
    )
}
