/*
 * Builds the partnership program dialog store from a label helper and an analytics sender taken
 * from a Koin scope, through either the definition object or the Scope extension.
 */
package com.elredex.presentation.di.module

import org.koin.core.scope.Scope


import analytics.SendAnalyticsEvent
import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi.PartnershipProgramDialogStore
import org.koin.core.parameter.ParametersHolder
import labels.LabelHelper
object PartnershipProgramDialogStoreDefinition : (Scope, ParametersHolder) -> PartnershipProgramDialogStore {
	override fun invoke(handle: Scope, parameters: ParametersHolder): PartnershipProgramDialogStore =
		PartnershipProgramDialogStore(
			labelHelper = handle.get() as LabelHelper,
			sendAnalyticsEvent = handle.get() as SendAnalyticsEvent
		)
}

/**
 * Positional get() calls infer each type from the store's constructor parameters.
 */
internal fun Scope.partnershipProgramDialogStore() =
    PartnershipProgramDialogStore(get(), get())
