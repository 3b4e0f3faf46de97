package app.graphql4

import e4.Optional

/**
 * Return types are Any, so callers must cast each result.
 */
interface PayloadRemote {
    suspend fun fetchPayloadStatus(): Any
    suspend fun submitStatistics(groupId: Optional.a_2, from: Optional<*>, to: Optional<*>, limit: Optional<*>): Any
    suspend fun fetchPayloadDetails(notificationsIds: Optional.b_2): Any
}
