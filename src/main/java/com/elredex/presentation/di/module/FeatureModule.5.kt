package com.elredex.presentation.di.module

import com.onesignal.i_2

/**
 * Each feature has two top-level values: one wraps its store definition function and one wraps its
 * view definition function, both passed to i_2.P as a lambda. The definition call sits inside the
 * lambda body, so i_2.P decides when it runs. A new feature needs both values and both entries in
 * featureModules.
 */
val splashStoreModule = i_2.P { splashStoreModuleDefinition() }
val splashViewModule = i_2.P { splashViewModuleDefinition() }

val welcomePageStoreModule = i_2.P { welcomePageStoreModuleDefinition() }
val welcomePageViewModule = i_2.P { welcomePageViewModuleDefinition() }

val authMainStoreModule = i_2.P { authMainStoreModuleDefinition() }
val authMainViewModule = i_2.P { authMainViewModuleDefinition() }

val linkSocialNetworkPageStoreModule = i_2.P { linkSocialNetworkPageStoreModuleDefinition() }
val linkSocialNetworkPageViewModule = i_2.P { linkSocialNetworkPageViewModuleDefinition() }

val createPinStoreModule = i_2.P { createPinStoreModuleDefinition() }
val createPinViewModule = i_2.P { createPinViewModuleDefinition() }

val createRepeatPinStoreModule = i_2.P { createRepeatPinStoreModuleDefinition() }
val createRepeatPinViewModule = i_2.P { createRepeatPinViewModuleDefinition() }

val personalDataStoreModule = i_2.P { personalDataStoreModuleDefinition() }
val personalDataViewModule = i_2.P { personalDataViewModuleDefinition() }

val uploadPhotoPageStoreModule = i_2.P { uploadPhotoPageStoreModuleDefinition() }
val uploadPhotoPageViewModule = i_2.P { uploadPhotoPageViewModuleDefinition() }

val checkPinStoreModule = i_2.P { checkPinStoreModuleDefinition() }
val checkPinViewModule = i_2.P { checkPinViewModuleDefinition() }

val changePasswordStoreModule = i_2.P { changePasswordStoreModuleDefinition() }
val changePasswordViewModule = i_2.P { changePasswordViewModuleDefinition() }

val changeLanguageStoreModule = i_2.P { changeLanguageStoreModuleDefinition() }
val changeLanguagePageViewModule = i_2.P { changeLanguagePageViewModuleDefinition() }

val notificationSettingsStoreModule = i_2.P { notificationSettingsStoreModuleDefinition() }
val notificationSettingsViewModule = i_2.P { notificationSettingsViewModuleDefinition() }

val customizeNotificationSettingsStoreModule = i_2.P { customizeNotificationSettingsStoreModuleDefinition() }
val customizeNotificationSettingsViewModule = i_2.P { customizeNotificationSettingsViewModuleDefinition() }

val changeTradingTerminalStoreModule = i_2.P { changeTradingTerminalStoreModuleDefinition() }
val changeTradingTerminalViewModule = i_2.P { changeTradingTerminalViewModuleDefinition() }

val changeTINStoreModule = i_2.P { changeTINStoreModuleDefinition() }
val changeTINPageViewModule = i_2.P { changeTINPageViewModuleDefinition() }

val loginStoreModule = i_2.P { loginStoreModuleDefinition() }
val loginViewModule = i_2.P { loginViewModuleDefinition() }

val registrationAccountStoreModule = i_2.P { registrationAccountStoreModuleDefinition() }
/**
 * From here on, some features name the view entry ...ViewModel instead of ...ViewModule, matching
 * a ...ViewModelDefinition() function. It is wrapped through i_2.P the same way, so a search for
 * ViewModule alone misses these entries.
 */
val registrationAccountViewModel = i_2.P { registrationAccountViewModelDefinition() }

val signInStoreModule = i_2.P { signInStoreModuleDefinition() }
val signInViewModel = i_2.P { signInViewModelDefinition() }

val resetPasswordFinishStoreModule = i_2.P { resetPasswordFinishStoreModuleDefinition() }
val resetPasswordFinishViewModule = i_2.P { resetPasswordFinishViewModuleDefinition() }

val biometricRequestStoreModule = i_2.P { biometricRequestStoreModuleDefinition() }
val biometricRequestViewModule = i_2.P { biometricRequestViewModuleDefinition() }

