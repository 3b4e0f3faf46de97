package com.elredex.presentation.di.module

import com.elredex.presentation.screens.profilesettings.legaldocuments.mvi.LegalDocumentsStore
import definition.a_2
import labels.LabelHelper
import jk.h_2
import app.preferences.DefaultPreference
import app.domain.usecase.UserAccessor

internal object LegalDocumentsStoreFactory : Function2<h_2, a_2, LegalDocumentsStore> {

    /**
     * Arguments follow the constructor's positional order. Each is fetched by class only, and a
     * null or wrongly typed result fails its cast.
     */
    override fun invoke(
        scope: h_2,
        parameters: a_2,
    ): LegalDocumentsStore = LegalDocumentsStore(
        scope.a(null, LabelHelper::class, null) as LabelHelper,
        scope.a(null, UserAccessor::class, null) as UserAccessor,
        scope.a(null, DefaultPreference::class, null) as DefaultPreference,
    )
}
