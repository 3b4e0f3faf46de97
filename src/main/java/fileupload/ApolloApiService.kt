/*
 * Implements ApiService over one ApolloClient. Each method builds the matching generated query or
 * mutation from its arguments, awaits execute() and returns the response unchanged. Only
 * uploadPicture does local work: it turns a file-scheme Uri into an Upload, and FileContentWriter
 * streams that Upload's bytes from disk when the request body is written.
 */
package fileupload

import android.content.ContentResolver
import android.net.Uri
import app.graphql.ChangeNotificationPreferencesMutation
import app.graphql.CreateUserChangeProfileRequestMutation
import app.graphql.DeleteUserProfilePictureMutation
import app.graphql.LinkSocialNetworkMutation
import app.graphql.SetTinMutation
import app.graphql.UnlinkSocialNetworkMutation
import app.graphql.UserQuery
import app.trading.input.AccountType
import app.trading.input.CreateChangeProfileRequestInput
import app.trading.input.DeleteUserProfilePictureInput
import app.trading.input.PreferenceParams
import app.trading.input.ProfileFieldKind
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.DefaultUpload
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Upload
import java.io.File

class ApolloApiService(private val apolloClient: ApolloClient) : ApiService {
    override suspend fun fetchUserProfile(): ApolloResponse<UserQuery.UserQueryData> {
        val userQuery = UserQuery()
        return apolloClient.query(userQuery).execute()
    }

    override suspend fun uploadPicture(filePath: Uri): ApolloResponse<CreateUserChangeProfileRequestMutation.Data> {
        require(filePath.scheme == ContentResolver.SCHEME_FILE) {
            "Uri lacks 'file' scheme: $filePath"
        }
        val path = requireNotNull(filePath.path) { "Uri path is null: $filePath" }
        val file = File(path)
        // The length is read now, but the bytes are read later, when Apollo writes the body. The
        // file must therefore stay unchanged until execute returns, and a missing file reports
        // length 0. The type and name are fixed to JPEG whatever the file holds.
        val upload: Upload = DefaultUpload.Builder()
            .content(FileContentWriter(file))
            .contentLength(file.length())
            .contentType("image/jpeg")
            .fileName("picture.jpg").build()
        // The upload is sent as the document of a change-profile request of kind picture.
        val pitr = CreateUserChangeProfileRequestMutation(
            CreateChangeProfileRequestInput(
                kind = ProfileFieldKind.picture,
                document = upload,
            ),
        )
        return apolloClient.mutation(pitr).execute()
    }

    override suspend fun linkSocialNetwork(
        provider: AccountType,
        code: String,
        codeVerifier: String,
    ): ApolloResponse<LinkSocialNetworkMutation.Data> {
        return apolloClient.mutation(
            LinkSocialNetworkMutation(
                provider = provider,
                code = Optional.Present(code),
                accessToken = Optional.Present(codeVerifier),
                redirectUri = Optional.Present(""),
            ),
        ).execute()
    }

    override suspend fun setTin(symbolTin: String): ApolloResponse<SetTinMutation.Data> {
        return apolloClient.mutation(SetTinMutation(symbolTin)).execute()
    }

    override suspend fun unlinkSocialNetwork(provider: AccountType): ApolloResponse<UnlinkSocialNetworkMutation.UnlinkSocialNetworkData> {
        return apolloClient.mutation(UnlinkSocialNetworkMutation(provider = provider)).execute()
    }

    override suspend fun deleteProfilePicture(): ApolloResponse<DeleteUserProfilePictureMutation.Data> {
        // The input is built with its defaults, so nothing from the caller reaches this mutation.
        return apolloClient.mutation(DeleteUserProfilePictureMutation(DeleteUserProfilePictureInput()))
            .execute()
    }

    /**
     * The preference list is passed through as given, with no filtering or deduplication here.
     */
    override suspend fun changeNotificationPreferences(ids: List<PreferenceParams>): ApolloResponse<ChangeNotificationPreferencesMutation.Data> {
        return apolloClient.mutation(ChangeNotificationPreferencesMutation(ids)).execute()
    }
}
