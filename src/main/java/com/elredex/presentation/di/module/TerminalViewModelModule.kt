package com.elredex.presentation.di.module

import com.elredex.presentation.screens.terminal.ui.TerminalViewModel
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel

internal object TerminalViewModelModule : (Module) -> Unit {
  override operator fun invoke(module: Module) {
    TerminalViewModelFactory.let {
      // Registers TerminalViewModelFactory under TerminalViewModel::class with the root qualifier,
      // as a view model.
      module.viewModel(definition = it)
    }
  }
}

/** What FeatureModule's module block calls. */
internal fun Module.terminalViewModuleDefinition() = TerminalViewModelModule(this)
