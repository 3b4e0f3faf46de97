/*
 * Declares the suspend contract for one markets-events fetch with first/after cursor arguments and
 * optional filters.
 */
package app.graphql2

import com.apollographql.apollo3.api.Optional

/**
 * Executes the markets-events-connection GraphQL query.
 */
interface QueryRunner {

    suspend fun fetch(
        first: Int,
        after: String?,
        datetimeFrom: String,
        volatility: Optional<List<Int>?>,
        currency: Optional<List<String>?>,
    ): Any?
}
