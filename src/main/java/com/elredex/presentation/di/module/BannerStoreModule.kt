/*
 * Registers BannerStoreFactory as a Koin factory, which creates a new BannerStore on every lookup.
 */
package com.elredex.presentation.di.module

import org.koin.core.module.Module

object BannerStoreModule : (Module) -> Unit {
    override fun invoke(module: Module): Unit =
        with(module) { factory(definition = BannerStoreFactory) }
}
