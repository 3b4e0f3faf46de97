/*
 * Supplies PayloadRemote as an ApolloPayloadRemote built from one dependency obtained through the
 * handle.
 */
package com.elredex.presentation.di.module

import definition.DefinitionParameters
import injection.Handle
import app.graphql4.ApolloPayloadRemote
import app.graphql4.PayloadRemote

object PayloadRemoteDefinition : Function2<Handle, DefinitionParameters, PayloadRemote> {
    /**
     * A new instance is created on every call.
     */
    override fun invoke(handle: Handle, parameters: DefinitionParameters): PayloadRemote =
        ApolloPayloadRemote(
            handle.get()
        )
}
