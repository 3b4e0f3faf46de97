package com.elredex.presentation.di.module

import org.koin.dsl.module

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

val accountStoreModule = module { accountStoreModuleDefinition() }
val accountViewModule = module { accountViewModuleDefinition() }

val bannerStoreModule = module { bannerStoreModuleDefinition() }
val bannerViewModule = module { bannerViewModuleDefinition() }

val accountSettingsStoreModule = module { accountSettingsStoreModuleDefinition() }
val accountSettingsViewModule = module { accountSettingsViewModuleDefinition() }

val accountLeverageStoreModule = module { accountLeverageStoreModuleDefinition() }
val accountLeverageViewModule = module { accountLeverageViewModuleDefinition() }

val accountsDialogStoreModule = module { accountsDialogStoreModuleDefinition() }
val accountsDialogViewModule = module { accountsDialogViewModuleDefinition() }

val openPositionDialogStoreModule = module { openPositionDialogStoreModuleDefinition() }
val openPositionDialogViewModule = module { openPositionDialogViewModuleDefinition() }

val pendingOrderDialogStoreModule = module { pendingOrderDialogStoreModuleDefinition() }
val pendingOrderDialogViewModule = module { pendingOrderDialogViewModuleDefinition() }

val closedPositionDialogStoreModule = module { closedPositionDialogStoreModuleDefinition() }
val closedPositionDialogViewModule = module { closedPositionDialogViewModuleDefinition() }

val closeOpenPositionDialogStoreModule = module { closeOpenPositionDialogStoreModuleDefinition() }
val closeOpenPositionDialogViewModule = module { closeOpenPositionDialogViewModuleDefinition() }

val nonMarketTimeDialogStoreModule = module { nonMarketTimeDialogStoreModuleDefinition() }
val nonMarketTimeDialogViewModule = module { nonMarketTimeDialogViewModuleDefinition() }

val deletePendingOrderDialogStoreModule = module { deletePendingOrderDialogStoreModuleDefinition() }
val deletePendingOrderDialogViewModule = module { deletePendingOrderDialogViewModuleDefinition() }

val accountTransferDialogStoreModule = module { accountTransferDialogStoreModuleDefinition() }
val accountTransferDialogViewModule = module { accountTransferDialogViewModuleDefinition() }

val accountMoreDialogStoreModule = module { accountMoreDialogStoreModuleDefinition() }
val accountMoreDialogViewModule = module { accountMoreDialogViewModuleDefinition() }

val accountInfoDialogStoreModule = module { accountInfoDialogStoreModuleDefinition() }
val accountInfoDialogViewModule = module { accountInfoDialogViewModuleDefinition() }

val closingAllPositionsDialogStoreModule = module { closingAllPositionsDialogStoreModuleDefinition() }
val closingAllPositionsDialogViewModule = module { closingAllPositionsDialogViewModuleDefinition() }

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

val bonusesStoreModule = module { bonusesStoreModuleDefinition() }
val bonusesViewModule = module { bonusesViewModuleDefinition() }

val blockedUserStoreModule = module { blockedUserStoreModuleDefinition() }
val blockedUserViewModule = module { blockedUserViewModuleDefinition() }

val confirmCodeStoreModule = module { confirmCodeStoreModuleDefinition() }
val confirmCodeViewModule = module { confirmCodeViewModuleDefinition() }

val partnershipStoreModule = module { partnershipStoreModuleDefinition() }
val partnershipViewModule = module { partnershipViewModuleDefinition() }

val spaStoreModule = module { spaStoreModuleDefinition() }
val spaViewModule = module { spaViewModuleDefinition() }

val terminalStoreModule = module { terminalStoreModuleDefinition() }
val terminalViewModule = module { terminalViewModuleDefinition() }

val chooseAccountTypeStoreModule = module { chooseAccountTypeStoreModuleDefinition() }
val chooseAccountTypeViewModule = module { chooseAccountTypeViewModuleDefinition() }

val createAccountMainStoreModule = module { createAccountMainStoreModuleDefinition() }
val createAccountMainViewModule = module { createAccountMainViewModuleDefinition() }

val leverageStoreModule = module { leverageStoreModuleDefinition() }
val leverageViewModule = module { leverageViewModuleDefinition() }

val currencyStoreModule = module { currencyStoreModuleDefinition() }
val currencyViewModule = module { currencyViewModuleDefinition() }

val fixedRateStoreModule = module { fixedRateStoreModuleDefinition() }
val fixedRateViewModule = module { fixedRateViewModuleDefinition() }

val createAccountFinalStoreModule = module { createAccountFinalStoreModuleDefinition() }
val createAccountFinalViewModule = module { createAccountFinalViewModuleDefinition() }

val updateAppStoreModule = module { updateAppStoreModuleDefinition() }
val updateAppViewModule = module { updateAppViewModuleDefinition() }

val additionalScreenStoreModule = module { additionalScreenStoreModuleDefinition() }
val additionalScreenViewModule = module { additionalScreenViewModuleDefinition() }

val verificationStubScreenStoreModule = module { verificationStubScreenStoreModuleDefinition() }
val verificationStubScreenViewModule = module { verificationStubScreenViewModuleDefinition() }

val tradeStoreModule = module { tradeStoreModuleDefinition() }
val tradeViewModule = module { tradeViewModuleDefinition() }

val tradeDetailStoreModule = module { tradeDetailStoreModuleDefinition() }
val tradeDetailViewModule = module { tradeDetailViewModuleDefinition() }

val symbolPositionsDialogStoreModule = module { symbolPositionsDialogStoreModuleDefinition() }
val symbolPositionsDialogViewModule = module { symbolPositionsDialogViewModuleDefinition() }

val closeSymbolPositionsDialogStoreModule = module { closeSymbolPositionsDialogStoreModuleDefinition() }
val closeSymbolPositionsDialogViewModule = module { closeSymbolPositionsDialogViewModuleDefinition() }

val tradingSessionsDialogStoreModule = module { tradingSessionsDialogStoreModuleDefinition() }
val tradingSessionsDialogViewModule = module { tradingSessionsDialogViewModuleDefinition() }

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

val hmrDialogStoreModule = module { hmrDialogStoreModuleDefinition() }
val hmrDialogViewModel = module { hmrDialogViewModelDefinition() }

val mainRateAppDialogStoreModule = module { mainRateAppDialogStoreModuleDefinition() }
val mainRateAppDialogViewModel = module { mainRateAppDialogViewModelDefinition() }

val rateAppDialogStoreModule = module { rateAppDialogStoreModuleDefinition() }
val rateAppDialogViewModel = module { rateAppDialogViewModelDefinition() }

val feedbackRateDialogStoreModule = module { feedbackRateDialogStoreModuleDefinition() }
val feedbackRateDialogViewModel = module { feedbackRateDialogViewModelDefinition() }

val marketTradingViewStoreModule = module { marketTradingViewStoreModuleDefinition() }
val marketTradingViewViewModel = module { marketTradingViewViewModelDefinition() }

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