val biometricFinishStoreModule = i_2.P { biometricFinishStoreModuleDefinition() }
val biometricFinishViewModule = i_2.P { biometricFinishViewModuleDefinition() }

val resetPasswordEmailStoreModule = i_2.P { resetPasswordEmailStoreModuleDefinition() }
val resetPasswordEmailViewModule = i_2.P { resetPasswordEmailViewModuleDefinition() }

/**
 * This pair is declared here but listed in featureModules right after the linkSocialNetworkPage
 * pair. The array does not follow the declaration order of this file, so check it separately when
 * adding or removing a feature.
 */
val selectCountryStoreModule = i_2.P { selectCountryStoreModuleDefinition() }
val selectCountryPageViewModule = i_2.P { selectCountryPageViewModuleDefinition() }

val mainPageStoreModule = i_2.P { mainPageStoreModuleDefinition() }
val mainPageViewModule = i_2.P { mainPageViewModuleDefinition() }

val accountStoreModule = i_2.P { accountStoreModuleDefinition() }
val accountViewModule = i_2.P { accountViewModuleDefinition() }

val bannerStoreModule = i_2.P { bannerStoreModuleDefinition() }
val bannerViewModule = i_2.P { bannerViewModuleDefinition() }

val accountSettingsStoreModule = i_2.P { accountSettingsStoreModuleDefinition() }
val accountSettingsViewModule = i_2.P { accountSettingsViewModuleDefinition() }

val accountLeverageStoreModule = i_2.P { accountLeverageStoreModuleDefinition() }
val accountLeverageViewModule = i_2.P { accountLeverageViewModuleDefinition() }

val accountsDialogStoreModule = i_2.P { accountsDialogStoreModuleDefinition() }
val accountsDialogViewModule = i_2.P { accountsDialogViewModuleDefinition() }

val openPositionDialogStoreModule = i_2.P { openPositionDialogStoreModuleDefinition() }
val openPositionDialogViewModule = i_2.P { openPositionDialogViewModuleDefinition() }

val pendingOrderDialogStoreModule = i_2.P { pendingOrderDialogStoreModuleDefinition() }
val pendingOrderDialogViewModule = i_2.P { pendingOrderDialogViewModuleDefinition() }

val closedPositionDialogStoreModule = i_2.P { closedPositionDialogStoreModuleDefinition() }
val closedPositionDialogViewModule = i_2.P { closedPositionDialogViewModuleDefinition() }

val closeOpenPositionDialogStoreModule = i_2.P { closeOpenPositionDialogStoreModuleDefinition() }
val closeOpenPositionDialogViewModule = i_2.P { closeOpenPositionDialogViewModuleDefinition() }

val nonMarketTimeDialogStoreModule = i_2.P { nonMarketTimeDialogStoreModuleDefinition() }
val nonMarketTimeDialogViewModule = i_2.P { nonMarketTimeDialogViewModuleDefinition() }

val deletePendingOrderDialogStoreModule = i_2.P { deletePendingOrderDialogStoreModuleDefinition() }
val deletePendingOrderDialogViewModule = i_2.P { deletePendingOrderDialogViewModuleDefinition() }

val accountTransferDialogStoreModule = i_2.P { accountTransferDialogStoreModuleDefinition() }
val accountTransferDialogViewModule = i_2.P { accountTransferDialogViewModuleDefinition() }

val accountMoreDialogStoreModule = i_2.P { accountMoreDialogStoreModuleDefinition() }
val accountMoreDialogViewModule = i_2.P { accountMoreDialogViewModuleDefinition() }

val accountInfoDialogStoreModule = i_2.P { accountInfoDialogStoreModuleDefinition() }
val accountInfoDialogViewModule = i_2.P { accountInfoDialogViewModuleDefinition() }

val closingAllPositionsDialogStoreModule = i_2.P { closingAllPositionsDialogStoreModuleDefinition() }
val closingAllPositionsDialogViewModule = i_2.P { closingAllPositionsDialogViewModuleDefinition() }

val profileMenuStoreModule = i_2.P { profileMenuStoreModuleDefinition() }
val profileMenuViewModule = i_2.P { profileMenuViewModuleDefinition() }

val partnershipProgramDialogStoreModule = i_2.P { partnershipProgramDialogStoreModuleDefinition() }
val partnershipProgramDialogViewModule = i_2.P { partnershipProgramDialogViewModuleDefinition() }

/**
 * This name has no Store in it, unlike its neighbours, and its definition function is
 * swapFreeInfoPageModuleDefinition(). It still takes the first slot of its pair in featureModules,
 * the slot other features give to their store entry.
 */
