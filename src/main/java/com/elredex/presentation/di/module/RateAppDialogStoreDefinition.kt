/*
 * Builds a RateAppDialogStore from four dependencies resolved from the scope, and
 * RateAppDialogStoreModule registers it as a factory.
 */
package com.elredex.presentation.di.module

import org.koin.core.scope.Scope


import android.content.Context
import com.elredex.presentation.screens.rateappdialogs.rateappdialog.mvi.RateAppDialogStore
import org.koin.core.parameter.ParametersHolder
import labels.LabelHelper as ResourceProvider
import app.viewmodel.RepositoryHolder
import app.preferences.DefaultPreference

/**
 * ResourceProvider is an import alias of LabelHelper, so the first lookup resolves the LabelHelper
 * definition.
 */
internal object RateAppDialogStoreDefinition : (Scope, ParametersHolder) -> RateAppDialogStore {
    override fun invoke(handle: Scope, definitionParameters: ParametersHolder): RateAppDialogStore {
        // Dependencies are resolved in this order, then passed in constructor order
        val resourceProvider: ResourceProvider = handle.get()
        val repositoryHolder: RepositoryHolder = handle.get()
        val defaultPreference: DefaultPreference = handle.get()
        val context: Context = handle.get()
        // Context is looked up last but passed first, and the other three keep their lookup order
        // as the second to fourth arguments.
        return RateAppDialogStore(
            context,
            resourceProvider,
            repositoryHolder,
            defaultPreference,
        )
    }
}
