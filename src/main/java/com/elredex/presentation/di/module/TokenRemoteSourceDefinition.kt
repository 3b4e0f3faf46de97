/*
 * Builds TokenRemoteSource as a TokenRemote backed by the ApolloClient registered under a specific
 * string qualifier.
 */
package com.elredex.presentation.di.module

import definition.DefinitionParameters
import injection.Handle
import network.ApolloClient
import qualifier.StringQualifier
import token.TokenRemote
import token.TokenRemoteSource

object TokenRemoteSourceDefinition : Function2<Handle, DefinitionParameters, TokenRemoteSource> {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): TokenRemoteSource {
        // The explicit type and the qualifier select the client registered under that name,
        // instead of a client chosen by type alone.
        val apolloClient = handle.get<ApolloClient>(qualifier = StringQualifier("APOLLO_REFRESH_TOKEN_CLIENT"))
        return TokenRemote(apolloClient)
    }
}
