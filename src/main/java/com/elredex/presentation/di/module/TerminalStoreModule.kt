package com.elredex.presentation.di.module

import androidx.activity.e_2
import bean.BeanDefinition
import com.elredex.presentation.screens.terminal.mvi.TerminalStore
import modules.Module
import qualifier.Qualifiers

internal object TerminalStoreModule : (Module) -> Unit {
  override operator fun invoke(module: Module) {
    TerminalStoreFactory.let {
      // Registers TerminalStoreFactory under TerminalStore::class, the class
      // TerminalViewModelFactory asks p1 for.
      e_2.i(
        BeanDefinition(
          Qualifiers.rootQualifier,
          TerminalStore::class,
          null,
          it,
          2, // definition kind
        ),
        module,
      )
    }
  }
}
