package com.elredex.presentation.di.module

import android.content.Context
import androidx.activity.e_2
import app.account.BiometricUseCase
import app.account.LoginUseCase
import app.account.PasswordRecoveryUseCase
import app.domain.usecase.UserAccessor
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainStore
import currency.GetCurrencySymbolByCodeUseCase
import fk.a_2
import labels.LabelHelper
import analytics.SendAnalyticsEvent
/**
 * Registers the [CreateAccountMainStore] definition in the given module.
 */
object CreateAccountMainStoreModuleBlock : Function1<a_2, Unit> {
    /**
     * Eight arguments, among them the Android Context, come from scope.a keyed only by class with
     * null in the other slots. The parameters argument is ignored, so nothing from the call site
     * reaches the store.
     */
    private val CreateAccountMainStoreFactory: Function2<jk.h_2, gk.a_2, CreateAccountMainStore> = { scope, parameters -> CreateAccountMainStore(scope.a(null, Context::class, null), scope.a(null, LabelHelper::class, null), scope.a(null, BiometricUseCase::class, null), scope.a(null, LoginUseCase::class, null), scope.a(null, PasswordRecoveryUseCase::class, null), scope.a(null, UserAccessor::class, null), scope.a(null, SendAnalyticsEvent::class, null), scope.a(null, GetCurrencySymbolByCodeUseCase::class, null)) }

    override operator fun invoke(module: a_2) {
        val qualifier = ik.a_2.c
        e_2.i(bk.a_2(qualifier, CreateAccountMainStore::class, null, CreateAccountMainStoreFactory, 2), module)
    }

}
