/*
 * Creates a new AppSettingsStore on every invoke and draws no dependencies from the handle or the
 * parameters.
 */
package com.elredex.presentation.di.module

import definition.DefinitionParameters
import injection.Handle
import settings.AppSettingsStore

private object AppSettingsStoreFactory: Function2<Handle, DefinitionParameters, AppSettingsStore> {
    override fun invoke(p1: Handle, p2: DefinitionParameters): AppSettingsStore {
        return AppSettingsStore()
    }
}
