/*
 * Registers the open position dialog store by hand as a root-scoped Koin factory, building the
 * bean definition directly, which needs the opt-in to Koin's internal API.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogStore
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier

@OptIn(KoinInternalApi::class)
object OpenPositionDialogStoreModule : (Module) -> Unit {
	override fun invoke(module: Module) {
		val definition = OpenPositionDialogStoreDefinition
		val scopeQualifier = StringQualifier("_root_")
		val beanDefinition =
			BeanDefinition(scopeQualifier, OpenPositionDialogStore::class, null, definition, Kind.Factory)
		// Only the store's own class is indexed, so lookups must name that class.
		module.indexPrimaryType(FactoryInstanceFactory(beanDefinition))
	}
}
