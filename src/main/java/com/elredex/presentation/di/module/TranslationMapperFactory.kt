/*
 * Returns a newly built TranslationMapper per invoke; the handle and parameters are accepted only
 * to match the two-argument function type.
 */
package com.elredex.presentation.di.module

import app.translation2.TranslationMapper
import definition.DefinitionParameters
import injection.Handle

private object TranslationMapperFactory: Function2<Handle, DefinitionParameters, TranslationMapper> {
    override fun invoke(p1: Handle, p2: DefinitionParameters): TranslationMapper {
        return TranslationMapper()
    }
}
