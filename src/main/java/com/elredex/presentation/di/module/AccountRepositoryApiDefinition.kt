/*
 * Builds the AccountRepositoryApi implementation, a CountryRepositoryImpl, from two dependencies
 * obtained through handle.get().
 */
package com.elredex.presentation.di.module

import country.AccountRepositoryApi
import country.CountryRepositoryImpl
import definition.DefinitionParameters
import injection.Handle

object AccountRepositoryApiDefinition : Function2<Handle, DefinitionParameters, AccountRepositoryApi> {
    /**
     * Argument order must match the CountryRepositoryImpl constructor.
     */
    override fun invoke(handle: Handle, parameters: DefinitionParameters): AccountRepositoryApi =
        CountryRepositoryImpl(
            handle.get(),
            handle.get()
        )
}
