/*
 * Binds PositionsView and TransactionsRepository to concrete services in Koin, resolving each
 * constructor argument by type via get().
 */
package com.elredex.presentation.di.module

import positions.PositionsView
import positions.PositionsFlowService
import org.koin.dsl.module
import app.transactions.TransactionsRepository
import app.transactions.TransactionsService

val serviceModule = module {

    // factory builds a new PositionsFlowService on every request.
    factory<PositionsView> {
        PositionsFlowService(
            get(),
            get(),
            get()
        )
    }

    // single keeps one TransactionsService shared by all requesters.
    single<TransactionsRepository> {
        TransactionsService(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
