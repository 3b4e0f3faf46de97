/*
 * Creates the ApiService as an ApolloApiService that wraps a single dependency taken from the
 * handle.
 */
package com.elredex.presentation.di.module

import definition.DefinitionParameters
import fileupload.ApiService
import fileupload.ApolloApiService
import injection.Handle

object ApiServiceDefinition : Function2<Handle, DefinitionParameters, ApiService> {
    /**
     * Every call constructs and returns a new instance.
     */
    override fun invoke(handle: Handle, parameters: DefinitionParameters): ApiService =
        ApolloApiService(
            handle.get()
        )
}
