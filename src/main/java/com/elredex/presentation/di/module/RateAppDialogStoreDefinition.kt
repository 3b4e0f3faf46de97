package com.elredex.presentation.di.module

import android.content.Context
import com.elredex.presentation.screens.rateappdialogs.rateappdialog.mvi.RateAppDialogStore
import definition.a_2
import resources.ResourceProvider
import jk.h_2
import app.viewmodel.RepositoryHolder
import app.preferences.DefaultPreference

/**
 * Builds the rate-app dialog store from four lookups, and the definition parameters are not used.
 */
internal object RateAppDialogStoreDefinition : (h_2, a_2) -> RateAppDialogStore {
    override fun invoke(handle: h_2, definitionParameters: a_2): RateAppDialogStore {
        // Dependencies are resolved in this order, then passed in constructor order
        val resourceProvider: ResourceProvider = handle.a(null, ResourceProvider::class, null)
        val repositoryHolder: RepositoryHolder = handle.a(null, RepositoryHolder::class, null)
        val defaultPreference: DefaultPreference = handle.a(null, DefaultPreference::class, null)
        // Looked up last but passed first, because the constructor takes the context before the
        // resource provider.
        val context: Context = handle.a(null, Context::class, null)
        return RateAppDialogStore(
            context,
            resourceProvider,
            repositoryHolder,
            defaultPreference,
        )
    }
}
