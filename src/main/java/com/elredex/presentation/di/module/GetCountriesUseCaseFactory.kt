/*
 * Builds a GetCountriesUseCase from the CountryRepository in the given scope.
 */
package com.elredex.presentation.di.module

import app.country.CountryRepository
import app.function.TwoArgFunction
import countries.GetCountriesUseCase
import definition.DefinitionParameters
import scope.Handle

object GetCountriesUseCaseFactory : TwoArgFunction<Handle, DefinitionParameters, GetCountriesUseCase> {
    /**
     * It uses the same repository lookup as the all-countries factory, returns a new instance each
     * time and ignores parameters.
     */
    override fun invoke(scope: Handle, parameters: DefinitionParameters): GetCountriesUseCase {
        return GetCountriesUseCase(scope.get(null, CountryRepository::class, null) as CountryRepository)
    }
}
