package com.elredex.presentation.di.module

import app.eventbus.EventBusHandler
import org.koin.dsl.module
import stub.StubRepository

/**
 * Until repositoryModule compiles, the bindings of its that the start (MainActivity, splash) needs,
 * written as that module writes them (StubRepositoryDefinition). DiGraph drops this module once
 * repositoryModule is in the build.
 */
val startModule = module {
    single<EventBusHandler> { StubRepository() }
}
