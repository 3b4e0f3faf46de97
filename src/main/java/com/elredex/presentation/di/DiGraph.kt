package com.elredex.presentation.di

import android.content.Context

import com.elredex.presentation.di.module.appModule
import com.elredex.presentation.di.module.databaseModule
//import com.elredex.presentation.di.module.featureModules
import com.elredex.presentation.di.module.helperModule
import com.elredex.presentation.di.module.networkModule
import com.elredex.presentation.di.module.observerModule
//import com.elredex.presentation.di.module.repositoryModule
import com.elredex.presentation.di.module.serviceModule
import com.elredex.presentation.di.module.useCaseModule
import com.elredex.presentation.di.module.*

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

object DiGraph {
    // The lines commented out name modules not in the build yet (README: "not yet in the build");
    // until FeatureModule.5.kt compiles, the feature modules in the build are listed after them,
    // and startModule holds the bindings of the missing modules that the start needs.
    val diModules = listOf<org.koin.core.module.Module>(
        appModule,
        databaseModule,
        networkModule,
        //repositoryModule, // its xxxDefinition helpers are not all written yet
        useCaseModule,
        //*featureModules, // FeatureModule.5.kt waits on screens not yet built; the built ones are below
        helperModule,
        serviceModule,
        observerModule,
        module { splashStoreModuleDefinition() }, module { splashViewModuleDefinition() },
        module { spaStoreModuleDefinition() }, module { spaViewModuleDefinition() },
        module { welcomePageStoreModuleDefinition() }, module { welcomePageViewModuleDefinition() },
        module { authMainStoreModuleDefinition() }, module { authMainViewModuleDefinition() },
        module { createPinStoreModuleDefinition() }, module { createPinViewModuleDefinition() },
        module { createRepeatPinStoreModuleDefinition() }, module { createRepeatPinViewModuleDefinition() },
        module { personalDataStoreModuleDefinition() }, module { personalDataViewModuleDefinition() },
        module { uploadPhotoPageStoreModuleDefinition() }, module { uploadPhotoPageViewModuleDefinition() },
        module { notificationSettingsStoreModuleDefinition() }, module { notificationSettingsViewModuleDefinition() },
        module { changeTradingTerminalStoreModuleDefinition() }, module { changeTradingTerminalViewModuleDefinition() },
        module { resetPasswordFinishStoreModuleDefinition() }, module { resetPasswordFinishViewModuleDefinition() },
        module { biometricFinishStoreModuleDefinition() }, module { biometricFinishViewModuleDefinition() },
        module { resetPasswordEmailStoreModuleDefinition() }, module { resetPasswordEmailViewModuleDefinition() },
        module { partnershipProgramDialogStoreModuleDefinition() }, module { partnershipProgramDialogViewModuleDefinition() },
        module { legalDocumentsStoreModuleDefinition() }, module { legalDocumentsViewModuleDefinition() },
        module { terminalStoreModuleDefinition() }, module { terminalViewModuleDefinition() },
        module { updateAppStoreModuleDefinition() }, module { updateAppViewModuleDefinition() },
        module { verificationStubScreenStoreModuleDefinition() }, module { verificationStubScreenViewModuleDefinition() },
        module { positionOpeningDialogStoreModuleDefinition() }, module { positionOpeningDialogViewModuleDefinition() },
        module { requestPushPermissionsScreenStoreModuleDefinition() }, module { requestPushPermissionsScreenViewModuleDefinition() },
        module { notificationDetailsDialogStoreModuleDefinition() }, module { notificationDetailsDialogViewModelDefinition() },
        module { changeTINStoreModuleDefinition() }, module { changeTINPageViewModuleDefinition() },
        module { signInStoreModuleDefinition() }, module { signInViewModelDefinition() },
        module { swapFreeInfoPageModuleDefinition() }, module { swapFreeInfoPageViewModuleDefinition() },
        module { gracePeriodInfoDialogStoreDefinition() }, module { gracePeriodInfoDialogViewModelDefinition() },
        module { mainRateAppDialogStoreModuleDefinition() }, module { mainRateAppDialogViewModelDefinition() },
        module { darkModeDialogStoreDefinition() }, module { darkModeDialogViewModelDefinition() },
        module { BannerStoreModule(this) }, module { BannerViewModelModule(this) },
        module { AccountTransferDialogStoreModuleBlock(this) }, module { AccountTransferDialogViewModuleBlock(this) },
        module { NonMarketTimeDialogStoreModule(this) }, module { NonMarketTimeDialogViewModelModule(this) },
        module { DeletePendingOrderDialogStoreModule(this) }, module { DeletePendingOrderDialogViewModule(this) },
        bonusesStoreModule, bonusesViewModule, closedPositionDialogStoreModule, closedPositionDialogViewModule,
        closeOpenPositionDialogStoreModule, closeOpenPositionDialogViewModule,
        closingAllPositionsDialogStoreModule, closingAllPositionsDialogViewModule,
        // auth screens built this session
        module { selectCountryStoreModuleDefinition() }, module { selectCountryPageViewModuleDefinition() },
        module { linkSocialNetworkPageStoreModuleDefinition() }, module { linkSocialNetworkPageViewModuleDefinition() },
        module { biometricRequestStoreModuleDefinition() }, module { biometricRequestViewModuleDefinition() },
        module { additionalScreenStoreModuleDefinition() }, module { additionalScreenViewModuleDefinition() },
        module { registrationAccountStoreModuleDefinition() }, module { registrationAccountViewModelDefinition() },
        module { confirmCodeStoreModuleDefinition() }, module { confirmCodeViewModuleDefinition() },
        module { loginStoreModuleDefinition() }, module { loginViewModuleDefinition() },
        module { checkPinStoreModuleDefinition() }, module { checkPinViewModuleDefinition() },
        module { blockedUserStoreModuleDefinition() }, module { blockedUserViewModuleDefinition() },
        startModule,
    )

    fun start(context: Context) {
        // Koin allows a single global start; calling this again throws
        // KoinAppAlreadyStartedException.
        startKoin {
            // appModule resolves androidApplication(), so the context passed here must be the
            // Application.
            androidContext(context)
            modules(diModules)
        }
    }
}
