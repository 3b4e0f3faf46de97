/*
 * Builds a GetFullExternalSpaUseCase from the SpaDataSource that the passed scope provides.
 */
package com.elredex.presentation.di.module

import app.config.SpaDataSource
import app.function.TwoArgFunction
import definition.DefinitionParameters
import scope.Handle
import spa.GetFullExternalSpaUseCase

object GetFullExternalSpaUseCaseFactory : TwoArgFunction<Handle, DefinitionParameters, GetFullExternalSpaUseCase> {
    /**
     * It shares its single SpaDataSource lookup pattern with the full SPA factory; parameters goes
     * unused and the cast throws on a type mismatch.
     */
    override fun invoke(scope: Handle, parameters: DefinitionParameters): GetFullExternalSpaUseCase {
        return GetFullExternalSpaUseCase(scope.get(null, SpaDataSource::class, null) as SpaDataSource)
    }
}
