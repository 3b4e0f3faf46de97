/*
 * Maps each action of the account-created screen to a new state, a one-off news event, or a pair
 * of nulls. OnScreenOpened fills the fixed headings from label keys, and InitScreen fills the
 * account values and picks the action-button label, so together they complete
 * CreateAccountFinalState. Every navigation action builds an argument object, wraps the generated
 * NavDirections in OpenNextScreen and passes it through state.noState instead of a copied state.
 * Text comes from the suspending labelHelper lookup by key, except where an action already carries
 * a usable message.
 */
package com.elredex.presentation.screens.createaccount.final_.mvi

import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import labels.LabelHelper
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.base.mvi.ReducerResult
import com.elredex.presentation.screens.createaccount.final_.ui.CreateAccountFinalFragmentDirections
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaParams
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument

class CreateAccountFinalReducer(
    private val labelHelper: LabelHelper
) : Reducer<CreateAccountFinalState, CreateAccountFinalAction, CreateAccountFinalNews> {

    /**
     * Action types without a branch here fall through to the final else and produce a pair of
     * nulls.
     */
    override suspend fun reduce(
        state: CreateAccountFinalState,
        action: CreateAccountFinalAction
    ): ReducerResult<CreateAccountFinalState?, CreateAccountFinalNews?> {
        return when (action) {
            is CreateAccountFinalAction.OnScreenOpened -> {
                // The four heading labels need no action data, so they are loaded as soon as the
                // screen opens, separately from InitScreen.
                val title = labelHelper("mobile.create_account_completed.header")
                val accountNumberTitle = labelHelper("mobile.create_account_completed.account_number")
                val serverNameTitle = labelHelper("mobile.create_account_completed.server_name")
                val advice = labelHelper("mobile.create_account_completed.description")
                state.copy(
                    title = title,
                    accountNumberTitle = accountNumberTitle,
                    serverNameTitle = serverNameTitle,
                    advice = advice,
                ).noNews()

            }

            is CreateAccountFinalAction.InitScreen -> {
                // Only the exact string "demo" selects the demo subtitle; "live", an empty string
                // or any other value gets the real subtitle.
                val title = if(action.account.serverType == "demo") {
                    labelHelper("mobile.create_account_completed.subtitle_demo")
                } else {
                    labelHelper("mobile.create_account_completed.subtitle_real")
                }
                val accountNumberValue = action.account.accountNumber
                val serverNameValue = action.account.server
                // Platform, server type and the welcome flag together decide the button label; see
                // getActionButtonText for the cases.
                val actionButtonText = getActionButtonText(action.account.platform, action.account.serverType, action.account.isWelcome)
                state.copy(
                    description = title,
                    accountNumberValue = accountNumberValue,
                    serverNameValue = serverNameValue,
                    actionButtonText = actionButtonText
                ).noNews()
            }

            is CreateAccountFinalAction.OnCloseClicked -> {
                // No state change, only news telling the screen to go back.
                state.noState(
                    CreateAccountFinalNews.ComeBack
                )
            }

            is CreateAccountFinalAction.OpenDepositScreen -> {
                // The title label key is derived from the endpoint type, and the action's account
                // id goes into SpaParams with the DEPOSIT scenario.
                val endpointType = SpaEndpointType.SPA_DEPOSIT_WITH_ACCOUNT
                val title = labelHelper(endpointType.getSpaTitleLabelKey())
                val spaArgument = SpaArgument(
                    defaultTitle = title,
                    endpoint = endpointType,
                    params = SpaParams(
                        accountId = action.accountId,
                        remoteScenario = SpaRemoteScenario.DEPOSIT
                    )
                )
                state.noState(
                    CreateAccountFinalNews.OpenNextScreen(
                        navDirections = CreateAccountFinalFragmentDirections.createAccountFinalToSpa(spaArgument)
                    )
                )
            }

            is CreateAccountFinalAction.OpenVerificationStubScreen -> {
                val arg = VerificationStubScreenArgument(
                    verificationStubScreenType = action.verificationStubScreenType,
                    null,
                    accountId = action.accountId,
                    spaRemoteScenario = action.spaRemoteScenario
                )
                state.noState(CreateAccountFinalNews.OpenNextScreen(CreateAccountFinalFragmentDirections.createAccountFinalToVerificationStubScreen(arg)))
            }

            is CreateAccountFinalAction.OpenMtTerminal -> {
                val arg = TerminalArgument(
                    url = action.url,
                    title = action.title
                )
                state.noState(CreateAccountFinalNews.OpenNextScreen(CreateAccountFinalFragmentDirections.createAccountFinalToTerminal(arg)))
            }

            is CreateAccountFinalAction.OpenMtApp -> {
                // Unlike the other navigation branches, this emits dedicated news carrying login
                // and server rather than NavDirections.
                state.noState(
                    CreateAccountFinalNews.OpenMt4App(action.login, action.server)
                )
            }

            is CreateAccountFinalAction.OpenTradeScreen -> {
                // The main page is always opened with item id "1"; no field of the action is read
                // here.
                val accountId = "1"
                val arg = MainPageArgumentsModel(
                    mainPageItemID = accountId
                )
                state.noState(CreateAccountFinalNews.OpenNextScreen(CreateAccountFinalFragmentDirections.createAccountFinalToMainPage(arg)))
            }

            is CreateAccountFinalAction.OpenTradeFailed -> {

                // isBlank also treats whitespace-only messages as missing, so they are replaced by
                // the default error label.
                val news = if (action.message.isBlank()) {
                    CreateAccountFinalNews.ShowError(labelHelper("mobile.error.default"))
                } else {
                    CreateAccountFinalNews.ShowError(action.message)
                }
                state.noState(news)
            }

            else -> null to null
        }
    }

    /**
     * Gives the per-platform demo label for demo servers and for welcome accounts on live servers.
     * For example, ("mt4", "live", true) gives the MT4 demo button, ("mt4", "live", false) falls
     * through to the real button, and ("mt5", "demo", false) gives the MT5 demo button. A platform
     * other than "mt4" or "mt5", or a server type other than "live" or "demo", always gets the
     * real-button label.
     */
    private suspend fun getActionButtonText(
        mtPlatform: String,
        serverType: String,
        isWelcome: Boolean
    ): String {
        // [REAL] ACCOUNT
        return when {
            // [DEMO] MT4
            (serverType == "live" && isWelcome && mtPlatform == "mt4") || (serverType == "demo" && mtPlatform == "mt4") ->
                labelHelper("mobile.create_account_completed.demo_button_mt4_title")

            // [DEMO] MT5
            (serverType == "live" && isWelcome && mtPlatform == "mt5") || (serverType == "demo" && mtPlatform == "mt5") ->
                labelHelper("mobile.create_account_completed.demo_button_mt5_title")

            else -> labelHelper("mobile.create_account_completed.real_button_title")
        }
    }
}
