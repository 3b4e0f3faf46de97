/*
 * Adds a Koin factory for CreateAccountFinalStore built from four dependencies, each looked up by
 * explicit class in the requesting scope.
 */
package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.account.AccountDataUseCase
import actionbuttons.ActionButtonsHelper2
import com.elredex.presentation.screens.createaccount.final_.mvi.CreateAccountFinalStore
import org.koin.core.module.Module
import labels.LabelHelper
import analytics.SendAnalyticsEvent
/**
 * Registers the [CreateAccountFinalStore] definition in the given module.
 */
object CreateAccountFinalStoreModuleBlock : Function1<Module, Unit> {
    /**
     * Null qualifier and null parameters mean only the default unqualified bindings for these four
     * classes are used; a missing one throws when the store is first requested.
     */
    private val CreateAccountFinalStoreFactory: Function2<Scope, ParametersHolder, CreateAccountFinalStore> = { scope, parameters -> CreateAccountFinalStore(scope.get(LabelHelper::class, null, null), scope.get(SendAnalyticsEvent::class, null, null), scope.get(ActionButtonsHelper2::class, null, null), scope.get(AccountDataUseCase::class, null, null)) }

    override operator fun invoke(module: Module) {
        // No caching: each request builds a new store.
        module.factory<CreateAccountFinalStore>(definition = CreateAccountFinalStoreFactory)
    }

}

/** The definition for its feature module (FeatureModule.5.kt). */
fun Module.createAccountFinalStoreModuleDefinition() = CreateAccountFinalStoreModuleBlock(this)
