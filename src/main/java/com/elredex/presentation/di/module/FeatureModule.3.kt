package com.elredex.presentation.di.module

import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateStore
import com.elredex.presentation.screens.createaccount.fixedrate.ui.FixedRateViewModel
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogStore
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.ui.GracePeriodNotifierDialogViewModel
import com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi.GracePeriodInfoDialogStore
import com.elredex.presentation.screens.profilemenu.graceinfodialog.ui.GracePeriodInfoDialogViewModel
import com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.mvi.FeedbackRateDialogStore
import com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.ui.FeedbackRateDialogViewModel
import com.elredex.presentation.screens.trade.hmrdialog.mvi.HmrDialogStore
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val feedbackRateDialogStoreModule = module {
    // factory builds a new store on every resolution, so no dialog state is shared between
    // instances.
    factory { FeedbackRateDialogStore() }
}

val feedbackRateDialogViewModel = module {
    // viewModel keeps one instance for the owner's lifecycle, so it survives configuration
    // changes.
    viewModel { FeedbackRateDialogViewModel(get()) }
}

val fixedRateStoreModule = module {
    factory { FixedRateStore(get()) }
}

val fixedRateViewModule = module {
    viewModel { FixedRateViewModel(get()) }
}

val gracePeriodInfoDialogStore = module {
    factory { GracePeriodInfoDialogStore(get(), get()) }
}

val gracePeriodInfoDialogViewModel = module {
    viewModel { GracePeriodInfoDialogViewModel(get()) }
}

val gracePeriodNotifierDialogStore = module {
    factory { GracePeriodNotifierDialogStore(get(), get()) }
}

val gracePeriodNotifierDialogViewModel = module {
    viewModel { GracePeriodNotifierDialogViewModel(get()) }
}

val hmrDialogStoreModule = module {
    // Each get() is resolved by the type of its constructor parameter, so all six types must be
    // declared in a loaded module, or Koin fails when this store is first requested.
    factory { HmrDialogStore(get(), get(), get(), get(), get(), get()) }
}
