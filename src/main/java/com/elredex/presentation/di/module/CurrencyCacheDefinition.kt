/*
 * Creates the CurrencyCache binding as a CurrencyCacheImpl that receives two dependencies from
 * handle.get().
 */
package com.elredex.presentation.di.module

import app.currency.cache.CurrencyCache
import app.currency.cache.CurrencyCacheImpl
import definition.DefinitionParameters
import injection.Handle

object CurrencyCacheDefinition : Function2<Handle, DefinitionParameters, CurrencyCache> {
    /**
     * The two get() calls fill the constructor parameters in order.
     */
    override fun invoke(handle: Handle, parameters: DefinitionParameters): CurrencyCache =
        CurrencyCacheImpl(
            handle.get(),
            handle.get()
        )
}
