/*
 * Declares the authorization mutations as suspend calls. Each returns the ApolloResponse of its
 * mutation, so the caller reads both data and errors from it. AuthorizationRemoteDataSourceImpl
 * carries out each call through the Apollo client.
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
import com.apollographql.apollo3.api.ApolloResponse

/** The authorization mutations, written from their caller (AuthorizationRepository). */
interface AuthorizationRemoteDataSource {
    /**
     * The three offline hash calls all take plain strings, apart from the AuthMethod, so values of
     * the same type can be swapped without the compiler noticing.
     */
    suspend fun createOfflineHash(authMethod: AuthMethod, secretValue: String, clientIdentifier: String): ApolloResponse<CreateOfflineHashMutation.Data>
    suspend fun signInUserByOfflineHash(offlineHash: String, secretValue: String, clientIdentifier: String): ApolloResponse<SignInUserByOfflineHashMutation.Data>
    /**
     * generatePasswordRecoveryCode and changeUserPassword take the same PasswordRecovery input and
     * differ only in the mutation they send.
     */
    suspend fun generatePasswordRecoveryCode(model: PasswordRecovery): ApolloResponse<GenerateUserPasswordRecoveryPincodeMutation.Data>
    suspend fun changeUserPassword(model: PasswordRecovery): ApolloResponse<RecoveryUserPasswordMutation.Data>
    suspend fun inactivateOfflineHash(authMethod: AuthMethod, deviceFingerprint: String): ApolloResponse<InactivateOfflineHashMutation.Data>
    /**
     * Takes no arguments, because the mutation is built with none.
     */
    suspend fun signoutUser(): ApolloResponse<SignoutUserMutation.Data>
    suspend fun signinUser(email: String, password: String, clientIdentifier: String): ApolloResponse<SigninUserMutation.Data>
    suspend fun sendPasswordRecoveryInstruction(email: String): ApolloResponse<SendPasswordRecoveryInstructionMutation.Data>
    suspend fun checkPin(oldPinOfflineHash: String, pin: String): ApolloResponse<CheckPinMutation.Data>
    /**
     * Either token may be null; the implementation leaves a null token out of the mutation's
     * variables, while email is always sent.
     */
    suspend fun signInSocialNetworkUser(
        email: String, provider: AccountType, googleIdToken: String?, facebookAccessToken: String?, clientIdentifier: String,
    ): ApolloResponse<SignInSocialNetworkUserMutation.Data>
    /**
     * The whole registration form travels as one RegistrationTraderInput.
     */
    suspend fun registrationTrader(input: RegistrationTraderInput): ApolloResponse<RegistrationTraderMutation.Data>
}
