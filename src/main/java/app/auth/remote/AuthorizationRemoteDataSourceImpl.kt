/*
 * Implements each authorization call by building the matching generated mutation from its
 * arguments and executing it on the injected ApolloClient. execute suspends until the response
 * arrives, and the response goes back to the caller unchanged. Only the social sign-in changes its
 * arguments, by wrapping some of them in Optional.
 */
package app.auth.remote

import app.graphql.CheckPinMutation
import app.graphql.CreateOfflineHashMutation
import app.graphql.GenerateUserPasswordRecoveryPincodeMutation
import app.graphql.InactivateOfflineHashMutation
import app.graphql.RecoveryUserPasswordMutation
import app.graphql.RegistrationTraderMutation
import app.graphql.SendPasswordRecoveryInstructionMutation
import app.graphql.SignInSocialNetworkUserMutation
import app.graphql.SignInUserByOfflineHashMutation
import app.graphql.SigninUserMutation
import app.graphql.SignoutUserMutation
import app.trading.input.AccountType
import app.trading.input.AuthMethod
import app.trading.input.PasswordRecovery
import app.trading.input.RegistrationTraderInput
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional

/** Sends each authorization mutation through the app's default Apollo client. */
class AuthorizationRemoteDataSourceImpl(private val apolloClient: ApolloClient) : AuthorizationRemoteDataSource {
    /**
     * Arguments go to the mutation constructor by position, in the order the interface declares
     * them, so that order must match the generated mutation's parameters.
     */
    override suspend fun createOfflineHash(authMethod: AuthMethod, secretValue: String, clientIdentifier: String) =
        apolloClient.mutation(CreateOfflineHashMutation(authMethod, secretValue, clientIdentifier)).execute()

    override suspend fun signInUserByOfflineHash(offlineHash: String, secretValue: String, clientIdentifier: String) =
        apolloClient.mutation(SignInUserByOfflineHashMutation(offlineHash, secretValue, clientIdentifier)).execute()

    override suspend fun generatePasswordRecoveryCode(model: PasswordRecovery) =
        apolloClient.mutation(GenerateUserPasswordRecoveryPincodeMutation(model)).execute()

    override suspend fun changeUserPassword(model: PasswordRecovery) =
        apolloClient.mutation(RecoveryUserPasswordMutation(model)).execute()

    override suspend fun inactivateOfflineHash(authMethod: AuthMethod, deviceFingerprint: String) =
        apolloClient.mutation(InactivateOfflineHashMutation(authMethod, deviceFingerprint)).execute()

    /**
     * SignoutUserMutation is built with no arguments.
     */
    override suspend fun signoutUser() = apolloClient.mutation(SignoutUserMutation()).execute()

    override suspend fun signinUser(email: String, password: String, clientIdentifier: String) =
        apolloClient.mutation(SigninUserMutation(email, password, clientIdentifier)).execute()

    override suspend fun sendPasswordRecoveryInstruction(email: String) =
        apolloClient.mutation(SendPasswordRecoveryInstructionMutation(email)).execute()

    override suspend fun checkPin(oldPinOfflineHash: String, pin: String) =
        apolloClient.mutation(CheckPinMutation(oldPinOfflineHash, pin)).execute()

    /**
     * email is wrapped in Optional.Present, so it is always sent. presentIfNotNull turns a null
     * token into Optional.Absent, which Apollo leaves out of the variables instead of sending an
     * explicit null. For example, a Google sign-in with googleIdToken set and facebookAccessToken
     * null sends only the Google token.
     */
    override suspend fun signInSocialNetworkUser(
        email: String, provider: AccountType, googleIdToken: String?, facebookAccessToken: String?, clientIdentifier: String,
    ) = apolloClient.mutation(SignInSocialNetworkUserMutation(
        Optional.Present(email), provider, Optional.presentIfNotNull(googleIdToken), Optional.presentIfNotNull(facebookAccessToken), clientIdentifier,
    )).execute()

    /**
     * The input object is passed through as it is.
     */
    override suspend fun registrationTrader(input: RegistrationTraderInput) =
        apolloClient.mutation(RegistrationTraderMutation(input)).execute()
}
