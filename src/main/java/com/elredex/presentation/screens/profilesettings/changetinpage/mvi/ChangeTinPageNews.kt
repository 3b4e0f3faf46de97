/*
 * Defines the one-off events the TIN screen reacts to: setting the initial value, messages, and
 * navigating back.
 */
package com.elredex.presentation.screens.profilesettings.changetinpage.mvi

import androidx.annotation.DrawableRes
import com.elredex.presentation.base.mvi.News

sealed class ChangeTinPageNews : News {
	data class InitTinValue(val tinValue: String) : ChangeTinPageNews()
	data class ShowSuccessAndComeBack(val successMessage: String) : ChangeTinPageNews()
	data class ShowError(val errorMessage: String) : ChangeTinPageNews()
	/**
	 * The icon must be a drawable resource id, as the annotation requires.
	 */
	data class ShowInfo(@DrawableRes val icon: Int, val infoMessage: String) : ChangeTinPageNews()
	object ComeBack : ChangeTinPageNews()
}
