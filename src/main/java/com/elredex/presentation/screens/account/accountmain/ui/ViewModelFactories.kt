package com.elredex.presentation.screens.account.accountmain.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** Koin's view-model factory for a class, a qualifier, its parameters and a scope, in the form the account tab's provider calls it. */
internal object ViewModelFactories {
    fun <T : ViewModel> getViewModelFactory(
        owner: ViewModelStoreOwner,
        clazz: KClass<T>,
        qualifier: Qualifier?,
        parameters: (() -> Any)?,
        scope: Scope
    ): ViewModelProvider.Factory =
        KoinViewModelFactory(clazz, scope, qualifier, parameters?.let { produce -> { produce() as ParametersHolder } })
}
