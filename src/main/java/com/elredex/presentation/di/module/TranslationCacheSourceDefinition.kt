/*
 * Binds TranslationCacheSource to TranslationCache, built from two dependencies obtained through
 * handle.get().
 */
package com.elredex.presentation.di.module

import cache.translation.TranslationCache
import cache.translation.TranslationCacheSource
import definition.DefinitionParameters
import injection.Handle

object TranslationCacheSourceDefinition : Function2<Handle, DefinitionParameters, TranslationCacheSource> {
    /**
     * The arguments are fetched left to right before the cache is constructed.
     */
    override fun invoke(handle: Handle, parameters: DefinitionParameters): TranslationCacheSource =
        TranslationCache(
            handle.get(),
            handle.get()
        )
}
