/*
 * Describes a change to one dialog item as a new pair of color resource IDs, one for the tab
 * background and one for the label.
 */
package com.elredex.presentation.screens.markets.filterdialog.ui.model

import androidx.annotation.ColorRes

sealed class ChangeEconomicCalendarDialogItemPayload {
    data class OnItemSelectedChanged(@ColorRes val tabBackgroundColorId : Int, @ColorRes val tabLabelColorId : Int) : ChangeEconomicCalendarDialogItemPayload()
}
