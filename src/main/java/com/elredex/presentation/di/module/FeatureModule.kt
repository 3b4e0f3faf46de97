package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.accountinfodialog.mvi.AccountInfoDialogStore
import com.elredex.presentation.screens.account.accountinfodialog.ui.AccountInfoDialogViewModel
import com.elredex.presentation.screens.account.accountleverage.mvi.AccountLeverageStore
import com.elredex.presentation.screens.account.accountleverage.ui.AccountLeverageViewModel
import com.elredex.presentation.screens.account.accountmoredialog.mvi.AccountMoreDialogStore
import com.elredex.presentation.screens.account.accountmoredialog.ui.AccountMoreDialogViewModel
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsStore
import com.elredex.presentation.screens.account.accountsettings.ui.AccountSettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import com.elredex.presentation.screens.checkpin.mvi.CheckPinStore
import com.elredex.presentation.screens.checkpin.ui.CheckPinViewModel
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeStore
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.ChooseAccountTypeViewModel
import com.elredex.presentation.screens.profilesettings.changepassword.ui.ChangePasswordViewModel
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageStore
import com.elredex.presentation.screens.profilesettings.changetinpage.ui.ChangeTinPageViewModel
import com.elredex.presentation.screens.profilesettings.changetradingterminal.mvi.ChangeTradingTerminalStore
import com.elredex.presentation.screens.profilesettings.changetradingterminal.ui.ChangeTradingTerminalViewModel
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateStore
import com.elredex.presentation.screens.createaccount.fixedrate.ui.FixedRateViewModel
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogStore
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.ui.GracePeriodNotifierDialogViewModel
import com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi.GracePeriodInfoDialogStore
import com.elredex.presentation.screens.profilemenu.graceinfodialog.ui.GracePeriodInfoDialogViewModel
import com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.mvi.FeedbackRateDialogStore
import com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.ui.FeedbackRateDialogViewModel
import com.elredex.presentation.screens.trade.hmrdialog.mvi.HmrDialogStore
/* Not in the build yet:
import com.elredex.presentation.screens.main.mvi.MainPageStore
import com.elredex.presentation.screens.main.ui.MainPageViewModel
*/
import com.elredex.presentation.screens.rateappdialogs.mainrateappdialog.mvi.MainRateAppDialogStore
import com.elredex.presentation.screens.rateappdialogs.mainrateappdialog.ui.MainRateAppDialogViewModel
import com.elredex.presentation.screens.markettradingview.mvi.MarketTradingViewStore
import com.elredex.presentation.screens.markettradingview.ui.MarketTradingViewViewModel
/* Not in the build yet:
import com.elredex.presentation.screens.markets.main.mvi.MarketsStore
*/


val accountInfoDialogStoreModule = module {
    // factory builds a new store on every resolution, so each view model gets its own store and no
    // state is shared between dialogs.
    factory {
        // Each get() is resolved by type when the store is built; a type with no loaded definition
        // fails then, not at startup.
        AccountInfoDialogStore(
            labelHelper = get(),
            context = get(),
            delayUseCase = get(),
            updateAccountByIdUseCase = get(),
            defaultPreference = get(),
            accountSocketObserver = get(),
            accountInfoDialogObserver = get(),
            accountInfoTransactionsObserver = get(),
            sendAnalyticsEvent = get(),
            instrumentHelper = get()
        )
    }
}

val accountInfoDialogViewModule = module {
    // viewModel ties the instance to its ViewModelStoreOwner, so it and the store injected into it
    // survive configuration changes until that owner is cleared.
    viewModel {
        AccountInfoDialogViewModel(
            store = get()
        )
    }
}

val accountLeverageStoreModule = module {
    factory {
        AccountLeverageStore(
            labelHelper = get(),
            context = get(),
            getAccountByIdUseCase = get(),
            changeLeverageUseCase = get()
        )
    }
}

val accountLeverageViewModule = module {
    viewModel {
        AccountLeverageViewModel(
            accountLeverageStore = get()
        )
    }
}

val accountMoreDialogStoreModule = module {
    factory {
        AccountMoreDialogStore(
            labelHelper = get()
        )
    }
}

val accountMoreDialogViewModule = module {
    viewModel {
        AccountMoreDialogViewModel(
            accountMoreDialogStore = get()
        )
    }
}

val accountSettingsStoreModule = module {
    factory {
        AccountSettingsStore(
            context = get(),
            labelHelper = get(),
            getActiveAccountUseCase = get(),
            updateAccountByIdUseCase = get(),
            getUserDataUseCase = get(),
            updateUserDataUseCase = get()
        )
    }
}

