/*
 * Supplies GetCurrencySymbolByCodeUseCase to the dependency graph, wired to a
 * RepositoryAggregateApi resolved from the handle.
 */
package com.elredex.presentation.di.module

import ce.RepositoryAggregateApi
import df.GetCurrencySymbolByCodeUseCase
import definition.DefinitionParameters
import jk.Handle

internal class GetCurrencySymbolByCodeUseCaseFactory : (Handle, DefinitionParameters) -> GetCurrencySymbolByCodeUseCase {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): GetCurrencySymbolByCodeUseCase {
        // Unlike the notification use cases, this one depends on RepositoryAggregateApi rather
        // than NotificationsRepository.
        return GetCurrencySymbolByCodeUseCase(
            handle.get(null, RepositoryAggregateApi::class, null)
        )
    }
}