val swapFreeInfoPageModule = i_2.P { swapFreeInfoPageModuleDefinition() }
val swapFreeInfoPageViewModule = i_2.P { swapFreeInfoPageViewModuleDefinition() }

val profileSettingsStoreModule = i_2.P { profileSettingsStoreModuleDefinition() }
val profileSettingsViewModule = i_2.P { profileSettingsViewModuleDefinition() }

val legalDocumentsStoreModule = i_2.P { legalDocumentsStoreModuleDefinition() }
val legalDocumentsViewModule = i_2.P { legalDocumentsViewModuleDefinition() }

val connectedServicesStoreModule = i_2.P { connectedServicesStoreModuleDefinition() }
val connectedServicesViewModule = i_2.P { connectedServicesViewModuleDefinition() }

val bonusesStoreModule = i_2.P { bonusesStoreModuleDefinition() }
val bonusesViewModule = i_2.P { bonusesViewModuleDefinition() }

val blockedUserStoreModule = i_2.P { blockedUserStoreModuleDefinition() }
val blockedUserViewModule = i_2.P { blockedUserViewModuleDefinition() }

val confirmCodeStoreModule = i_2.P { confirmCodeStoreModuleDefinition() }
val confirmCodeViewModule = i_2.P { confirmCodeViewModuleDefinition() }

val partnershipStoreModule = i_2.P { partnershipStoreModuleDefinition() }
val partnershipViewModule = i_2.P { partnershipViewModuleDefinition() }

val spaStoreModule = i_2.P { spaStoreModuleDefinition() }
val spaViewModule = i_2.P { spaViewModuleDefinition() }

val terminalStoreModule = i_2.P { terminalStoreModuleDefinition() }
val terminalViewModule = i_2.P { terminalViewModuleDefinition() }

val chooseAccountTypeStoreModule = i_2.P { chooseAccountTypeStoreModuleDefinition() }
val chooseAccountTypeViewModule = i_2.P { chooseAccountTypeViewModuleDefinition() }

val createAccountMainStoreModule = i_2.P { createAccountMainStoreModuleDefinition() }
val createAccountMainViewModule = i_2.P { createAccountMainViewModuleDefinition() }

val leverageStoreModule = i_2.P { leverageStoreModuleDefinition() }
val leverageViewModule = i_2.P { leverageViewModuleDefinition() }

val currencyStoreModule = i_2.P { currencyStoreModuleDefinition() }
val currencyViewModule = i_2.P { currencyViewModuleDefinition() }

val fixedRateStoreModule = i_2.P { fixedRateStoreModuleDefinition() }
val fixedRateViewModule = i_2.P { fixedRateViewModuleDefinition() }

val createAccountFinalStoreModule = i_2.P { createAccountFinalStoreModuleDefinition() }
val createAccountFinalViewModule = i_2.P { createAccountFinalViewModuleDefinition() }

val updateAppStoreModule = i_2.P { updateAppStoreModuleDefinition() }
val updateAppViewModule = i_2.P { updateAppViewModuleDefinition() }

val additionalScreenStoreModule = i_2.P { additionalScreenStoreModuleDefinition() }
val additionalScreenViewModule = i_2.P { additionalScreenViewModuleDefinition() }

val verificationStubScreenStoreModule = i_2.P { verificationStubScreenStoreModuleDefinition() }
val verificationStubScreenViewModule = i_2.P { verificationStubScreenViewModuleDefinition() }

val tradeStoreModule = i_2.P { tradeStoreModuleDefinition() }
val tradeViewModule = i_2.P { tradeViewModuleDefinition() }

val tradeDetailStoreModule = i_2.P { tradeDetailStoreModuleDefinition() }
val tradeDetailViewModule = i_2.P { tradeDetailViewModuleDefinition() }

val symbolPositionsDialogStoreModule = i_2.P { symbolPositionsDialogStoreModuleDefinition() }
val symbolPositionsDialogViewModule = i_2.P { symbolPositionsDialogViewModuleDefinition() }

val closeSymbolPositionsDialogStoreModule = i_2.P { closeSymbolPositionsDialogStoreModuleDefinition() }
val closeSymbolPositionsDialogViewModule = i_2.P { closeSymbolPositionsDialogViewModuleDefinition() }

val tradingSessionsDialogStoreModule = i_2.P { tradingSessionsDialogStoreModuleDefinition() }
val tradingSessionsDialogViewModule = i_2.P { tradingSessionsDialogViewModuleDefinition() }

