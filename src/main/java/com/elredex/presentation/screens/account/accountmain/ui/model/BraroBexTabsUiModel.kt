package com.elredex.presentation.screens.account.accountmain.ui.model

/**
 * A no-argument instance gives three default tabs and hides the menu.
 */
data class BraroBexTabsUiModel(
    val openTabParams: BraroBexTabParams = BraroBexTabParams(),
    val pendingTabParams: BraroBexTabParams = BraroBexTabParams(),
    val closedTabParams: BraroBexTabParams = BraroBexTabParams(),
    val needShowTabsMenu: Boolean = false
)
