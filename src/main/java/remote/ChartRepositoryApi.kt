/*
 * ChartRepository implements each member by building the matching Apollo query or mutation from
 * its arguments and executing it once. It hands back the raw ApolloResponse with no mapping or
 * error handling, so parsing the data and errors is left to the caller. Apart from the client it
 * keeps no state, so calls do not depend on one another or on their order.
 */
package remote

import app.graphql.AccountByIdQuery
import app.graphql.AllAccountsQuery
import app.graphql.Available_groupsetsQuery
import app.graphql.ChangeLeverageMutation
import app.graphql.GeneratePincodeForOpenWelcomeAccountMutation
import app.graphql.OpenAccountMutation
import app.graphql.OpenAccountReferencesQuery
import app.graphql.OpenDemoAccountMutation
import app.graphql.PartnershipStatisticsQuery
import app.graphql.RestoreAccountMutation
import app.graphql.TradingCreateTokenMutation
import app.trading.input.OnboardingMode
import app.trading.input.RestoreAccountInput
import app.trading.input.TradingPlatform
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.elredex.domain.model.account.CreateDemoAccountModel
import com.elredex.domain.model.account.CreateRealAccountModel

/**
 * AccountRepository's remote source: one GraphQL operation a member, written from its calls.
 */
interface ChartRepositoryApi {
    /**
     * GraphQL errors arrive in the response's errors list rather than as exceptions, so every
     * caller has to check errors and data itself.
     */
    suspend fun getAccountById(accountId: String): ApolloResponse<AccountByIdQuery.AccountByIdData>
    suspend fun getAllAccountsTypes(): ApolloResponse<Available_groupsetsQuery.Data>
    suspend fun getPartnershipStatistics(): ApolloResponse<PartnershipStatisticsQuery.Data>
    suspend fun restoreAccountById(accountId: String): ApolloResponse<RestoreAccountMutation.Data>
    suspend fun getAllAccounts(): ApolloResponse<AllAccountsQuery.Data>
    suspend fun createDemoAccount(model: CreateDemoAccountModel): ApolloResponse<OpenDemoAccountMutation.OpenDemoAccountData>
    suspend fun generateCreateWelcomeAccountCode(phoneNumber: String): ApolloResponse<GeneratePincodeForOpenWelcomeAccountMutation.Data>
    suspend fun createRealAccount(model: CreateRealAccountModel): ApolloResponse<OpenAccountMutation.Data>
    suspend fun downloadTradeToken(accountId: String): ApolloResponse<TradingCreateTokenMutation.Data>
    suspend fun getAccountReferences(groupSetId: String, platform: TradingPlatform, type: OnboardingMode): ApolloResponse<OpenAccountReferencesQuery.Data>
    suspend fun changeLeverage(accountId: String, leverage: String): ApolloResponse<ChangeLeverageMutation.Data>
}

/**
 * The injected ApolloClient carries all transport settings; this class only chooses the operation
 * and its variables.
 */
class ChartRepository(private val apolloClient: ApolloClient) : ChartRepositoryApi {
    override suspend fun getAccountById(accountId: String) = apolloClient.query(AccountByIdQuery(accountId)).execute()
    override suspend fun getAllAccountsTypes() = apolloClient.query(Available_groupsetsQuery()).execute()
    override suspend fun getPartnershipStatistics() = apolloClient.query(PartnershipStatisticsQuery()).execute()
    /**
     * Optional.Absent leaves the input's first field out of the request entirely instead of
     * sending it as null, so only the account id goes to the server.
     */
    override suspend fun restoreAccountById(accountId: String) =
        apolloClient.mutation(RestoreAccountMutation(RestoreAccountInput(Optional.Absent, accountId))).execute()
    override suspend fun getAllAccounts() = apolloClient.query(AllAccountsQuery()).execute()
    /**
     * The model's fields are passed by position, so their order has to match the generated
     * mutation's constructor.
     */
    override suspend fun createDemoAccount(model: CreateDemoAccountModel) = apolloClient.mutation(
        OpenDemoAccountMutation(model.platform, model.groupId, model.leverage, model.mainPassword, model.balance)
    ).execute()
    override suspend fun generateCreateWelcomeAccountCode(phoneNumber: String) =
        apolloClient.mutation(GeneratePincodeForOpenWelcomeAccountMutation(phoneNumber)).execute()
    /**
     * Nine model fields are passed positionally, including the pin code produced by
     * generateCreateWelcomeAccountCode and the phone number it was sent to.
     */
    override suspend fun createRealAccount(model: CreateRealAccountModel) = apolloClient.mutation(
        OpenAccountMutation(model.platform, model.groupId, model.accountGroupId, model.leverage, model.mainPassword,
            model.investorPassword, model.bonusSettingId, model.pinCode, model.phoneNumber)
    ).execute()
    /**
     * Optional.Present wraps the account id so that the variable is sent explicitly and not
     * omitted.
     */
    override suspend fun downloadTradeToken(accountId: String) =
        apolloClient.mutation(TradingCreateTokenMutation(Optional.Present(accountId))).execute()
    /**
     * The group set id, platform and onboarding mode go unchanged into the query's variables.
     */
    override suspend fun getAccountReferences(groupSetId: String, platform: TradingPlatform, type: OnboardingMode) =
        apolloClient.query(OpenAccountReferencesQuery(groupSetId, platform, type)).execute()
    override suspend fun changeLeverage(accountId: String, leverage: String) =
        apolloClient.mutation(ChangeLeverageMutation(accountId, leverage)).execute()
}
