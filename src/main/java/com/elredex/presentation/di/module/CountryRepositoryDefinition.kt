/*
 * Assembles a CountryRepositoryImpl from four dependencies taken from the handle: an account
 * repository, a data source, a remote mapper and a formatter.
 */
package com.elredex.presentation.di.module

import app.country.CountryRepository
import app.country.CountryRepositoryImpl
import country.AccountRepositoryApi
import definition.DefinitionParameters
import graphql.DataSource
import mapper.CountryRemoteMapper
import mapper.Formatter
import scope.Handle

internal object CountryRepositoryDefinition : Function2<Handle, DefinitionParameters, CountryRepository> {
    /**
     * Here get takes the class as its middle argument between two nulls, an order that differs
     * from the Koin-based definitions; params goes unused.
     */
    override fun invoke(
        handle: Handle,
        params: DefinitionParameters
    ): CountryRepository = CountryRepositoryImpl(
        handle.get<AccountRepositoryApi>(null, AccountRepositoryApi::class, null),
        handle.get<DataSource>(null, DataSource::class, null),
        handle.get<CountryRemoteMapper>(null, CountryRemoteMapper::class, null),
        handle.get<Formatter>(null, Formatter::class, null)
    )
}
