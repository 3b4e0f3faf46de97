/*
 * Each invoke constructs a new LocalSource and ignores both its handle and its parameters.
 */
package com.elredex.presentation.di.module

import definition.DefinitionParameters
import injection.Handle
import country.LocalSource

private object LocalSourceFactory : Function2<Handle, DefinitionParameters, LocalSource> {
    override fun invoke(p1: Handle, p2: DefinitionParameters): LocalSource {
        return LocalSource()
    }
}
