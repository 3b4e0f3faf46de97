/*
 * Declares the three GraphQL calls that a payload source must offer, each suspending and returning
 * the ApolloResponse typed by its operation's data class.
 */
package app.graphql4

import app.graphql.ContainsUnreadNotificationConnectionQuery
import app.graphql.NotificationHistoryConnectionQuery
import app.graphql.ReadNotificationsMutation
import app.trading.input.NotificationCategory
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional

interface PayloadRemote {
    suspend fun fetchUnreadStatus(): ApolloResponse<ContainsUnreadNotificationConnectionQuery.ContainsUnreadData>
    suspend fun fetchPayloadDetails(groupId: Optional<NotificationCategory?>, from: Optional<Any?>, to: Optional<Any?>, limit: Optional<Int?>): ApolloResponse<NotificationHistoryConnectionQuery.Data>
    /**
     * Optional lets callers leave the id list out entirely, which is not the same as sending null.
     */
    suspend fun fetchPayloadStatus(notificationsIds: Optional<List<String>?>): ApolloResponse<ReadNotificationsMutation.Data>
}
