package com.elredex.presentation.di.module

import androidx.activity.e_2
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogStore

object OpenPositionDialogStoreModule : (fk.a_2) -> Unit {
	override fun invoke(module: fk.a_2) {
		val definition = OpenPositionDialogStoreDefinition
		val scopeQualifier = ik.a_2.c
		// OpenPositionDialogViewModelDefinition requests OpenPositionDialogStore::class, the class
		// given here.
		val beanDefinition =
			bk.a_2(scopeQualifier, OpenPositionDialogStore::class, null, definition, 2)
		e_2.i(beanDefinition, module)
	}
}
