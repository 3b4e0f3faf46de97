/*
 * Registers the main page's store and view model in a Koin module. The view model definition
 * resolves the store through the graph. Every type the store asks for must already be bound when
 * the view model is first requested, or resolution fails at runtime.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.main.mvi.MainPageStore
import com.elredex.presentation.screens.main.ui.MainPageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

// The main page's definitions that FeatureModule's mainPageStoreModule and mainPageViewModule call.

/** A new store on every resolution, so each view model gets its own. */
fun Module.mainPageStoreModuleDefinition() {
    factory {
        // Named arguments tie each get() to one parameter, so reordering the constructor cannot
        // swap two dependencies; each lookup still resolves by that parameter's declared type.
        MainPageStore(
            labelHelper = get(),
            context = get(),
            sendAnalyticsEvent = get(),
            stopSocketConnectionUseCase = get(),
            defaultPreference = get(),
            getCurrentTradeToken = get(),
            getActiveAccountUseCase = get(),
            mainPageAccountObserver = get(),
            getActiveCachedAccountUseCase = get(),
            setActiveAccountUseCase = get(),
            getUserDataUseCase = get(),
            needShowGracePeriodNotifierUseCase = get(),
            actionButtonsHelper = get(),
            unsubscribeFromEverythingUseCase = get(),
            subscribeOnInitialRequestUseCase = get(),
            deepLinkHelper = get(),
            getContainsUnreadNotificationsUseCase = get(),
            delayUseCase = get(),
            mainPageTransactionsObserver = get(),
            getCachedAllAccountsUseCase = get(),
            instrumentHelper = get()
        )
    }
}

fun Module.mainPageViewModuleDefinition() {
    // viewModel ties the instance to the Android ViewModel lifecycle, so its store lives as long
    // as that view model.
    viewModel { MainPageViewModel(mainPageStore = get()) }
}
