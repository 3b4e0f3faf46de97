/*
 * Defines the closed set of actions for the main page's MVI flow: lifecycle and network events,
 * user clicks, and commands that open screens, dialogs, stubs or messages. Cases without a payload
 * are singleton objects and the rest are data classes, so a when over MainPageAction can be
 * exhaustive without an else branch. Several data classes add a companion invoke with differently
 * named parameters. A call that names those parameters, or passes a nullable id, resolves to the
 * companion and is mapped onto the constructor's fields.
 */
package com.elredex.presentation.screens.main.mvi

import com.elredex.domain.model.account.Account
import com.elredex.domain.model.account.AccountObserverModel
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.base.mvi.Action
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountInfoType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountMoreType
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountTransferType
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model.ChooseAccountType
import com.elredex.presentation.screens.main.ui.model.MainPageAccountInfoType
import com.elredex.presentation.screens.main.ui.model.MainPageArgumentsModel
import com.elredex.presentation.screens.markets.news.newsdetails.ui.model.NewsDetailsArgument
import com.elredex.presentation.screens.spa.ui.model.SpaParams
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import com.elredex.presentation.screens.verificationstubscreen.ui.model.VerificationStubScreenType
import app.navigation.ClickSource

/**
 * Being sealed, its subclasses can only be declared in this package and module, and each one is
 * usable wherever an Action is accepted.
 */
sealed class MainPageAction : Action {

	/**
	 * initialMainPageArguments is nullable, so opening the screen without arguments is a valid
	 * case for whoever handles this action.
	 */
	data class OnScreenOpened(val isEnabledLightMode: Boolean, val initialMainPageArguments: MainPageArgumentsModel?) : MainPageAction()

	object OnScreenStarted : MainPageAction()

	object OnScreenStopped : MainPageAction()

	object OnNetworkAvailable : MainPageAction()

	object OnNetworkFailure : MainPageAction()

	object OnNetworkLost : MainPageAction()

	data class OnBottomNavigationItemClicked(val itemId: Int) : MainPageAction()

	object OnProfileMenuClicked : MainPageAction()

	data class UpdateAccountData(val model: AccountObserverModel.OnAccountUpdated) : MainPageAction()

	object OnAccountsClicked : MainPageAction()

	object OnOpenEconomicCalendarClicked : MainPageAction()

	object OnShowAllNewsClicked : MainPageAction()

	data class OnItemNewsClicked(val newsDetailsArgument: NewsDetailsArgument) : MainPageAction()

	data class OnAccountInfoClicked(val type: MainPageAccountInfoType) : MainPageAction()

	data class OnAccountInfoButtonClicked(val accountInfoType: AccountInfoType) : MainPageAction()

	data class OnNewAccountSelected(val accountId: String) : MainPageAction()

	object OnCreateNewRealAccountClicked : MainPageAction()

	object OnCreateNewDemoAccountClicked : MainPageAction()

	data class OnAccountTransferItemClicked(val accountTransferType: AccountTransferType) : MainPageAction()

	data class OnTradeClicked(val callFromFlowType: ClickSource) : MainPageAction()

	object OnTransferClicked : MainPageAction()

	object OnChangeBalanceClicked : MainPageAction()

	object OnDepositClicked : MainPageAction()

	object OnWithdrawClicked : MainPageAction()

	object OnAccountSettingsButtonClicked : MainPageAction()

	object OnMoreButtonClicked : MainPageAction()

	data class OnAccountMoreItemClicked(val accountMoreType: AccountMoreType) : MainPageAction()

	data class OnTradeInstrumentClicked(val instrumentSymbol: String) : MainPageAction()

	object OnNotificationsClicked : MainPageAction()

	data class ShowTransactionsInfoMessage(val icon: Int, val infoMessage: String, val profitValue: Double) : MainPageAction()

	data class ShowTransactionsErrorMessage(val errorMessage: String) : MainPageAction()

	object OnPartnerAreaClicked : MainPageAction()

	object GetAccountFailed : MainPageAction()

	object ErrorNetworkConnection : MainPageAction()

	data class OpenChooseNewAccountType(val accountType: ChooseAccountType) : MainPageAction()

	data class ShowAccountInfoDialog(val account: Account, val type: String) : MainPageAction()

	data class OpenMtApp(val login: String, val server: String) : MainPageAction()

	data class OpenMtTerminal(val url: String, val title: String) : MainPageAction()
	{
		companion object {
			/**
			 * Chosen only when platformName is named in the call. It stores the platform name as
			 * title, so OpenMtTerminal(url = u, platformName = p) equals OpenMtTerminal(u, p).
			 */
			operator fun invoke(url: String, platformName: String) = OpenMtTerminal(url = url, title = platformName)
		}
	}

	object OpenTradePage : MainPageAction()

	data class OpenTradeFailed(val message: String) : MainPageAction()
	{
		companion object {
			/**
			 * A call naming errorMessage picks this overload, and the text lands in message
			 * unchanged.
			 */
			operator fun invoke(errorMessage: String) = OpenTradeFailed(message = errorMessage)
		}
	}

