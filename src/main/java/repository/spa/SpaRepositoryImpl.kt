/*
 * Turns a SpaArgument into a single-sign-on URL. It maps the endpoint type to an AppScreen, builds
 * optional SsoParams from the argument's params, asks the Fetcher for the result, and wraps the
 * returned ssoUrl in the domain Result. When the request succeeds for a deposit endpoint, it also
 * tracks an OpenDeposit analytics event before returning. On failure it passes the response errors
 * through with no URL.
 */
package repository.spa

import app.analytics.AnalyticsLogger
import app.query.Fetcher
import app.result.ApiResult
import app.trading.input.SsoParams
import app.trading.input.AccountMode
import app.trading.input.AppScreen
import app.trading.input.AppScreen.*
import app.graphql.CreateSsoAuthUrlMutation
import app.result.toApiResult
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.screens.spa.ui.model.SpaAccountType
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.apollographql.apollo3.api.Optional

class SpaRepositoryImpl(
    private val spaRemote: Fetcher,
    private val analyticsRepository: AnalyticsLogger,
) : SpaRepository {

    override suspend fun getFullUrl(argument: SpaArgument): Result<String> {
        // The when has no else branch, so as an expression it must cover every SpaEndpointType; a
        // new endpoint type will not compile until it is mapped here.
        val screen: AppScreen = when (argument.endpoint) {
            SpaEndpointType.SPA_WITHDRAWAL -> trader_accounts_withdrawal
            SpaEndpointType.SPA_WITHDRAWAL_WITH_ACCOUNT -> trader_accounts_withdrawal_with_account_id
            SpaEndpointType.SPA_CHANGE_BALANCE -> change_balance
            // The plain deposit and transfer types map to the with_account screens, while the
            // _WITH_ACCOUNT types map to the with_account_id screens.
            SpaEndpointType.SPA_DEPOSIT -> trader_accounts_deposit_with_account
            SpaEndpointType.SPA_DEPOSIT_WITH_ACCOUNT -> trader_accounts_deposit_with_account_id
            SpaEndpointType.SPA_TRANSFER -> trader_accounts_transfer_with_account
            SpaEndpointType.SPA_EXTERNAL_TRANSFER -> external_transfers
            SpaEndpointType.SPA_TRANSFER_WITH_ACCOUNT -> trader_accounts_transfer_with_account_id
            SpaEndpointType.SPA_TRANSACTION_HISTORY -> trader_accounts_transaction_history
            SpaEndpointType.SPA_PERSONAL_DATA -> trader_profile_personal_data
            SpaEndpointType.SPA_PERSONAL_DETAILS -> trader_personal_details
            SpaEndpointType.SPA_VERIFICATION -> trader_profile_verification
            SpaEndpointType.SPA_VERIFICATION_FORM -> trader_profile_verification_form
            SpaEndpointType.SPA_VERIFICATION_FORM_EXPIRED -> trader_profile_verification_form_expired
            SpaEndpointType.SPA_TRADING_AND_PROMOTIONS -> trader_bonuses_promotions_participate_in_contest
            SpaEndpointType.SPA_RECEIVED_BONUSES -> trader_bonuses
            SpaEndpointType.SPA_PROMO_CODE -> trader_public_promo_codes
            SpaEndpointType.SPA_REFER_FRIEND -> trader_refer_a_friend
            SpaEndpointType.SPA_MAIN -> ib_programs
            SpaEndpointType.SPA_PROMO_MATERIALS -> ib
            SpaEndpointType.SPA_SUBPARTNERS -> ib_subpartners
            SpaEndpointType.SPA_REPORTS -> ib_reports
            SpaEndpointType.SPA_FAQ -> faq_partnership
            SpaEndpointType.SPA_SECURITY -> trader_profile_security_settings
            SpaEndpointType.SPA_CHANGE_LEVERAGE -> leverage_change
            SpaEndpointType.SPA_CHANGE_RESIDENCE -> trader_profile_change_residence
            SpaEndpointType.SPA_CHANGE_CONTACT_INFO -> trader_profile_change_contacts
            SpaEndpointType.SPA_COPYTRADING -> copytrading_leaderboard
            SpaEndpointType.SPA_IB_REBATES -> spa_ib_rebates
            SpaEndpointType.SPA_REGISTRATION_TOOLS -> spa_ib_registration_tools
            SpaEndpointType.SPA_DESKTOP_VERIFICATION_FORM -> desktop_verification_form
            SpaEndpointType.SPA_IB_DASHBOARD -> ib_dashboard
            // UNKNOWN is still sent to the fetcher as the UNKNOWN__ screen rather than rejected
            // here.
            SpaEndpointType.UNKNOWN -> UNKNOWN__
        }

        // Without params no SsoParams are sent. With params, accountId is always set, but
        // accountMode only for REAL or DEMO and absent otherwise.
        val input = argument.params?.let {
            // For example, params with accountId "42" and accountType REAL give
            // SsoParams(accountId = Present("42"), accountType = Present(live)).
            Optional.Present(
                SsoParams(
                    accountId = Optional.Present(it.accountId),
                    accountType = when (it.accountType) {
                        SpaAccountType.REAL -> Optional.Present(AccountMode.live)
                        SpaAccountType.DEMO -> Optional.Present(AccountMode.demo)
                        else -> Optional.Absent
                    }
                )
            )
        } ?: Optional.Absent

        // input is Absent when argument.params is null.
        val responseRaw = spaRemote.fetch(screen = screen, input = input)
        // Yields a null url when data is null or createSsoAuthUrl is null.
        val url = (responseRaw.data as CreateSsoAuthUrlMutation.Data?)
            ?.createSsoAuthUrl?.ssoUrl

        // toApiResult is given the extracted url, and its Success or Failure alone picks the
        // branch.
        return when (val response = responseRaw.toApiResult(url)) {
            is ApiResult.Success -> {
                // Only the two deposit endpoints are tracked, and only after a successful
                // response, so a failed deposit request logs no OpenDeposit event.
                if (argument.endpoint == SpaEndpointType.SPA_DEPOSIT ||
                    argument.endpoint == SpaEndpointType.SPA_DEPOSIT_WITH_ACCOUNT
                ) {
                    analyticsRepository.track(AnalyticsEvent.OpenDeposit)
                }

                // This cast is non-null, so in the Success case response.data must be a
                // CreateSsoAuthUrlMutation.Data.
                val ssoUrl = (response.data as CreateSsoAuthUrlMutation.Data)
                    .createSsoAuthUrl?.ssoUrl

                // A success without a url still returns Result.Success with an empty string, so a
                // blank string rather than Failure signals the missing url; response errors are
                // carried along.
                Result.Success(
                    ssoUrl ?: "",
                    errors = response.errors
                )
            }

            is ApiResult.Failure ->
                Result.Failure(
                    errors = response.errors
                )
        }
    }
}
