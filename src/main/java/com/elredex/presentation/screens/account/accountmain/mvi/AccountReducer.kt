/*
 * Turns each account action into a pair of an optional new state and an optional one-shot news
 * event, with null in either half where the action yields none. State changes only for loading,
 * account loads, an empty account, socket balance updates and user updates. The positions tabs,
 * the positions list, the dialogs, the messages and the navigation pass through as news only. The
 * card is built from the Account by accountState, and the banner is built from the UserModel by
 * userBanner. formatBalance renders the balance the same way on a full load and on a socket
 * update.
 */
package com.elredex.presentation.screens.account.accountmain.mvi

import app.domain.grace.AppUtils
import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.PromotionBannerModel
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountBannerModel
import com.elredex.domain.model.account.getCorrectAccountType
import com.elredex.domain.model.account.getCorrectCurrency
import com.elredex.domain.model.account.getCorrectServerType
import com.elredex.domain.model.account.getServerTypeBackgroundColor
import com.elredex.domain.model.account.getServerTypeTextColor
import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountUiModel
import com.elredex.presentation.screens.account.accountmain.ui.model.PositionsListUiModel
import com.elredex.presentation.screens.banner.ui.model.BannerArguments
import com.elredex.presentation.screens.main.ui.MainPageFragmentDirections
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.terminal.ui.model.TerminalArgument
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenArgument
import com.elredex.domain.model.spa.getSpaTitleLabelKey
import com.elredex.domain.model.spa.SpaEndpointType
import com.stopwatch.ex.rev.R
import labels.LabelHelper

/**
 * The account tab's reducer (written from AccountStore, its caller, and from the actions its
 * middlewares and observers return): the account card from the active account, the positions
 * blocks the middlewares build, and the dialogs, messages and screens the user asked for. The
 * account tab sits inside the main page, so screens open through the main page's directions.
 */
