/*
 * Builds a GetAllLanguagesUseCase from the TranslationRepository that the passed scope provides.
 */
package com.elredex.presentation.di.module

import app.function.TwoArgFunction
import app.repository.translation.TranslationRepository
import definition.DefinitionParameters
import languages.GetAllLanguagesUseCase
import scope.Handle

object GetAllLanguagesUseCaseFactory : TwoArgFunction<Handle, DefinitionParameters, GetAllLanguagesUseCase> {
    /**
     * Every call creates a fresh use case and ignores parameters; the cast throws if the scope
     * returns something other than a TranslationRepository.
     */
    override fun invoke(scope: Handle, parameters: DefinitionParameters): GetAllLanguagesUseCase {
        return GetAllLanguagesUseCase(scope.get(null, TranslationRepository::class, null) as TranslationRepository)
    }
}
