/*
 * Holds the open, pending and closed tabs' parameters and whether the positions tabs menu shows.
 */
package com.elredex.presentation.screens.account.accountmain.ui.model

/**
 * Every field has a default, so a no-argument instance hides the tabs menu.
 */
data class PositionsTabsUiModel(
    val openTabParams: PositionsTabParams = PositionsTabParams(),
    val pendingTabParams: PositionsTabParams = PositionsTabParams(),
    val closedTabParams: PositionsTabParams = PositionsTabParams(),
    val needShowTabsMenu: Boolean = false
)
