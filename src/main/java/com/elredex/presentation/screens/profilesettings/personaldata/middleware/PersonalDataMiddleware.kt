/*
 * Turns personal-data screen actions into follow-up actions by calling user use cases. Opening the
 * screen loads the user; a swipe refresh first checks connectivity, then runs
 * updateUserDataUseCase.execute() and, on success, reloads the user through the same getUserData
 * path. So a successful refresh ends as OnGettingUserSuccess or OnGettingUserFailure, just like
 * opening the screen. Every other action yields null, meaning no follow-up.
 */
package com.elredex.presentation.screens.profilesettings.personaldata.middleware

import extensions.toErrorMessage
import android.content.Context
import app.domain.grace.AppUtils
import app.domain.usecase.UserAccessor
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction.ErrorNetworkConnection
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction.OnGettingUserFailure
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction.OnGettingUserSuccess
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction.OnScreenOpened
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction.OnSwipeRefreshUsed
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataAction.OnUpdateUserDataFailure
import usecase.GetNotificationsUseCase
import kotlin.coroutines.cancellation.CancellationException

internal class PersonalDataMiddleware(
    private val context: Context,
    private val getUserDataUseCase: UserAccessor,
    private val updateUserDataUseCase: GetNotificationsUseCase,
) : Middleware<PersonalDataAction>() {

    /**
     * Returns null for every action except the two triggers, including the result actions this
     * middleware emits itself.
     */
    override suspend fun effect(action: PersonalDataAction): PersonalDataAction? {
        return when (action) {
            is OnScreenOpened -> getUserData()

            is OnSwipeRefreshUsed -> updateUserData()

            else -> null
        }
    }

    private suspend fun getUserData(): PersonalDataAction {
        // Maps the Result to a success action carrying the user, or to a failure action that drops
        // the error details.
        return when (val result = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                OnGettingUserSuccess(result.value)
            }
            is Result.Failure -> {
                OnGettingUserFailure
            }
        }
    }

    private suspend fun updateUserData(): PersonalDataAction {
        // When offline, ErrorNetworkConnection is returned and the use case is never called.
        return if (AppUtils.isNetworkConnected(context)) {
            try {
                when (val result = updateUserDataUseCase.execute()) {
                    is Result.Success -> {
                        getUserData()
                    }
                    is Result.Failure -> {
                        OnUpdateUserDataFailure(result.errors.toErrorMessage())
                    }
                }
            } catch (ex: CancellationException) {
                // Rethrown so coroutine cancellation still propagates instead of being turned into
                // an error action.
                throw ex
            } catch (ex: Exception) {
                // Any other exception becomes a failure action; a null message gives an empty
                // string.
                OnUpdateUserDataFailure(ex.message ?: "")
            }
        } else {
            ErrorNetworkConnection
        }
    }
}
