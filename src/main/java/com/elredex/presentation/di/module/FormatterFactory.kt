/*
 * Each invoke yields a new no-argument Formatter, and the handle and parameters passed in are not
 * read.
 */
package com.elredex.presentation.di.module

import definition.DefinitionParameters
import injection.Handle
import country.Formatter

private object FormatterFactory: Function2<Handle, DefinitionParameters, Formatter> {
    override fun invoke(p1: Handle, p2: DefinitionParameters): Formatter {
        return Formatter()
    }
}
