/*
 * Sorts leverage-by-currency entries in ascending order of their currency's priority; each
 * argument is cast, and a missing currency or priority counts as 0.
 */
package com.elredex.presentation.screens.createaccount.main.middleware

import com.elredex.domain.model.account.LeveragesByCurrencyModel

class CurrencyPriorityComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int = compareValues(
        (a as LeveragesByCurrencyModel).currency?.priority ?: 0,
        (b as LeveragesByCurrencyModel).currency?.priority ?: 0
    )
}
