package com.elredex.presentation.di.module

import definition.DefinitionParameters
import injection.Handle
import app.graphql2.ApolloQueryRunner
import app.graphql2.QueryRunner

/**
 * QueryRunner is backed by ApolloQueryRunner; its one dependency is looked up by type.
 */
object QueryRunnerDefinition : Function2<Handle, DefinitionParameters, QueryRunner> {
    override fun invoke(handle: Handle, parameters: DefinitionParameters): QueryRunner =
        ApolloQueryRunner(
            handle.get()
        )
}