	/**
	 * The constructor requires a non-null accountId, so an argument of type String? can only match
	 * the companion overload below.
	 */
	data class OpenVerificationStubScreen(
		val verificationStubScreenType: VerificationStubScreenType,
		val accountId: String,
		val spaRemoteScenario: SpaRemoteScenario
	) : MainPageAction()
	{
		companion object {
			// The account buttons' navigation events may carry no account id: then an empty one.
			operator fun invoke(verificationStubScreenType: VerificationStubScreenType, accountId: String?, spaRemoteScenario: SpaRemoteScenario) =
				OpenVerificationStubScreen(verificationStubScreenType, accountId.orEmpty(), spaRemoteScenario)
		}
	}

	object ShowAccountTransferDialog : MainPageAction()

	data class OpenAccountSettingsScreen(val accountId: String) : MainPageAction()

	data class ShowAccountMoreDialog(val account: Account) : MainPageAction()

	object ShowGracePeriodNotifiersDialog : MainPageAction()

	/**
	 * spaParams defaults to null both here and in the companion, so a screen can be opened with
	 * just a title and an endpoint type.
	 */
	data class OpenSpaScreen(
		val defaultTitle: String,
		val spaEndpointType: SpaEndpointType,
		val spaParams: SpaParams? = null,
	) : MainPageAction()
	{
		companion object {
			/**
			 * Chosen when title or spaEndpoint is named. It only renames them to defaultTitle and
			 * spaEndpointType.
			 */
			operator fun invoke(title: String, spaEndpoint: SpaEndpointType, spaParams: SpaParams? = null) =
				OpenSpaScreen(defaultTitle = title, spaEndpointType = spaEndpoint, spaParams = spaParams)
		}
	}

	data class UpdateNotificationIcon(val notificationIconResourceId: Int) : MainPageAction()

	data class OpenMainRateAppDialog(val infoMessage: String) : MainPageAction()

	data class ShowInfo(val icon: Int, val infoMessage: String) : MainPageAction()

	/**
	 * isShow controls the stub and needShowMainPageContainer the content beside it. The flags are
	 * independent, so both may be true at once.
	 */
	data class ShowNonTradableStub(
		val isShow: Boolean,
		val title: String,
		val description: String,
		val buttonLabel: String,
		val needShowMainPageContainer: Boolean,
	) : MainPageAction()
	{
		/**
		 * Example: invoke(true, "A", "B", "C", false) gives isShow true, title A, description B,
		 * buttonLabel C and needShowMainPageContainer false, so the incoming description becomes
		 * the title.
		 */
		companion object {
			/** The middleware's names: isEmpty shows the stub, profitable the container beside it. */
			operator fun invoke(isEmpty: Boolean, description: String, details: String, buttonText: String, profitable: Boolean) =
				ShowNonTradableStub(isShow = isEmpty, title = description, description = details, buttonLabel = buttonText, needShowMainPageContainer = profitable)
		}
	}

	data class ShowAllAccountsDialog(val activeAccountId: String) : MainPageAction()
	{
		companion object {
			/**
			 * A call naming selectedAccountId picks this overload and stores the id as
			 * activeAccountId.
			 */
			operator fun invoke(selectedAccountId: String) = ShowAllAccountsDialog(activeAccountId = selectedAccountId)
		}
	}

	/**
	 * Same shape as ShowNonTradableStub, but with two button labels: one for creating a real
	 * account and one for a demo account.
	 */
	data class ShowNonAccountStub(
		val isShow: Boolean,
		val title: String,
		val description: String,
		val realAccountLabel: String,
		val demoAccountLabel: String,
		val needShowMainPageContainer: Boolean,
	) : MainPageAction()
	{
		companion object {
			/**
			 * Maps like ShowNonTradableStub's companion: isEmpty to isShow, description to title,
			 * details to description, profitable to needShowMainPageContainer.
			 * createRealButtonText and createDemoButtonText fill the real and demo labels in that
			 * order.
			 */
			operator fun invoke(isEmpty: Boolean, description: String, details: String, createRealButtonText: String, createDemoButtonText: String, profitable: Boolean) =
				ShowNonAccountStub(isShow = isEmpty, title = description, description = details, realAccountLabel = createRealButtonText,
					demoAccountLabel = createDemoButtonText, needShowMainPageContainer = profitable)
		}
	}

	/**
	 * The primary constructor sets each flag on its own, for example showing the no-account stub
	 * while hiding the container. The companion below always produces false for both stubs.
	 */
	data class UpdateMainPageContainer(
		val needShowNoAccountStub: Boolean,
		val needShowNoTradableStub: Boolean,
		val needShowMainPageContainer: Boolean,
	) : MainPageAction()
	{
		companion object {
			/** Account data received: both stubs hidden and the container shown. */
			operator fun invoke(scrollToTop: Boolean, changeBottomNavigationClicabilityOnly: Boolean, isAccountDataReceived: Boolean) =
				UpdateMainPageContainer(needShowNoAccountStub = false, needShowNoTradableStub = false, needShowMainPageContainer = isAccountDataReceived)
		}
	}

	data class OpenNavigationScreen(
		val itemId: Int,
		val error: String,
	) : MainPageAction()

	object OpenPartnershipScreen : MainPageAction()

	object OpenPartnershipSpaWeb : MainPageAction()
}
