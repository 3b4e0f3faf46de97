/*
 * Builds a GetFullSpaUseCase from the SpaDataSource that the given scope supplies.
 */
package com.elredex.presentation.di.module

import app.config.SpaDataSource
import app.function.TwoArgFunction
import definition.DefinitionParameters
import scope.Handle
import spa.GetFullSpaUseCase

object GetFullSpaUseCaseFactory : TwoArgFunction<Handle, DefinitionParameters, GetFullSpaUseCase> {
    /**
     * A new instance is returned on each call; parameters is not read, and a wrong type from the
     * scope makes the cast throw.
     */
    override fun invoke(scope: Handle, parameters: DefinitionParameters): GetFullSpaUseCase {
        return GetFullSpaUseCase(scope.get(null, SpaDataSource::class, null) as SpaDataSource)
    }
}
