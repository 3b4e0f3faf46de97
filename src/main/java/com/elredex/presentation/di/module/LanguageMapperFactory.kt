/*
 * Supplies a freshly built LanguageMapper on every call and pulls no dependencies from the handle
 * or the parameters.
 */
package com.elredex.presentation.di.module

import app.translation2.LanguageMapper
import definition.DefinitionParameters
import injection.Handle

private object LanguageMapperFactory : Function2<Handle, DefinitionParameters, LanguageMapper> {
    override fun invoke(p1: Handle, p2: DefinitionParameters): LanguageMapper {
        return LanguageMapper()
    }
}
