/*
 * Builds a new NewsMapper per invoke; Handle and DefinitionParameters are aliases here for Koin's
 * Scope and ParametersHolder, and neither is read.
 */
package com.elredex.presentation.di.module

import app.news2.NewsMapper
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope as Handle

private object NewsMapperFactory : Function2<Handle, DefinitionParameters, NewsMapper> {
    override fun invoke(p1: Handle, p2: DefinitionParameters): NewsMapper {
        return NewsMapper()
    }
}
