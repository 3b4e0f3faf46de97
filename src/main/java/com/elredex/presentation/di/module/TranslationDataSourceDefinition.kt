/*
 * Provides TranslationDataSource as a TranslationRemote assembled from three dependencies, each
 * taken from the handle.
 */
package com.elredex.presentation.di.module

import definition.DefinitionParameters
import injection.Handle
import app.translation.TranslationDataSource
import app.translation.TranslationRemote

object TranslationDataSourceDefinition : Function2<Handle, DefinitionParameters, TranslationDataSource> {
    /**
     * Argument positions must line up with the TranslationRemote constructor parameters.
     */
    override fun invoke(handle: Handle, parameters: DefinitionParameters): TranslationDataSource =
        TranslationRemote(
            handle.get(),
            handle.get(),
            handle.get()
        )
}
