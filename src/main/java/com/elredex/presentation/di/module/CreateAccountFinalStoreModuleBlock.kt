package com.elredex.presentation.di.module

import androidx.activity.e_2
import app.account.AccountDataUseCase
import actionbuttons.ActionButtonsHelper2
import com.elredex.presentation.screens.createaccount.final_.mvi.CreateAccountFinalStore
import fk.a_2
import labels.LabelHelper
import analytics.SendAnalyticsEvent
/**
 * Registers the [CreateAccountFinalStore] definition in the given module.
 */
object CreateAccountFinalStoreModuleBlock : Function1<a_2, Unit> {
    /**
     * Four arguments are taken from scope.a in the constructor's order, each keyed only by class.
     * Reordering or adding constructor parameters means editing this list the same way.
     */
    private val CreateAccountFinalStoreFactory: Function2<jk.h_2, gk.a_2, CreateAccountFinalStore> = { scope, parameters -> CreateAccountFinalStore(scope.a(null, LabelHelper::class, null), scope.a(null, SendAnalyticsEvent::class, null), scope.a(null, ActionButtonsHelper2::class, null), scope.a(null, AccountDataUseCase::class, null)) }

    override operator fun invoke(module: a_2) {
        val qualifier = ik.a_2.c
        e_2.i(bk.a_2(qualifier, CreateAccountFinalStore::class, null, CreateAccountFinalStoreFactory, 2), module)
    }

}
