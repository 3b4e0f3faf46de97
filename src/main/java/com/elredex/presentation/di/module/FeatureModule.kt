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
import org.koin.dsl.module

val accountInfoDialogStoreModule = module {
    // factory builds a new store on every resolution, so each view model gets its own store and no
    // state is shared between dialogs.
    factory {
        // Each get() is resolved by type when the store is built; a type with no loaded definition
        // fails then, not at startup.
        AccountInfoDialogStore(
            labelHelper = get(),
            appContext = get(),
            delayUseCase = get(),
            withdrawUseCase = get(),
            preference = get(),
            socketObserver = get(),
            dialogObserver = get(),
            transactionObserver = get(),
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
            accountInfoDialogStore = get()
        )
    }
}

val accountLeverageStoreModule = module {
    factory {
        AccountLeverageStore(
            labelHelper = get(),
            appContext = get(),
            signInSocialNetworkUseCase = get(),
            generateConfirmationCodeUseCase = get()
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
            appContext = get(),
            labelHelper = get(),
            accountDataUseCase = get(),
            withdrawUseCase = get(),
            userAccessor = get(),
            notificationUseCase = get()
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
