/*
 * Supplies DelayUseCase to the dependency graph, which needs no dependencies.
 */
package com.elredex.presentation.di.module

import definition.DefinitionParameters
import jk.Handle
import delay.DelayUseCase
internal class DelayUseCaseFactory : (Handle, DefinitionParameters) -> DelayUseCase {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): DelayUseCase {
        // Built with no arguments, so nothing is looked up in the handle.
        return DelayUseCase(

        )
    }
}
