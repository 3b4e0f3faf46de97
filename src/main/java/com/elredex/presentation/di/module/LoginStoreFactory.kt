package com.elredex.presentation.di.module

import android.content.Context
import com.elredex.presentation.screens.authorization.login.mvi.LoginStore
import definition.a_2
import labels.LabelHelper
import jk.h_2
import app.repository.LoginRepository
import app.preferences.DefaultPreference
import app.domain.usecase.ClearUserDataUseCase
import app.domain.usecase.UserAccessor
import usecase.GetPositionsUseCase
import analytics.SendAnalyticsEvent
internal object LoginStoreFactory : Function2<h_2, a_2, LoginStore> {

    /**
     * Eight arguments are fetched by class with no qualifier, in the constructor's positional
     * order. parameters is ignored. If any lookup returns null or the wrong type, its cast throws
     * and no LoginStore is built.
     */
    override operator fun invoke(
        scope: h_2,
        parameters: a_2,
    ): LoginStore = LoginStore(
        scope.a(null, Context::class, null) as Context,
        scope.a(null, LabelHelper::class, null) as LabelHelper,
        scope.a(null, LoginRepository::class, null) as LoginRepository,
        scope.a(null, ClearUserDataUseCase::class, null) as ClearUserDataUseCase,
        scope.a(null, DefaultPreference::class, null) as DefaultPreference,
        scope.a(null, SendAnalyticsEvent::class, null) as SendAnalyticsEvent,
        scope.a(null, GetPositionsUseCase::class, null) as GetPositionsUseCase,
        scope.a(null, UserAccessor::class, null) as UserAccessor,
    )
}