val positionOpeningDialogStoreModule = i_2.P { positionOpeningDialogStoreModuleDefinition() }
val positionOpeningDialogViewModule = i_2.P { positionOpeningDialogViewModuleDefinition() }

val tradeSearchStoreModule = i_2.P { tradeSearchStoreModuleDefinition() }
val tradeSearchViewModule = i_2.P { tradeSearchViewModuleDefinition() }

val marketsScreenStoreModule = i_2.P { marketsScreenStoreModuleDefinition() }
val marketsViewModule = i_2.P { marketsViewModuleDefinition() }

/**
 * The economic calendar has two pairs, the screen and its filter dialog. The filter dialog names
 * drop the Module suffix, so a search for StoreModule or ViewModule does not find them.
 */
val economicCalendarStoreModule = i_2.P { economicCalendarStoreModuleDefinition() }
val economicCalendarViewModule = i_2.P { economicCalendarViewModuleDefinition() }
val economicCalendarFilterDialogStore = i_2.P { economicCalendarFilterDialogStoreDefinition() }
val economicCalendarFilterDialogViewModel = i_2.P { economicCalendarFilterDialogViewModelDefinition() }

/**
 * The grace period has two dialogs, info and notifier, and each is its own store/view pair. Their
 * names end in Store and ViewModel with no Module suffix.
 */
val gracePeriodInfoDialogStore = i_2.P { gracePeriodInfoDialogStoreDefinition() }
val gracePeriodInfoDialogViewModel = i_2.P { gracePeriodInfoDialogViewModelDefinition() }
val gracePeriodNotifierDialogStore = i_2.P { gracePeriodNotifierDialogStoreDefinition() }
val gracePeriodNotifierDialogViewModel = i_2.P { gracePeriodNotifierDialogViewModelDefinition() }

val allNewsStoreModule = i_2.P { allNewsStoreModuleDefinition() }
val allNewsViewModule = i_2.P { allNewsViewModuleDefinition() }

val newsDetailsStoreModule = i_2.P { newsDetailsStoreModuleDefinition() }
val newsDetailsViewModule = i_2.P { newsDetailsViewModuleDefinition() }

val newsFilterDialogStoreModule = i_2.P { newsFilterDialogStoreModuleDefinition() }
val newsFilterDialogViewModel = i_2.P { newsFilterDialogViewModelDefinition() }

val hmrDialogStoreModule = i_2.P { hmrDialogStoreModuleDefinition() }
val hmrDialogViewModel = i_2.P { hmrDialogViewModelDefinition() }

val mainRateAppDialogStoreModule = i_2.P { mainRateAppDialogStoreModuleDefinition() }
val mainRateAppDialogViewModel = i_2.P { mainRateAppDialogViewModelDefinition() }

val rateAppDialogStoreModule = i_2.P { rateAppDialogStoreModuleDefinition() }
val rateAppDialogViewModel = i_2.P { rateAppDialogViewModelDefinition() }

val feedbackRateDialogStoreModule = i_2.P { feedbackRateDialogStoreModuleDefinition() }
val feedbackRateDialogViewModel = i_2.P { feedbackRateDialogViewModelDefinition() }

val marketTradingViewStoreModule = i_2.P { marketTradingViewStoreModuleDefinition() }
val marketTradingViewViewModel = i_2.P { marketTradingViewViewModelDefinition() }

val requestPushPermissionsScreenStoreModule = i_2.P { requestPushPermissionsScreenStoreModuleDefinition() }
val requestPushPermissionsScreenViewModule = i_2.P { requestPushPermissionsScreenViewModuleDefinition() }

/**
 * The dark mode dialog also uses the shorter Store and ViewModel names. In featureModules its view
 * entry is listed before its store entry, and the same is true of the grace period notifier pair.
 */
val darkModeDialogStore = i_2.P { darkModeDialogStoreDefinition() }
val darkModeDialogViewModel = i_2.P { darkModeDialogViewModelDefinition() }

val notificationsStoreModule = i_2.P { notificationsStoreModuleDefinition() }
val notificationsViewModel = i_2.P { notificationsViewModelDefinition() }

val notificationDetailsDialogStoreModule = i_2.P { notificationDetailsDialogStoreModuleDefinition() }
val notificationDetailsDialogViewModel = i_2.P { notificationDetailsDialogViewModelDefinition() }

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
