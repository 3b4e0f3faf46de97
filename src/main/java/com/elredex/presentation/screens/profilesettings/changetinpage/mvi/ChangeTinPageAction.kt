/*
 * Defines the user events for the change-TIN screen and the result actions that the middleware
 * returns for them.
 */
package com.elredex.presentation.screens.profilesettings.changetinpage.mvi

import com.elredex.presentation.base.mvi.Action

sealed class ChangeTinPageAction : Action {
	data class OnScreenOpened(val tinValue: String) : ChangeTinPageAction()
	object OnBackPressed : ChangeTinPageAction()
	data class OnTinChanged(val newTinValue: String) : ChangeTinPageAction()
	data class OnSaveTinClicked(val tinValue: String) : ChangeTinPageAction()

	object AddingTinToUserSuccess : ChangeTinPageAction()

	/**
	 * The blank defaults let the exception path build a failure with both messages empty.
	 */
	data class AddingTinToUserFailure(
		val errorMessageTin: String = "",
		val errorMessageGeneral: String = ""
	) : ChangeTinPageAction()

	object TinNumberIsEmpty : ChangeTinPageAction()

	object ErrorNetworkConnection : ChangeTinPageAction()
}
