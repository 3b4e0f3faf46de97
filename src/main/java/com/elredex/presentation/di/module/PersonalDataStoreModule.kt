package com.elredex.presentation.di.module


import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataStore
import org.koin.dsl.module

/**
 * Each request returns a new store with no state shared between screens.
 */
val personalDataStoreModule = module {
    factory<PersonalDataStore> {
        this.personalDataStore()
    }
}
