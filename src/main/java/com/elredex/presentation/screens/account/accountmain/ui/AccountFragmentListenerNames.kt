package com.elredex.presentation.screens.account.accountmain.ui

// The account tab's row handlers under the names its listener classes call them by (the fragment
// keeps them private under these names; it hands them out through internal members).
internal fun AccountFragment.onAccountClosePositionClicked(positionId: Long) = closePositionFromRow(positionId)
internal fun AccountFragment.onAccountPositionClicked(positionId: Long, position: Int?) = openPositionFromRow(positionId, position)
