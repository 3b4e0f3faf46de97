/*
 * Registers the blocked user store as a factory, resolving its four dependencies by type.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserStore
import org.koin.core.module.Module

fun Module.blockedUserStoreModuleDefinition() {
    factory { BlockedUserStore(get(), get(), get(), get()) }
}
