package app.graphql4

import com.apollographql.apollo3.api.Optional

/**
 * Return types are Any, so callers must cast each result.
 */
interface PayloadRemote {
    suspend fun fetchPayloadStatus(): Any
    suspend fun submitStatistics(groupId: Optional.Adapter, from: Optional<*>, to: Optional<*>, limit: Optional<*>): Any
    suspend fun fetchPayloadDetails(notificationsIds: Optional.b_2): Any
}
