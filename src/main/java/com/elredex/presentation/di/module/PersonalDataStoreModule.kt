/*
 * Adds a PersonalDataStore factory to the receiving Koin module, producing a new store per
 * resolution through personalDataStore().
 */
package com.elredex.presentation.di.module


import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataStore
import org.koin.core.module.Module

internal fun Module.personalDataStoreModuleDefinition() {
    factory<PersonalDataStore> {
        this.personalDataStore()
    }
}
