package com.elredex.presentation.di.module

import androidx.activity.e_2
import bean.BeanDefinition
import com.elredex.presentation.screens.terminal.ui.TerminalViewModel
import modules.Module
import qualifier.Qualifiers

internal object TerminalViewModelModule : (Module) -> Unit {
  override operator fun invoke(module: Module) {
    TerminalViewModelFactory.let {
      // Registers TerminalViewModelFactory under TerminalViewModel::class with the root qualifier;
      // the kind value matches every other module here.
      e_2.i(
        BeanDefinition(
          Qualifiers.rootQualifier,
          TerminalViewModel::class,
          null,
          it,
          2, // definition kind
        ),
        module,
      )
    }
  }
}