class AccountReducer(
    private val labelHelper: LabelHelper
) : Reducer<AccountState, AccountAction, AccountNews> {

    /**
     * isLoading is set by OnScreenOpened and OnNewAccountSelected, and it is cleared only by
     * GetAccountSuccess (through accountState) or by GetAccountEmpty. Both of these also hide the
     * swipe-refresh loader. Only a new account selection asks for the positions skeleton with
     * UpdatePositionsSkeleton(true). Any action not listed here falls to the else branch and
     * yields null to null.
     */
    override suspend fun reduce(
        state: AccountState,
        action: AccountAction
    ): Pair<AccountState?, AccountNews?> = when (action) {
        is AccountAction.OnScreenOpened -> state.copy(isLoading = true) to null

        is AccountAction.OnNewAccountSelected -> state.copy(isLoading = true) to
                AccountNews.UpdatePositionsSkeleton(true)

        is AccountAction.GetAccountSuccess -> accountState(state, action.account) to AccountNews.HideSwipeRefreshLoader

        is AccountAction.GetAccountEmpty -> state.copy(isLoading = false, needShowNoAccountState = true) to
                AccountNews.HideSwipeRefreshLoader

        is AccountAction.UpdateAccountOrdersFromSocket -> action.account?.let {
            // Only the balance string is replaced, and the rest of the card is kept. If the action
            // carries no account, let yields null, so the state half of the pair is null and no
            // news is sent.
            state.copy(accountUiModel = state.accountUiModel.copy(accountBalance = formatBalance(it)))
        } to null

        is AccountAction.UpdatePositionsTabsBlock -> null to if (action.needHandleSkeleton) {
            // needHandleSkeleton is true for rebuilds from PositionsTabsMiddleware's default
            // replaceExisting = true. These are the GetAccountSuccess and tab-click paths, so
            // those updates go out with skeleton handling.
            AccountNews.UpdatePositionsTabsWithHandleSkeleton(action.positionsTabsData, false)
        } else {
            // Socket-driven rebuilds pass replaceExisting = false, so they arrive here and update
            // the tabs without skeleton handling.
            AccountNews.UpdatePositionsTabs(action.positionsTabsData)
        }

        is AccountAction.UpdatePositionsListAndStubBlock -> null to AccountNews.UpdatePositionsListAndStub(
            positionsListUiModel = PositionsListUiModel(
                totalProfitLabel = action.totalProfitLabel,
                totalProfitValue = action.totalProfitValue,
                totalProfitColorId = action.totalProfitColorId,
                isTotalProfitVisible = action.isTotalProfitVisible,
                needShowDividerOfPositionsList = action.needShowDividerOfPositionsList,
                listOfCurrentPositions = action.listOfCurrentPositions.toMutableList(),
                isAllPagesOpenPositionVisible = action.isAllPagesOpenPositionVisible,
                isAllPagesPendingPositionVisible = action.isAllPagesPendingPositionVisible,
                isAllPagesClosedPositionLoaded = action.isAllPagesClosedPositionLoaded
            ),
            positionsStub = action.positionsStub,
            currentTypeOfPositionsList = action.currentTypeOfPositionsList
        )

        is AccountAction.ShowOpenPositionDialog -> null to AccountNews.ShowOpenPositionDialog(action.openPositionDialogData)
        is AccountAction.ShowPendingOrderDialog -> null to AccountNews.ShowPendingOrderDialog(action.pendingOrderDialogData)
        is AccountAction.ShowClosedPositionDialog -> null to AccountNews.ShowClosedPositionDialog(action.closedPositionDialogData)
        is AccountAction.ShowCloseOpenPositionDialog ->
            null to AccountNews.ShowCloseOpenPositionDialog(action.closeOpenPositionDialogData)
        is AccountAction.ShowDeletePendingOrderDialog ->
            null to AccountNews.ShowDeletePendingOrderDialog(action.deletePendingOrderDialogData)

        is AccountAction.ShowDialogNonMarketTime -> null to AccountNews.ShowNonMarketTimeDialog(
            title = labelHelper.getLabel("mobile.account.non_market_time_title"),
            button = labelHelper.getLabel("mobile.account.non_market_time_button")
        )

        is AccountAction.ErrorNetworkConnection -> null to AccountNews.ShowInfo(
            R.drawable.ic_network_error,
            labelHelper.getLabel("mobile.error.network")
        )

        is AccountAction.ShowErrorFromSocket -> null to AccountNews.ShowError(action.errorMessage)

        is AccountAction.ShowInfoFromSocket -> null to AccountNews.ShowInfo(R.drawable.ic_info, action.infoMessage)

        is AccountAction.OpenTradeFailed -> null to AccountNews.ShowError(
            action.message ?: labelHelper.getLabel("mobile.error.default")
        )

        is AccountAction.OpenMtTerminal -> null to AccountNews.OpenDefaultNavigationScreen(
            MainPageFragmentDirections.mainPageToTerminal(TerminalArgument(url = action.url, title = action.title))
        )

        is AccountAction.OpenChooseNewAccountType -> null to AccountNews.OpenDefaultNavigationScreen(
            MainPageFragmentDirections.mainPageToChooseAccountType(action.accountType)
        )

        is AccountAction.OpenVerificationStubScreen -> null to AccountNews.OpenDefaultNavigationScreen(
            MainPageFragmentDirections.mainPageToVerificationStubScreen(
                VerificationStubScreenArgument(action.verificationStubScreenType, null, action.accountId)
            )
        )

        is AccountAction.OpenSpaWithPersonalData -> null to AccountNews.OpenDefaultNavigationScreen(
            MainPageFragmentDirections.mainPageToSpa(
                SpaArgument(
                    defaultTitle = labelHelper.getLabel(SpaEndpointType.SPA_PERSONAL_DATA.getSpaTitleLabelKey()),
                    endpoint = SpaEndpointType.SPA_PERSONAL_DATA,
                    localeScenario = action.spaLocaleScenario
                )
            )
        )

        is AccountAction.OpenSpaWithVerification -> null to AccountNews.OpenDefaultNavigationScreen(
            MainPageFragmentDirections.mainPageToSpa(
                SpaArgument(
                    defaultTitle = labelHelper.getLabel(action.endpoint.getSpaTitleLabelKey()),
                    endpoint = action.endpoint,
                    localeScenario = action.spaLocaleScenario
                )
            )
        )

        is AccountAction.UpdateUserFromObserver -> userBanner(state, action.user) to null

        is AccountAction.OpenPromoBannerDetails -> null to AccountNews.OpenDefaultNavigationScreen(
            MainPageFragmentDirections.mainPageToBanner(BannerArguments(action.promotionBannerModel))
        )

        // The trade screen (terminal chart or the position's instrument) is the host's to open.
        is AccountAction.OpenTradingViewTerminal,
        is AccountAction.OnPositionDetailClicked -> null to AccountNews.OpenTradeScreen

        else -> null to null
    }

    /**
     * Builds the card and the visibility flags from the account, and keeps other fields such as
     * the banner through copy. The number gets a "#" prefix, so 12345 becomes "#12345". A wallet
     * hides the platform, the info and More, and shows account settings. A non-live account shows
     * change balance and hides transfer even when transferable is true. needShowNoAccountState is
     * reset to false, which clears a state left by GetAccountEmpty.
     */
    private suspend fun accountState(state: AccountState, account: Account): AccountState = state.copy(
        accountUiModel = AccountUiModel(
            accountNumber = "#" + account.accountNumber,
            accountServerType = account.getCorrectServerType(),
            accountPlatform = account.platform.uppercase(),
            accountType = account.getCorrectAccountType(),
            accountBalance = formatBalance(account),
            tradeText = labelHelper.getLabel("mobile.account.trade_button"),
            transferText = labelHelper.getLabel("mobile.account.transfer_button"),
            depositText = labelHelper.getLabel("mobile.account.deposit_button"),
            withdrawText = labelHelper.getLabel("mobile.account.withdraw_button"),
            changeBalanceText = labelHelper.getLabel("mobile.account.change_balance_button"),
            accountSettingsText = labelHelper.getLabel("mobile.account.account_settings_button"),
            moreText = labelHelper.getLabel("mobile.account.more_button"),
            isLiveAccount = account.isLiveAccount
        ),
        isLoading = false,
        needShowPlatform = !account.isWallet,
        needShowInfo = !account.isWallet,
        serverTypeBackgroundColor = account.getServerTypeBackgroundColor(),
        serverTypeTextColor = account.getServerTypeTextColor(),
        needShowTrade = account.tradable,
        needShowTransfer = account.transferable && account.isLiveAccount,
        needShowDeposit = account.depositable,
        needShowWithdraw = account.withdrawable,
        needShowChangeBalance = !account.isLiveAccount,
        needShowAccountSettings = account.isWallet,
        needShowMore = !account.isWallet,
        needShowNoAccountState = false
    )

    /**
     * The user's banner, from what the user has still to do before trading (the labels' banner_1
     * and banner_2); its tap opens it as a promotion banner, whose button goes to the endpoint.
     */
    private suspend fun userBanner(state: AccountState, user: UserModel): AccountState {
        // The checks run in order, so a user missing both personal info and a completed deposit
        // gets the banner_1_v1 banner first. The deposit banner appears only once personal info is
        // filled.
        val (key, endpoint) = when {
            // The personal-info banner's button leads to SPA_PERSONAL_DATA, the same endpoint that
            // OpenSpaWithPersonalData opens.
            !user.isPersonalInfoFilled -> "banner_1_v1" to SpaEndpointType.SPA_PERSONAL_DATA
            // When neither condition holds, the early return puts back a default
            // AccountBannerModel and a null promotion model. This clears any banner set by an
            // earlier user update.
            !user.hasCompletedDeposit -> "banner_2_v1" to SpaEndpointType.SPA_DEPOSIT_WITH_ACCOUNT
            else -> return state.copy(accountBannerModel = AccountBannerModel(), promotionBannerModel = null)
        }
        // Label keys are built from the banner key, so "banner_1_v1" reads
        // "mobile.banner_1_v1.title" here and "mobile.banner_1_v1.subtitle" on the next line.
        val title = labelHelper.getLabel("mobile.$key.title")
        val subtitle = labelHelper.getLabel("mobile.$key.subtitle")
        // The button text is the endpoint's SPA title label. The SPA screen uses that same label
        // as its default title, so the button and the screen it leads to read alike.
        val button = labelHelper.getLabel(endpoint.getSpaTitleLabelKey())
        // The card and the promotion model are filled from the same title, subtitle and button
        // values. The promotion model also carries the banner key and the endpoint chosen above.
        return state.copy(
            accountBannerModel = AccountBannerModel(needShowBanner = true, title = title, subtitle = subtitle, buttonLabelOfPromotionBanner = button),
            promotionBannerModel = PromotionBannerModel(key, title, subtitle, subtitle, "", endpoint, button)
        )
    }

    /**
     * The balance is the result of AppUtils.formatDecimal, a single space, then the currency from
     * getCorrectCurrency. accountState and the socket update both call this, so the two paths
     * cannot format the balance differently.
     */
    private fun formatBalance(account: Account): String =
        AppUtils.formatDecimal(account.balance) + " " + account.getCorrectCurrency()
}
