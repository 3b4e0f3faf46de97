/*
 * Adds a Koin factory for ConfirmCodeStore to a module; the object is itself a Module-to-Unit
 * function, so invoking it, or the extension below, passes the stored lambda to Koin unchanged.
 */
package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.content.Context
import app.account.CreateNewRealAccountUseCase
import app.account.GenerateCreateWelcomeAccountCodeUseCase
import app.domain.usecase.UserAccessor
import app.repository.RepositoryHolderA
import app.repository.RepositoryHolderE
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeStore
import org.koin.core.module.Module
import labels.LabelHelper
import delay.DelayUseCase
/**
 * Registers the [ConfirmCodeStore] definition in the given module.
 */
object ConfirmCodeStoreModuleBlock : Function1<Module, Unit> {
    /**
     * Koin runs this on each lookup; the eight get calls use no qualifier or parameters, so each
     * type needs an unqualified definition, or Koin throws when the store is requested.
     */
    private val ConfirmCodeStoreFactory: Function2<Scope, ParametersHolder, ConfirmCodeStore> = { scope, parameters -> ConfirmCodeStore(scope.get(Context::class, null, null), scope.get(LabelHelper::class, null, null), scope.get(UserAccessor::class, null, null), scope.get(DelayUseCase::class, null, null), scope.get(RepositoryHolderE::class, null, null), scope.get(RepositoryHolderA::class, null, null), scope.get(CreateNewRealAccountUseCase::class, null, null), scope.get(GenerateCreateWelcomeAccountCodeUseCase::class, null, null)) }

    override operator fun invoke(module: Module) {
        // factory caches nothing, so every resolution returns a new store.
        module.factory<ConfirmCodeStore>(definition = ConfirmCodeStoreFactory)
    }

}

/** The definition for its feature module (FeatureModule.5.kt). */
fun Module.confirmCodeStoreModuleDefinition() = ConfirmCodeStoreModuleBlock(this)
