/*
 * Supplies SupportRepositoryApi by constructing a SupportRepository around a single dependency
 * obtained from the handle.
 */
package com.elredex.presentation.di.module

import definition.DefinitionParameters
import injection.Handle
import support.SupportRepository
import support.SupportRepositoryApi

object SupportRepositoryApiDefinition : Function2<Handle, DefinitionParameters, SupportRepositoryApi> {
    /**
     * Callers see only the interface type.
     */
    override fun invoke(handle: Handle, parameters: DefinitionParameters): SupportRepositoryApi =
        SupportRepository(
            handle.get()
        )
}
