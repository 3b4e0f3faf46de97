package com.elredex.presentation.di.module

import android.content.Context
import androidx.activity.e_2
import app.account.BiometricUseCase
import app.account.PasswordRecoveryUseCase
import app.domain.usecase.UserAccessor
import app.repository.RepositoryHolderA
import app.repository.RepositoryHolderE
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeStore
import fk.a_2
import labels.LabelHelper
import delay.DelayUseCase
/**
 * Registers the [ConfirmCodeStore] definition in the given module.
 */
object ConfirmCodeStoreModuleBlock : Function1<a_2, Unit> {
    /**
     * Each of the eight arguments comes from scope.a with only the class given and null in the
     * other two slots. They follow the constructor's order, so a constructor change needs a
     * matching change here.
     */
    private val ConfirmCodeStoreFactory: Function2<jk.h_2, gk.a_2, ConfirmCodeStore> = { scope, parameters -> ConfirmCodeStore(scope.a(null, Context::class, null), scope.a(null, LabelHelper::class, null), scope.a(null, UserAccessor::class, null), scope.a(null, DelayUseCase::class, null), scope.a(null, RepositoryHolderE::class, null), scope.a(null, RepositoryHolderA::class, null), scope.a(null, BiometricUseCase::class, null), scope.a(null, PasswordRecoveryUseCase::class, null)) }

    override operator fun invoke(module: a_2) {
        val qualifier = ik.a_2.c
        e_2.i(bk.a_2(qualifier, ConfirmCodeStore::class, null, ConfirmCodeStoreFactory, 2), module)
    }

}
