/*
 * Sorts threshold entries by value as a Long in descending order, since b comes before a, and puts
 * null values after all others.
 */
package com.elredex.presentation.screens.createaccount.main.middleware

import com.elredex.domain.model.account.LeverageWithThresholdModel

class ThresholdValueComparator2<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int = compareValues(
        (b as LeverageWithThresholdModel).value?.toLong(),
        (a as LeverageWithThresholdModel).value?.toLong()
    )
}
