/*
 * Provides the Fetcher interface as an ApolloFetcher constructed around one dependency from
 * handle.get().
 */
package com.elredex.presentation.di.module

import definition.DefinitionParameters
import injection.Handle
import app.query.ApolloFetcher
import app.query.Fetcher

object FetcherDefinition : Function2<Handle, DefinitionParameters, Fetcher> {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): Fetcher =
        ApolloFetcher(
            handle.get()
        )
}
