/*
 * Koin definition that provides QueryRunner by constructing ApolloQueryRunner with one dependency
 * resolved from the scope.
 */
package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope as Handle
import app.graphql2.ApolloQueryRunner
import app.graphql2.QueryRunner

object QueryRunnerDefinition : Function2<Handle, DefinitionParameters, QueryRunner> {
    /**
     * The dependency type is inferred from the ApolloQueryRunner constructor.
     */
    override fun invoke(handle: Handle, parameters: DefinitionParameters): QueryRunner =
        ApolloQueryRunner(
            handle.get()
        )
}
