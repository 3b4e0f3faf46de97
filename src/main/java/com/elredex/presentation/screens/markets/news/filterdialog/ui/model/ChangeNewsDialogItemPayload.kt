/*
 * Payload carrying the new tab background and label color ids after a selection change.
 */
package com.elredex.presentation.screens.markets.news.filterdialog.ui.model

sealed class ChangeNewsDialogItemPayload {
    data class OnItemSelectedChanged(val tabBackgroundColorId: Int, val tabLabelColorId: Int) :
        ChangeNewsDialogItemPayload()
}
