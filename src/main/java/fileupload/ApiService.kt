package fileupload

import android.net.Uri
import app.graphql.ChangeNotificationPreferencesMutation
import app.graphql.CreateUserChangeProfileRequestMutation
import app.graphql.DeleteUserProfilePictureMutation
import app.graphql.LinkSocialNetworkMutation
import app.graphql.SetTinMutation
import app.graphql.UnlinkSocialNetworkMutation
import app.graphql.UserQuery
import app.trading.input.AccountType
import com.apollographql.apollo3.api.ApolloResponse

/**
 * Each call returns the Apollo response as is, so GraphQL errors in it must be checked by the
 * caller.
 */
interface ApiService {
    suspend fun fetchUserProfile(): ApolloResponse<UserQuery.Data>

    /**
     * ApolloApiService accepts only a file-scheme Uri with a non-null path.
     */
    suspend fun uploadPicture(filePath: Uri): ApolloResponse<CreateUserChangeProfileRequestMutation.Data>

    suspend fun updateProfile(
        provider: AccountType,
        code: String,
        codeVerifier: String,
    ): ApolloResponse<LinkSocialNetworkMutation.Data>

    /**
     * Despite the name, this returns the response of SetTinMutation.
     */
    suspend fun fetchSymbolDetails(symbolTin: String): ApolloResponse<SetTinMutation.Data>

    suspend fun fetchAccountData(provider: AccountType): ApolloResponse<UnlinkSocialNetworkMutation.Data>

    suspend fun fetchDefaultConfig(): ApolloResponse<DeleteUserProfilePictureMutation.Data>

    /**
     * Despite the name, this returns the response of ChangeNotificationPreferencesMutation.
     */
    suspend fun fetchMarketsByIds(ids: List<String>): ApolloResponse<ChangeNotificationPreferencesMutation.Data>
}
