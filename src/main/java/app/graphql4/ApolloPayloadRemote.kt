package app.graphql4

import app.graphql.ContainsUnreadNotificationConnectionQuery
import app.graphql.NotificationHistoryConnectionQuery
import app.graphql.ReadNotificationsMutation
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional

/**
 * Each call builds a new ApolloCall over the shared client and suspends until that single
 * execution completes; nothing is cached here.
 */
class ApolloPayloadRemote(private val apolloClient: ApolloClient) : PayloadRemote {
    override suspend fun fetchPayloadStatus() = ApolloCall(apolloClient, ContainsUnreadNotificationConnectionQuery()).execute()
    override suspend fun submitStatistics(groupId: Optional.Adapter, from: Optional<*>, to: Optional<*>, limit: Optional<*>) = ApolloCall(apolloClient, NotificationHistoryConnectionQuery(groupId, from, to, limit)).execute()
    override suspend fun fetchPayloadDetails(notificationsIds: Optional.b_2) = ApolloCall(apolloClient, ReadNotificationsMutation(notificationsIds)).execute()
}
