package com.elredex.presentation.di.module

import com.elredex.presentation.screens.checkpin.mvi.CheckPinStore
import com.elredex.presentation.screens.checkpin.ui.CheckPinViewModel
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeStore
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.ChooseAccountTypeViewModel
import com.elredex.presentation.screens.profilesettings.changepassword.ui.ChangePasswordViewModel
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageStore
import com.elredex.presentation.screens.profilesettings.changetinpage.ui.ChangeTinPageViewModel
import com.elredex.presentation.screens.profilesettings.changetradingterminal.mvi.ChangeTradingTerminalStore
import com.elredex.presentation.screens.profilesettings.changetradingterminal.ui.ChangeTradingTerminalViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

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

val changeTINPageViewModule = module {
    viewModel {
        ChangeTinPageViewModel(
            get()
        )
    }
}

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

val changeTradingTerminalStoreModule = module {
    factory {
        ChangeTradingTerminalStore(
            get(),
            get()
        )
    }
}

val changeTradingTerminalViewModule = module {
    viewModel {
        ChangeTradingTerminalViewModel(
            get()
        )
    }
}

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

val checkPinViewModule = module {
    viewModel {
        CheckPinViewModel(
            get()
        )
    }
}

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
