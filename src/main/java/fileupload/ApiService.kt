/*
 * Declares the suspending GraphQL operations for the user profile and its settings: reading the
 * user, uploading or deleting the profile picture, linking and unlinking social networks, setTin,
 * and changing notification preferences. Each method returns the raw ApolloResponse, so callers
 * must check its data and errors themselves. Implementations decide how the arguments become
 * operation variables.
 */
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
import app.trading.input.PreferenceParams
import com.apollographql.apollo3.api.ApolloResponse

interface ApiService {
    suspend fun fetchUserProfile(): ApolloResponse<UserQuery.UserQueryData>

    suspend fun uploadPicture(filePath: Uri): ApolloResponse<CreateUserChangeProfileRequestMutation.Data>

    suspend fun linkSocialNetwork(
        provider: AccountType,
        code: String,
        codeVerifier: String,
    ): ApolloResponse<LinkSocialNetworkMutation.Data>

    suspend fun setTin(symbolTin: String): ApolloResponse<SetTinMutation.Data>

    suspend fun unlinkSocialNetwork(provider: AccountType): ApolloResponse<UnlinkSocialNetworkMutation.UnlinkSocialNetworkData>

    suspend fun deleteProfilePicture(): ApolloResponse<DeleteUserProfilePictureMutation.Data>

    suspend fun changeNotificationPreferences(ids: List<PreferenceParams>): ApolloResponse<ChangeNotificationPreferencesMutation.Data>
}
