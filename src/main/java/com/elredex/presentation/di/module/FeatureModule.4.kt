package com.elredex.presentation.di.module

import com.elredex.presentation.screens.main.mvi.MainPageStore
import com.elredex.presentation.screens.main.ui.MainPageViewModel
import com.elredex.presentation.screens.rateappdialogs.mainrateappdialog.mvi.MainRateAppDialogStore
import com.elredex.presentation.screens.rateappdialogs.mainrateappdialog.ui.MainRateAppDialogViewModel
import com.elredex.presentation.screens.markettradingview.mvi.MarketTradingViewStore
import com.elredex.presentation.screens.markettradingview.ui.MarketTradingViewViewModel
import com.elredex.presentation.screens.markets.main.mvi.MarketsStore
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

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

val mainPageViewModule = module {
    // viewModel scopes the instance to its ViewModelStoreOwner, so the store injected here lives
    // exactly as long as this ViewModel.
    viewModel { MainPageViewModel(mainPageStore = get()) }
}

val mainRateAppDialogStoreModule = module {
    factory { MainRateAppDialogStore(labelHelper = get(), defaultPreference = get()) }
}

val mainRateAppDialogViewModel = module {
    viewModel { MainRateAppDialogViewModel(mainRateAppDialogStore = get()) }
}

val marketTradingViewStoreModule = module {
    factory {
        MarketTradingViewStore(
            labelHelper = get(),
            userAccessor = get(),
            localeHelper = get(),
            defaultPreference = get(),
            sendAnalyticsEvent = get()
        )
    }
}

val marketTradingViewViewModel = module {
    viewModel { MarketTradingViewViewModel(marketTradingViewStore = get()) }
}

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
