package com.elredex.presentation.di.module

import com.elredex.presentation.screens.blockeduser.ui.BlockedUserViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

fun Module.blockedUserViewModuleDefinition() {
    // Lives as long as its owner, keeping one store across configuration changes.
    viewModel { BlockedUserViewModel(blockedUserStore = get()) }
}
