package com.elredex.presentation.screens.main.middleware

import app.preferences.DefaultPreference
import com.elredex.domain.model.base.Result
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.main.mvi.MainPageAction
import usecase.GetDepositsUseCase

/**
 * When the main page opens, asks once per sign-in (needHandleGPNotifier, set back to true when the
 * preferences are cleared) whether the grace-period notifier is due; the repository answers true
 * at most once a day for a user in a grace period.
 */
class MainPageGracePeriodMiddleware(
    private val needShowGracePeriodNotifierUseCase: GetDepositsUseCase,
    private val defaultPreference: DefaultPreference
) : Middleware<MainPageAction>() {

    override suspend fun effect(action: MainPageAction): MainPageAction? {
        if (action !is MainPageAction.OnScreenOpened || !defaultPreference.needHandleGPNotifier) return null
        return when (val result = needShowGracePeriodNotifierUseCase.shouldShowGracePeriod()) {
            is Result.Success -> {
                defaultPreference.needHandleGPNotifier = false
                if (result.value) MainPageAction.ShowGracePeriodNotifiersDialog else null
            }
            is Result.Failure -> null
        }
    }
}
