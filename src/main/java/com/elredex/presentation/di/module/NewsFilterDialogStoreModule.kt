/*
 * Registers NewsFilterDialogStore as a Koin factory, so every request runs
 * NewsFilterDialogStoreDefinition again and yields a new store.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.markets.news.filterdialog.mvi.NewsFilterDialogStore
import org.koin.core.module.Module

internal object NewsFilterDialogStoreModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.factory(definition = NewsFilterDialogStoreDefinition)
    }
}

/** What FeatureModule's module block calls. */
internal fun Module.newsFilterDialogStoreModuleDefinition() = NewsFilterDialogStoreModule(this)