val accountSettingsViewModule = module {
    viewModel {
        AccountSettingsViewModel(
            accountSettingsStore = get()
        )
    }
}


// From FeatureModule.2.kt

/* Out of the build (built once: through its definition in the featureModules section below):
val changePasswordViewModule = module {
    // viewModel ties the instance to its owner's ViewModelStore, so one instance is reused across
    // configuration changes until the owner is cleared.
    viewModel {
        // Each get() is resolved by the parameter's type when the ViewModel is created; a type
        // with no loaded definition fails then, not at compile time.
        ChangePasswordViewModel(
            get()
        )
    }
}
*/

/* Out of the build (built once: through its definition in the featureModules section below):
val changeTINPageViewModule = module {
    viewModel {
        ChangeTinPageViewModel(
            get()
        )
    }
}
*/

/* Out of the build (built once: through its definition in the featureModules section below):
val changeTINStoreModule = module {
    // factory builds a new store on every resolution, so no store state is shared between callers.
    factory {
        ChangeTinPageStore(
            get(),
            get(),
            get()
        )
    }
}
*/

/* Out of the build (built once: through its definition in the featureModules section below):
val changeTradingTerminalStoreModule = module {
    factory {
        ChangeTradingTerminalStore(
            get(),
            get()
        )
    }
}
*/

/* Out of the build (built once: through its definition in the featureModules section below):
val changeTradingTerminalViewModule = module {
    viewModel {
        ChangeTradingTerminalViewModel(
            get()
        )
    }
}
*/

/* Out of the build (built once: through its definition in the featureModules section below):
val checkPinStoreModule = module {
    factory {
        CheckPinStore(
            get(),
            get(),
            get(),
            get()
        )
    }
}
*/

/* Out of the build (built once: through its definition in the featureModules section below):
val checkPinViewModule = module {
    viewModel {
        CheckPinViewModel(
            get()
        )
    }
}
*/

