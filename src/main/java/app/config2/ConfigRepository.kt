/*
 * Abstracts fetching the mobile config response; ConfigRemote implements it.
 */
package app.config2

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.MobileConfigQuery

interface ConfigRepository {

    suspend fun getConfig(): ApolloResponse<MobileConfigQuery.Data>
}
