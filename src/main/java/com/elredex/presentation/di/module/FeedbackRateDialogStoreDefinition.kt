/*
 * Builds a FeedbackRateDialogStore from a Koin scope, in the same shape as a Koin definition
 * function, which takes a scope and parameters.
 */
package com.elredex.presentation.di.module

import com.elredex.presentation.screens.rateappdialogs.feedbackratedialog.mvi.FeedbackRateDialogStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeedbackRateDialogStoreDefinition : Function2<Scope, ParametersHolder, FeedbackRateDialogStore> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FeedbackRateDialogStore {
        // Each of the four arguments is resolved from the given scope by its parameter type.
        return FeedbackRateDialogStore(
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get()
        )
    }
}
