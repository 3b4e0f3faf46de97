package com.elredex.presentation.di.module

import androidx.activity.e_2
import com.elredex.presentation.screens.account.openpositiondialog.ui.OpenPositionDialogViewModel

object OpenPositionDialogViewModelModule : (fk.a_2) -> Unit {
	override fun invoke(module: fk.a_2) {
		val definition = OpenPositionDialogViewModelDefinition
		val scopeQualifier = ik.a_2.c
		// The definition and class here both name OpenPositionDialogViewModel and must change
		// together.
		val beanDefinition =
			bk.a_2(scopeQualifier, OpenPositionDialogViewModel::class, null, definition, 2)
		e_2.i(beanDefinition, module)
	}
}
