/*
 * Three position lists, with ordinals 0 to 2 in declared order: open, pending, closed.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

enum class PositionsType {
    OPEN_POSITIONS,
    PENDING_ORDERS,
    CLOSED_POSITIONS
}
