package com.elredex.presentation.di.module

import app.mapper.ConfigMapper
import app.profile.state.UserRepositoryHolder
import org.koin.dsl.module

/**
 * Until repositoryModule binds them, its bindings that the start needs: the config repository's
 * mapper (ConfigRepository names it), and the SPA's translation holder as
 * UserRepositoryHolderFactory builds it. DiGraph drops this module then.
 */
val startModule = module {
    single { ConfigMapper() }
    factory { UserRepositoryHolder(get()) }
}