val chooseAccountTypeStoreModule = module {
    factory {
        // A new constructor parameter needs a matching get() here and a definition in some loaded
        // module.
        ChooseAccountTypeStore(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}

val chooseAccountTypeViewModule = module {
    viewModel {
        ChooseAccountTypeViewModel(
            get()
        )
    }
}


// From FeatureModule.3.kt

/* Out of the build (built once: through its definition in the featureModules section below):
val feedbackRateDialogStoreModule = module {
    // factory builds a new store on every resolution, so no dialog state is shared between
    // instances.
    factory { FeedbackRateDialogStore() }
}
*/

/* Out of the build (built once: through its definition in the featureModules section below):
val feedbackRateDialogViewModel = module {
    // viewModel keeps one instance for the owner's lifecycle, so it survives configuration
    // changes.
    viewModel { FeedbackRateDialogViewModel(get()) }
}
*/

val fixedRateStoreModule = module {
    factory { FixedRateStore(get()) }
}

val fixedRateViewModule = module {
    viewModel { FixedRateViewModel(get()) }
}

/* Out of the build (built once: through its definition in the featureModules section below):
val gracePeriodInfoDialogStore = module {
    factory { GracePeriodInfoDialogStore(get(), get()) }
}
*/

/* Out of the build (built once: through its definition in the featureModules section below):
val gracePeriodInfoDialogViewModel = module {
    viewModel { GracePeriodInfoDialogViewModel(get()) }
}
*/

/* Out of the build (built once: through its definition in the featureModules section below):
val gracePeriodNotifierDialogStore = module {
    factory { GracePeriodNotifierDialogStore(get(), get()) }
}
*/

/* Out of the build (built once: through its definition in the featureModules section below):
val gracePeriodNotifierDialogViewModel = module {
    viewModel { GracePeriodNotifierDialogViewModel(get()) }
}
*/

val hmrDialogStoreModule = module {
    // Each get() is resolved by the type of its constructor parameter, so all six types must be
    // declared in a loaded module, or Koin fails when this store is first requested.
    factory { HmrDialogStore(get(), get(), get(), get(), get(), get()) }
}


// From FeatureModule.4.kt

/* Out of the build (built once: through its definition in the featureModules section below):
val mainPageStoreModule = module {
    // factory builds a new store on every get(), so each ViewModel gets its own store instead of
    // sharing state with another screen.
    factory {
        // Named arguments keep this wiring correct if the constructor's parameters are reordered.
        MainPageStore(
            labelHelper = get(),
            context = get(),
            sendAnalyticsEvent = get(),
            stopSocketConnectionUseCase = get(),
            preference = get(),
            tradeTokenUseCase = get(),
            signInEmailUseCase = get(),
            accountDataUseCase = get(),
            mainPageAccountObserver = get(),
            depositUseCase = get(),
            unsubscribeFromEverythingUseCase = get(),
            subscribeOnInitialRequestUseCase = get(),
            userAccessor = get(),
            getDepositsUseCase = get(),
            actionButtonsHelper = get(),
            deepLinkResolver = get(),
            alertUseCase = get(),
            delayUseCase = get(),
            mainPageTransactionsObserver = get(),
            sessionUseCase = get(),
            instrumentHelper = get()
        )
    }
}
*/

/* Out of the build (built once: through its definition in the featureModules section below):
val mainPageViewModule = module {
    // viewModel scopes the instance to its ViewModelStoreOwner, so the store injected here lives
    // exactly as long as this ViewModel.
    viewModel { MainPageViewModel(mainPageStore = get()) }
}
*/

/* Out of the build (built once: through its definition in the featureModules section below):
val mainRateAppDialogStoreModule = module {
    factory { MainRateAppDialogStore(labelHelper = get(), defaultPreference = get()) }
}
*/

/* Out of the build (built once: through its definition in the featureModules section below):
val mainRateAppDialogViewModel = module {
    viewModel { MainRateAppDialogViewModel(mainRateAppDialogStore = get()) }
}
*/

val marketTradingViewStoreModule = module {
    factory {
        MarketTradingViewStore(
            labelHelper = get(),
            getUserDataUseCase = get(),
            localeHelper = get(),
            defaultPreference = get(),
            sendAnalyticsEvent = get()
        )
    }
}

val marketTradingViewViewModel = module {
    viewModel { MarketTradingViewViewModel(store = get()) }
}

/* Out of the build (built once: through its definition in the featureModules section below):
val marketsScreenStoreModule = module {
    factory {
        // These are positional; each get() is resolved by the type of the constructor parameter at
        // that position, so the seventeen calls must match the constructor's order and each type
        // needs a definition.
        MarketsStore(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
*/


// From FeatureModule.5.kt

/**
 * Each feature has two top-level values: one wraps its store definition function and one wraps its
 * view definition function, both passed to Koin's module {} as a lambda. The definition call sits inside the
 * lambda body, so module {} runs it when the module is built. A new feature needs both values and both entries in
 * featureModules.
 */
val splashStoreModule = module { splashStoreModuleDefinition() }
val splashViewModule = module { splashViewModuleDefinition() }

val welcomePageStoreModule = module { welcomePageStoreModuleDefinition() }
val welcomePageViewModule = module { welcomePageViewModuleDefinition() }

val authMainStoreModule = module { authMainStoreModuleDefinition() }
val authMainViewModule = module { authMainViewModuleDefinition() }

val linkSocialNetworkPageStoreModule = module { linkSocialNetworkPageStoreModuleDefinition() }
val linkSocialNetworkPageViewModule = module { linkSocialNetworkPageViewModuleDefinition() }

val createPinStoreModule = module { createPinStoreModuleDefinition() }
val createPinViewModule = module { createPinViewModuleDefinition() }

val createRepeatPinStoreModule = module { createRepeatPinStoreModuleDefinition() }
val createRepeatPinViewModule = module { createRepeatPinViewModuleDefinition() }

val personalDataStoreModule = module { personalDataStoreModuleDefinition() }
val personalDataViewModule = module { personalDataViewModuleDefinition() }

val uploadPhotoPageStoreModule = module { uploadPhotoPageStoreModuleDefinition() }
val uploadPhotoPageViewModule = module { uploadPhotoPageViewModuleDefinition() }

val checkPinStoreModule = module { checkPinStoreModuleDefinition() }
val checkPinViewModule = module { checkPinViewModuleDefinition() }

val changePasswordStoreModule = module { changePasswordStoreModuleDefinition() }
val changePasswordViewModule = module { changePasswordViewModuleDefinition() }

val changeLanguageStoreModule = module { changeLanguageStoreModuleDefinition() }
val changeLanguagePageViewModule = module { changeLanguagePageViewModuleDefinition() }

val notificationSettingsStoreModule = module { notificationSettingsStoreModuleDefinition() }
val notificationSettingsViewModule = module { notificationSettingsViewModuleDefinition() }

val customizeNotificationSettingsStoreModule = module { customizeNotificationSettingsStoreModuleDefinition() }
val customizeNotificationSettingsViewModule = module { customizeNotificationSettingsViewModuleDefinition() }

val changeTradingTerminalStoreModule = module { changeTradingTerminalStoreModuleDefinition() }
val changeTradingTerminalViewModule = module { changeTradingTerminalViewModuleDefinition() }

val changeTINStoreModule = module { changeTINStoreModuleDefinition() }
val changeTINPageViewModule = module { changeTINPageViewModuleDefinition() }

val loginStoreModule = module { loginStoreModuleDefinition() }
val loginViewModule = module { loginViewModuleDefinition() }

val registrationAccountStoreModule = module { registrationAccountStoreModuleDefinition() }
/**
 * From here on, some features name the view entry ...ViewModel instead of ...ViewModule, matching
 * a ...ViewModelDefinition() function. It is wrapped in module {} the same way, so a search for
 * ViewModule alone misses these entries.
 */
val registrationAccountViewModel = module { registrationAccountViewModelDefinition() }

val signInStoreModule = module { signInStoreModuleDefinition() }
val signInViewModel = module { signInViewModelDefinition() }

val resetPasswordFinishStoreModule = module { resetPasswordFinishStoreModuleDefinition() }
val resetPasswordFinishViewModule = module { resetPasswordFinishViewModuleDefinition() }

val biometricRequestStoreModule = module { biometricRequestStoreModuleDefinition() }
val biometricRequestViewModule = module { biometricRequestViewModuleDefinition() }

val biometricFinishStoreModule = module { biometricFinishStoreModuleDefinition() }
val biometricFinishViewModule = module { biometricFinishViewModuleDefinition() }

val resetPasswordEmailStoreModule = module { resetPasswordEmailStoreModuleDefinition() }
val resetPasswordEmailViewModule = module { resetPasswordEmailViewModuleDefinition() }

/**
 * This pair is declared here but listed in featureModules right after the linkSocialNetworkPage
 * pair. The array does not follow the declaration order of this file, so check it separately when
 * adding or removing a feature.
 */
val selectCountryStoreModule = module { selectCountryStoreModuleDefinition() }
val selectCountryPageViewModule = module { selectCountryPageViewModuleDefinition() }

val mainPageStoreModule = module { mainPageStoreModuleDefinition() }
val mainPageViewModule = module { mainPageViewModuleDefinition() }

val accountStoreModule = module { AccountStoreModuleBlock(this) }
val accountViewModule = module { AccountViewModuleBlock(this) }

val bannerStoreModule = module { bannerStoreModuleDefinition() }
val bannerViewModule = module { bannerViewModuleDefinition() }

// declared above:
/* val accountSettingsStoreModule = module { accountSettingsStoreModuleDefinition() } */
// declared above:
/* val accountSettingsViewModule = module { accountSettingsViewModuleDefinition() } */

// declared above:
/* val accountLeverageStoreModule = module { accountLeverageStoreModuleDefinition() } */
// declared above:
/* val accountLeverageViewModule = module { accountLeverageViewModuleDefinition() } */

val accountsDialogStoreModule = module { accountsDialogStoreModuleDefinition() }
val accountsDialogViewModule = module { accountsDialogViewModuleDefinition() }

val openPositionDialogStoreModule = module { OpenPositionDialogStoreModule(this) }
val openPositionDialogViewModule = module { OpenPositionDialogViewModelModule(this) }

// declared in PendingOrderDialogStoreModule.kt:
/* val pendingOrderDialogStoreModule = module { pendingOrderDialogStoreModuleDefinition() } */
// declared in PendingOrderDialogViewModelModule.kt:
/* val pendingOrderDialogViewModule = module { pendingOrderDialogViewModuleDefinition() } */

// declared in ClosedPositionDialogStoreModule.kt:
/* val closedPositionDialogStoreModule = module { closedPositionDialogStoreModuleDefinition() } */
// declared in ClosedPositionDialogViewModelModule.kt:
/* val closedPositionDialogViewModule = module { closedPositionDialogViewModuleDefinition() } */

// declared in CloseOpenPositionDialogStoreModule.kt:
/* val closeOpenPositionDialogStoreModule = module { closeOpenPositionDialogStoreModuleDefinition() } */
// declared in CloseOpenPositionDialogViewModelModule.kt:
/* val closeOpenPositionDialogViewModule = module { closeOpenPositionDialogViewModuleDefinition() } */

val nonMarketTimeDialogStoreModule = module { nonMarketTimeDialogStoreModuleDefinition() }
val nonMarketTimeDialogViewModule = module { nonMarketTimeDialogViewModuleDefinition() }

val deletePendingOrderDialogStoreModule = module { deletePendingOrderDialogStoreModuleDefinition() }
val deletePendingOrderDialogViewModule = module { deletePendingOrderDialogViewModuleDefinition() }

val accountTransferDialogStoreModule = module { accountTransferDialogStoreModuleDefinition() }
val accountTransferDialogViewModule = module { accountTransferDialogViewModuleDefinition() }

// declared above:
/* val accountMoreDialogStoreModule = module { accountMoreDialogStoreModuleDefinition() } */
// declared above:
/* val accountMoreDialogViewModule = module { accountMoreDialogViewModuleDefinition() } */

// declared above:
/* val accountInfoDialogStoreModule = module { accountInfoDialogStoreModuleDefinition() } */
// declared above:
/* val accountInfoDialogViewModule = module { accountInfoDialogViewModuleDefinition() } */

// declared in ClosingAllPositionsDialogStoreModule.kt:
/* val closingAllPositionsDialogStoreModule = module { closingAllPositionsDialogStoreModuleDefinition() } */
// declared in ClosingAllPositionsDialogViewModelModule.kt:
/* val closingAllPositionsDialogViewModule = module { closingAllPositionsDialogViewModuleDefinition() } */

val profileMenuStoreModule = module { profileMenuStoreModuleDefinition() }
val profileMenuViewModule = module { profileMenuViewModuleDefinition() }

val partnershipProgramDialogStoreModule = module { partnershipProgramDialogStoreModuleDefinition() }
val partnershipProgramDialogViewModule = module { partnershipProgramDialogViewModuleDefinition() }

/**
 * This name has no Store in it, unlike its neighbours, and its definition function is
 * swapFreeInfoPageModuleDefinition(). It still takes the first slot of its pair in featureModules,
 * the slot other features give to their store entry.
 */
val swapFreeInfoPageModule = module { swapFreeInfoPageModuleDefinition() }
val swapFreeInfoPageViewModule = module { swapFreeInfoPageViewModuleDefinition() }

val profileSettingsStoreModule = module { profileSettingsStoreModuleDefinition() }
val profileSettingsViewModule = module { profileSettingsViewModuleDefinition() }

val legalDocumentsStoreModule = module { legalDocumentsStoreModuleDefinition() }
val legalDocumentsViewModule = module { legalDocumentsViewModuleDefinition() }

val connectedServicesStoreModule = module { connectedServicesStoreModuleDefinition() }
val connectedServicesViewModule = module { connectedServicesViewModuleDefinition() }

// declared in BonusesStoreModule.kt:
/* val bonusesStoreModule = module { bonusesStoreModuleDefinition() } */
// declared in BonusesViewModule.kt:
/* val bonusesViewModule = module { bonusesViewModuleDefinition() } */

val blockedUserStoreModule = module { blockedUserStoreModuleDefinition() }
val blockedUserViewModule = module { blockedUserViewModuleDefinition() }

val confirmCodeStoreModule = module { confirmCodeStoreModuleDefinition() }
val confirmCodeViewModule = module { confirmCodeViewModuleDefinition() }

// declared in PartnershipStoreModule.kt:
/* val partnershipStoreModule = module { partnershipStoreModuleDefinition() } */
// declared in PartnershipViewModelModule.kt:
/* val partnershipViewModule = module { partnershipViewModuleDefinition() } */

val spaStoreModule = module { spaStoreModuleDefinition() }
val spaViewModule = module { spaViewModuleDefinition() }

val terminalStoreModule = module { terminalStoreModuleDefinition() }
val terminalViewModule = module { terminalViewModuleDefinition() }

// not built yet:
/* val chooseAccountTypeStoreModule = module { chooseAccountTypeStoreModuleDefinition() } */
// not built yet:
/* val chooseAccountTypeViewModule = module { chooseAccountTypeViewModuleDefinition() } */

val createAccountMainStoreModule = module { createAccountMainStoreModuleDefinition() }
val createAccountMainViewModule = module { createAccountMainViewModuleDefinition() }

val leverageStoreModule = module { leverageStoreModuleDefinition() }
val leverageViewModule = module { leverageViewModuleDefinition() }

val currencyStoreModule = module { currencyStoreModuleDefinition() }
val currencyViewModule = module { currencyViewModuleDefinition() }

// not built yet:
/* val fixedRateStoreModule = module { fixedRateStoreModuleDefinition() } */
// not built yet:
/* val fixedRateViewModule = module { fixedRateViewModuleDefinition() } */

val createAccountFinalStoreModule = module { createAccountFinalStoreModuleDefinition() }
val createAccountFinalViewModule = module { createAccountFinalViewModuleDefinition() }

val updateAppStoreModule = module { updateAppStoreModuleDefinition() }
val updateAppViewModule = module { updateAppViewModuleDefinition() }

val additionalScreenStoreModule = module { additionalScreenStoreModuleDefinition() }
val additionalScreenViewModule = module { additionalScreenViewModuleDefinition() }

val verificationStubScreenStoreModule = module { verificationStubScreenStoreModuleDefinition() }
val verificationStubScreenViewModule = module { verificationStubScreenViewModuleDefinition() }

// declared in TradeStoreModule.kt:
/* val tradeStoreModule = module { tradeStoreModuleDefinition() } */
// declared in TradeViewModule.kt:
/* val tradeViewModule = module { tradeViewModuleDefinition() } */

// declared in TradeDetailStoreModule.kt:
val tradeDetailStoreModule = module { tradeDetailStoreModuleDefinition() }
// declared in TradeDetailViewModelModule.kt:
val tradeDetailViewModule = module { tradeDetailViewModuleDefinition() }

// declared in SymbolPositionsDialogStoreModule.kt:
val symbolPositionsDialogStoreModule = module { symbolPositionsDialogStoreModuleDefinition() }
// declared in SymbolPositionsDialogViewModelModule.kt:
val symbolPositionsDialogViewModule = module { symbolPositionsDialogViewModuleDefinition() }

// declared in CloseSymbolPositionsDialogStoreModule.kt:
/* val closeSymbolPositionsDialogStoreModule = module { closeSymbolPositionsDialogStoreModuleDefinition() } */
// declared in CloseSymbolPositionsDialogViewModelModule.kt:
/* val closeSymbolPositionsDialogViewModule = module { closeSymbolPositionsDialogViewModuleDefinition() } */

// declared in TradingSessionsDialogStoreModule.kt:
/* val tradingSessionsDialogStoreModule = module { tradingSessionsDialogStoreModuleDefinition() } */
// declared in TradingSessionsDialogViewModule.kt:
/* val tradingSessionsDialogViewModule = module { tradingSessionsDialogViewModuleDefinition() } */

val positionOpeningDialogStoreModule = module { positionOpeningDialogStoreModuleDefinition() }
val positionOpeningDialogViewModule = module { positionOpeningDialogViewModuleDefinition() }

val tradeSearchStoreModule = module { tradeSearchStoreModuleDefinition() }
val tradeSearchViewModule = module { tradeSearchViewModuleDefinition() }

val marketsScreenStoreModule = module { marketsScreenStoreModuleDefinition() }
val marketsViewModule = module { marketsViewModuleDefinition() }

/**
 * The economic calendar has two pairs, the screen and its filter dialog. The filter dialog names
 * drop the Module suffix, so a search for StoreModule or ViewModule does not find them.
 */
val economicCalendarStoreModule = module { economicCalendarStoreModuleDefinition() }
val economicCalendarViewModule = module { economicCalendarViewModuleDefinition() }
val economicCalendarFilterDialogStore = module { economicCalendarFilterDialogStoreDefinition() }
val economicCalendarFilterDialogViewModel = module { economicCalendarFilterDialogViewModelDefinition() }

/**
 * The grace period has two dialogs, info and notifier, and each is its own store/view pair. Their
 * names end in Store and ViewModel with no Module suffix.
 */
val gracePeriodInfoDialogStore = module { gracePeriodInfoDialogStoreDefinition() }
val gracePeriodInfoDialogViewModel = module { gracePeriodInfoDialogViewModelDefinition() }
val gracePeriodNotifierDialogStore = module { gracePeriodNotifierDialogStoreDefinition() }
val gracePeriodNotifierDialogViewModel = module { gracePeriodNotifierDialogViewModelDefinition() }

val allNewsStoreModule = module { allNewsStoreModuleDefinition() }
val allNewsViewModule = module { allNewsViewModuleDefinition() }

val newsDetailsStoreModule = module { newsDetailsStoreModuleDefinition() }
val newsDetailsViewModule = module { newsDetailsViewModuleDefinition() }

val newsFilterDialogStoreModule = module { newsFilterDialogStoreModuleDefinition() }
val newsFilterDialogViewModel = module { newsFilterDialogViewModelDefinition() }

// declared above:
/* val hmrDialogStoreModule = module { hmrDialogStoreModuleDefinition() } */
val hmrDialogViewModel = module { hmrDialogViewModelDefinition() }

val mainRateAppDialogStoreModule = module { mainRateAppDialogStoreModuleDefinition() }
val mainRateAppDialogViewModel = module { mainRateAppDialogViewModelDefinition() }

val rateAppDialogStoreModule = module { rateAppDialogStoreModuleDefinition() }
val rateAppDialogViewModel = module { rateAppDialogViewModelDefinition() }

val feedbackRateDialogStoreModule = module { feedbackRateDialogStoreModuleDefinition() }
val feedbackRateDialogViewModel = module { feedbackRateDialogViewModelDefinition() }

// declared above:
/* val marketTradingViewStoreModule = module { marketTradingViewStoreModuleDefinition() } */
// declared above:
/* val marketTradingViewViewModel = module { marketTradingViewViewModelDefinition() } */

val requestPushPermissionsScreenStoreModule = module { requestPushPermissionsScreenStoreModuleDefinition() }
val requestPushPermissionsScreenViewModule = module { requestPushPermissionsScreenViewModuleDefinition() }

/**
 * The dark mode dialog also uses the shorter Store and ViewModel names. In featureModules its view
 * entry is listed before its store entry, and the same is true of the grace period notifier pair.
 */
val darkModeDialogStore = module { darkModeDialogStoreDefinition() }
val darkModeDialogViewModel = module { darkModeDialogViewModelDefinition() }

val notificationsStoreModule = module { notificationsStoreModuleDefinition() }
val notificationsViewModel = module { notificationsViewModelDefinition() }

val notificationDetailsDialogStoreModule = module { notificationDetailsDialogStoreModuleDefinition() }
val notificationDetailsDialogViewModel = module { notificationDetailsDialogViewModelDefinition() }

/**
 * Every value declared above appears here exactly once. That is 84 features with two entries each,
 * 168 elements in all. A value declared above but left out of this call is not part of the array,
 * and nothing else in this file refers to it. The array is declared after all the values it lists
 * because top-level properties in one file are initialized in declaration order, so each element
 * already holds its value when arrayOf reads it. arrayOf builds a fixed-size Array, so adding or
 * removing a feature means editing this call. Within most pairs the store entry comes first, but
 * not in all of them, and groups are not in declaration order; compare against the declarations by
 * name rather than by position.
 */
val featureModules = arrayOf(
    splashStoreModule, splashViewModule,
    welcomePageStoreModule, welcomePageViewModule,
    authMainStoreModule, authMainViewModule,
    linkSocialNetworkPageStoreModule, linkSocialNetworkPageViewModule,
    selectCountryStoreModule, selectCountryPageViewModule,
    createPinStoreModule, createPinViewModule,
    createRepeatPinStoreModule, createRepeatPinViewModule,
    personalDataStoreModule, personalDataViewModule,
    uploadPhotoPageStoreModule, uploadPhotoPageViewModule,
    checkPinStoreModule, checkPinViewModule,
    changePasswordStoreModule, changePasswordViewModule,
    changeLanguageStoreModule, changeLanguagePageViewModule,
    notificationSettingsStoreModule, notificationSettingsViewModule,
    customizeNotificationSettingsStoreModule, customizeNotificationSettingsViewModule,
    changeTradingTerminalStoreModule, changeTradingTerminalViewModule,
    changeTINStoreModule, changeTINPageViewModule,
    loginStoreModule, loginViewModule,
    registrationAccountStoreModule, registrationAccountViewModel,
    signInStoreModule, signInViewModel,
    resetPasswordEmailStoreModule, resetPasswordEmailViewModule,
    resetPasswordFinishStoreModule, resetPasswordFinishViewModule,
    biometricRequestStoreModule, biometricRequestViewModule,
    biometricFinishStoreModule, biometricFinishViewModule,
    mainPageStoreModule, mainPageViewModule,
    accountStoreModule, accountViewModule,
    bannerStoreModule, bannerViewModule,
    blockedUserStoreModule, blockedUserViewModule,
    accountSettingsStoreModule, accountSettingsViewModule,
    accountLeverageStoreModule, accountLeverageViewModule,
    accountsDialogStoreModule, accountsDialogViewModule,
    openPositionDialogStoreModule, openPositionDialogViewModule,
    pendingOrderDialogStoreModule, pendingOrderDialogViewModule,
    closedPositionDialogStoreModule, closedPositionDialogViewModule,
    closeOpenPositionDialogStoreModule, closeOpenPositionDialogViewModule,
    nonMarketTimeDialogStoreModule, nonMarketTimeDialogViewModule,
    deletePendingOrderDialogStoreModule, deletePendingOrderDialogViewModule,
    accountTransferDialogStoreModule, accountTransferDialogViewModule,
    accountMoreDialogStoreModule, accountMoreDialogViewModule,
    accountInfoDialogStoreModule, accountInfoDialogViewModule,
    closingAllPositionsDialogStoreModule, closingAllPositionsDialogViewModule,
    profileMenuStoreModule, profileMenuViewModule,
    partnershipProgramDialogStoreModule, partnershipProgramDialogViewModule,
    swapFreeInfoPageModule, swapFreeInfoPageViewModule,
    profileSettingsStoreModule, profileSettingsViewModule,
    legalDocumentsStoreModule, legalDocumentsViewModule,
    connectedServicesStoreModule, connectedServicesViewModule,
    bonusesStoreModule, bonusesViewModule,
    confirmCodeStoreModule, confirmCodeViewModule,
    partnershipStoreModule, partnershipViewModule,
    spaStoreModule, spaViewModule,
    terminalStoreModule, terminalViewModule,
    chooseAccountTypeStoreModule, chooseAccountTypeViewModule,
    createAccountMainStoreModule, createAccountMainViewModule,
    leverageStoreModule, leverageViewModule,
    currencyStoreModule, currencyViewModule,
    fixedRateStoreModule, fixedRateViewModule,
    createAccountFinalStoreModule, createAccountFinalViewModule,
    updateAppStoreModule, updateAppViewModule,
    additionalScreenStoreModule, additionalScreenViewModule,
    verificationStubScreenStoreModule, verificationStubScreenViewModule,
    marketsScreenStoreModule, marketsViewModule,
    economicCalendarStoreModule, economicCalendarViewModule,
    economicCalendarFilterDialogStore, economicCalendarFilterDialogViewModel,
    tradeStoreModule, tradeViewModule,
    tradeDetailStoreModule, tradeDetailViewModule,
    symbolPositionsDialogStoreModule, symbolPositionsDialogViewModule,
    closeSymbolPositionsDialogStoreModule, closeSymbolPositionsDialogViewModule,
    tradingSessionsDialogStoreModule, tradingSessionsDialogViewModule,
    positionOpeningDialogStoreModule, positionOpeningDialogViewModule,
    tradeSearchStoreModule, tradeSearchViewModule,
    gracePeriodInfoDialogStore, gracePeriodInfoDialogViewModel,
    gracePeriodNotifierDialogViewModel, gracePeriodNotifierDialogStore,
    allNewsStoreModule, allNewsViewModule, 
    newsDetailsStoreModule, newsDetailsViewModule, 
    newsFilterDialogStoreModule, newsFilterDialogViewModel,
    hmrDialogStoreModule, hmrDialogViewModel,
    mainRateAppDialogStoreModule, mainRateAppDialogViewModel,
    rateAppDialogStoreModule, rateAppDialogViewModel,
    feedbackRateDialogStoreModule, feedbackRateDialogViewModel,
    marketTradingViewStoreModule, marketTradingViewViewModel,
    notificationsStoreModule, notificationsViewModel,
    requestPushPermissionsScreenStoreModule, requestPushPermissionsScreenViewModule,
    darkModeDialogViewModel, darkModeDialogStore,
    notificationDetailsDialogStoreModule, notificationDetailsDialogViewModel
)


// The definitions the feature modules above call, written from the objects that say what each
// feature builds (their own files hold no such function).
fun Module.bannerStoreModuleDefinition() = BannerStoreModule(this)
fun Module.bannerViewModuleDefinition() = BannerViewModelModule(this)
fun Module.nonMarketTimeDialogStoreModuleDefinition() = NonMarketTimeDialogStoreModule(this)
fun Module.nonMarketTimeDialogViewModuleDefinition() = NonMarketTimeDialogViewModelModule(this)
fun Module.deletePendingOrderDialogStoreModuleDefinition() = DeletePendingOrderDialogStoreModule(this)
fun Module.deletePendingOrderDialogViewModuleDefinition() = DeletePendingOrderDialogViewModule(this)
fun Module.accountTransferDialogStoreModuleDefinition() = AccountTransferDialogStoreModuleBlock(this)
fun Module.accountTransferDialogViewModuleDefinition() = AccountTransferDialogViewModuleBlock(this)
fun Module.accountsDialogStoreModuleDefinition() = AccountsDialogStoreModuleBlock(this)
fun Module.accountsDialogViewModuleDefinition() = AccountsDialogViewModuleBlock(this)
