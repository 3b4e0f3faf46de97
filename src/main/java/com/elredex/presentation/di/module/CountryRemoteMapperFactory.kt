/*
 * Returns a new CountryRemoteMapper per invoke; it takes no constructor arguments, so both inputs
 * to invoke are ignored.
 */
package com.elredex.presentation.di.module

import definition.DefinitionParameters
import injection.Handle
import country.CountryRemoteMapper

private object CountryRemoteMapperFactory: Function2<Handle, DefinitionParameters, CountryRemoteMapper> {
    override fun invoke(p1: Handle, p2: DefinitionParameters): CountryRemoteMapper {
        return CountryRemoteMapper()
    }
}
