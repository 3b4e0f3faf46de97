/*
 * Builds a GetAllCountriesUseCase from the CountryRepository held by the given scope.
 */
package com.elredex.presentation.di.module

import app.country.CountryRepository
import app.function.TwoArgFunction
import countries.GetAllCountriesUseCase
import definition.DefinitionParameters
import scope.Handle

object GetAllCountriesUseCaseFactory : TwoArgFunction<Handle, DefinitionParameters, GetAllCountriesUseCase> {
    /**
     * Written as an expression body; like the other factories, it ignores parameters and returns a
     * new instance each call, and the cast throws on a mismatched type.
     */
    override fun invoke(
        scope: Handle,
        parameters: DefinitionParameters
    ): GetAllCountriesUseCase =
        GetAllCountriesUseCase(scope.get(null, CountryRepository::class, null) as CountryRepository)
}
