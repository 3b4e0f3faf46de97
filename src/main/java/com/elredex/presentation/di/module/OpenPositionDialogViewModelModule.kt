/*
 * Registers the open position dialog view model by hand as a root-scoped Koin factory, not through
 * the viewModel DSL, so each lookup builds a new instance.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.openpositiondialog.ui.OpenPositionDialogViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier

@OptIn(KoinInternalApi::class)
object OpenPositionDialogViewModelModule : (Module) -> Unit {
	override fun invoke(module: Module) {
		val definition = OpenPositionDialogViewModelDefinition
		// The string is the qualifier Koin gives its root scope, tying the definition to
		// root-level lookups.
		val scopeQualifier = StringQualifier("_root_")
		val beanDefinition =
			BeanDefinition(scopeQualifier, OpenPositionDialogViewModel::class, null, definition, Kind.Factory)
		module.indexPrimaryType(FactoryInstanceFactory(beanDefinition))
	}
}
