package com.elredex.presentation.screens.account.accountmain.ui.positionsflow.adapter

import com.elredex.presentation.screens.account.accountmain.ui.model.DisplayablePositions

/**
 * Appends the loader row to a cached positions list. The account reducer hands every list over
 * as a mutable copy, and the empty default is an ArrayList, so the cast holds for the lists the
 * adapter caches.
 */
internal fun List<DisplayablePositions>.add(item: DisplayablePositions): Boolean =
    (this as MutableList<DisplayablePositions>).add(item)
