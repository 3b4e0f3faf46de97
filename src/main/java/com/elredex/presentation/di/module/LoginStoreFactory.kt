/*
 * Builds a LoginStore from eight dependencies resolved by class from the Koin scope: the context,
 * label helper, a repository holder, user-data clearing, default preferences, analytics,
 * additional-screen lookup and the user accessor. LoginStoreModule registers it as a factory, and
 * LoginViewModelFactory calls into it when constructing a LoginViewModel.
 */
package com.elredex.presentation.di.module

import android.content.Context
import com.elredex.presentation.screens.authorization.login.mvi.LoginStore
import org.koin.core.parameter.ParametersHolder
import labels.LabelHelper
import org.koin.core.scope.Scope
import app.repository.RepositoryHolderH
import app.preferences.DefaultPreference
import app.domain.usecase.ClearUserDataUseCase
import app.domain.usecase.UserAccessor
import additionalscreen.GetAdditionalScreenUseCase
import analytics.SendAnalyticsEvent

internal object LoginStoreFactory : Function2<Scope, ParametersHolder, LoginStore> {

    /**
     * Arguments go positionally in LoginStore's constructor order, and a missing unqualified
     * definition makes Koin throw before any store exists.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): LoginStore = LoginStore(
        scope.get(Context::class, null, null) as Context,
        scope.get(LabelHelper::class, null, null) as LabelHelper,
        scope.get(RepositoryHolderH::class, null, null) as RepositoryHolderH,
        scope.get(ClearUserDataUseCase::class, null, null) as ClearUserDataUseCase,
        scope.get(DefaultPreference::class, null, null) as DefaultPreference,
        scope.get(SendAnalyticsEvent::class, null, null) as SendAnalyticsEvent,
        scope.get(GetAdditionalScreenUseCase::class, null, null) as GetAdditionalScreenUseCase,
        scope.get(UserAccessor::class, null, null) as UserAccessor,
    )
}
