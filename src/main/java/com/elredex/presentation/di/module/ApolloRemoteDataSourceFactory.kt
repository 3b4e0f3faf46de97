/*
 * Resolves an ApolloClient from the handle and wraps it in an ApolloRemoteDataSource, which is
 * returned as the RemoteDataSource interface; the parameters are ignored.
 */
package com.elredex.presentation.di.module

import app.remote.ApolloRemoteDataSource
import app.remote.RemoteDataSource
import network.ApolloClient
import definition.DefinitionParameters
import injection.Handle

private object ApolloRemoteDataSourceFactory: Function2<Handle, DefinitionParameters, RemoteDataSource> {
    override fun invoke(
        p1: Handle,
        p2: DefinitionParameters,
    ): RemoteDataSource = ApolloRemoteDataSource(p1.get(type = ApolloClient::class))
}
