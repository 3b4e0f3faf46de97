/*
 * Adds a Koin factory for CreateAccountMainStore, which is built from the Android Context,
 * LabelHelper, SendAnalyticsEvent and five other dependencies, each resolved by class.
 */
package com.elredex.presentation.di.module

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.content.Context
import app.account.CreateNewRealAccountUseCase
import app.account.CreateNewDemoAccountUseCase
import app.account.GenerateCreateWelcomeAccountCodeUseCase
import app.domain.usecase.UserAccessor
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainStore
import currency.GetCurrencySymbolByCodeUseCase
import org.koin.core.module.Module
import labels.LabelHelper
import analytics.SendAnalyticsEvent
/**
 * Registers the [CreateAccountMainStore] definition in the given module.
 */
object CreateAccountMainStoreModuleBlock : Function1<Module, Unit> {
    /**
     * Evaluated on each lookup; every get uses no qualifier or parameters, so all eight types need
     * default bindings, and the caller's ParametersHolder is dropped.
     */
    private val CreateAccountMainStoreFactory: Function2<Scope, ParametersHolder, CreateAccountMainStore> = { scope, parameters -> CreateAccountMainStore(scope.get(Context::class, null, null), scope.get(LabelHelper::class, null, null), scope.get(CreateNewRealAccountUseCase::class, null, null), scope.get(CreateNewDemoAccountUseCase::class, null, null), scope.get(GenerateCreateWelcomeAccountCodeUseCase::class, null, null), scope.get(UserAccessor::class, null, null), scope.get(SendAnalyticsEvent::class, null, null), scope.get(GetCurrencySymbolByCodeUseCase::class, null, null)) }

    override operator fun invoke(module: Module) {
        // factory: a new store per request, so state never carries over between resolutions.
        module.factory<CreateAccountMainStore>(definition = CreateAccountMainStoreFactory)
    }

}

/** The definition for its feature module (FeatureModule.5.kt). */
fun Module.createAccountMainStoreModuleDefinition() = CreateAccountMainStoreModuleBlock(this)
