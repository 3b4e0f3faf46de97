package com.elredex.presentation.di.module

import analytics.SendAnalyticsEvent
import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi.PartnershipProgramDialogStore
import definition.a_2
import jk.h_2
import labels.LabelHelper
object PartnershipProgramDialogStoreDefinition : (h_2, a_2) -> PartnershipProgramDialogStore {
	/**
	 * Only two dependencies, looked up in order; unlike the other stores here, no Context is
	 * requested.
	 */
	override fun invoke(handle: h_2, parameters: a_2): PartnershipProgramDialogStore =
		PartnershipProgramDialogStore(
			labelHelper = handle.a(null, LabelHelper::class, null) as LabelHelper,
			sendAnalyticsEvent = handle.a(null, SendAnalyticsEvent::class, null) as SendAnalyticsEvent
		)
}
