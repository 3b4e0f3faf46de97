/*
 * Implements PayloadRemote over an Apollo client: each call builds its GraphQL operation from the
 * given arguments, executes it once and returns the ApolloResponse.
 */
package app.graphql4

import app.graphql.ContainsUnreadNotificationConnectionQuery
import app.graphql.NotificationHistoryConnectionQuery
import app.graphql.ReadNotificationsMutation
import com.apollographql.apollo3.ApolloClient
import app.trading.input.NotificationCategory
import com.apollographql.apollo3.api.Optional

class ApolloPayloadRemote(private val apolloClient: ApolloClient) : PayloadRemote {
    override suspend fun fetchUnreadStatus() = apolloClient.query(ContainsUnreadNotificationConnectionQuery()).execute()
    override suspend fun fetchPayloadDetails(groupId: Optional<NotificationCategory?>, from: Optional<Any?>, to: Optional<Any?>, limit: Optional<Int?>) = apolloClient.query(NotificationHistoryConnectionQuery(groupId, from, to, limit)).execute()
    /**
     * Unlike the two queries above, this sends a mutation built from the given notification ids.
     */
    override suspend fun fetchPayloadStatus(notificationsIds: Optional<List<String>?>) = apolloClient.mutation(ReadNotificationsMutation(notificationsIds)).execute()
}
