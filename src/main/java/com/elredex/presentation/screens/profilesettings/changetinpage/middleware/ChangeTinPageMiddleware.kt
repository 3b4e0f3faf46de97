/*
 * Turns a save-TIN click into a result action for the TIN screen. An empty value short-circuits to
 * TinNumberIsEmpty. Otherwise the network is checked, and then the injected use case's setTin is
 * called. Its Success or Failure maps to the matching action, while every other action type yields
 * null.
 */
package com.elredex.presentation.screens.profilesettings.changetinpage.middleware

import android.content.Context
import extensions.errorMessageExcluding
import app.domain.grace.isNetworkConnected
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageAction
import usecase.GetTransactionsUseCase
import kotlin.coroutines.cancellation.CancellationException

class ChangeTinPageMiddleware(
	private val context: Context,
	private val setTinToUserProfileUseCase: GetTransactionsUseCase
) :
	Middleware<ChangeTinPageAction>() {

	private suspend fun setTinToUserData(tin: String): ChangeTinPageAction {
		// The connectivity check runs first, so nothing is sent offline.
		return when (context.isNetworkConnected()) {
			false -> ChangeTinPageAction.ErrorNetworkConnection
			true -> {
				try {
					when (val result = setTinToUserProfileUseCase.setTin(tin = tin)) {
						is Result.Success -> ChangeTinPageAction.AddingTinToUserSuccess
						is Result.Failure -> {
							// A missing "tin" key gives an empty string. A non-String value makes
							// the cast throw, which the generic catch below turns into a blank
							// failure.
							val errorMessageTin: String = (result.errors["tin"] ?: "") as String
							// General message built from the errors not tied to the "tin" field
							val errorMessageGeneral = errorMessageExcluding(listOf("tin"), result.errors)
							ChangeTinPageAction.AddingTinToUserFailure(
								errorMessageTin = errorMessageTin,
								errorMessageGeneral = errorMessageGeneral
							)
						}
					}
				} catch (e: CancellationException) {
					// CancellationException is itself an Exception, so without this rethrow the
					// catch below would swallow coroutine cancellation as a failure.
					throw e
				} catch (e: Exception) {
					// Any other exception yields a failure with both messages blank.
					ChangeTinPageAction.AddingTinToUserFailure()
				}
			}
		}
	}

	override suspend fun effect(action: ChangeTinPageAction) = when (action) {
		is ChangeTinPageAction.OnSaveTinClicked -> {
			// Only a zero-length value counts as empty, so "  " still reaches the use case.
			when (action.tinValue.isEmpty()) {
				true -> ChangeTinPageAction.TinNumberIsEmpty
				false -> setTinToUserData(action.tinValue)
			}
		}
		else -> null
	}

}
