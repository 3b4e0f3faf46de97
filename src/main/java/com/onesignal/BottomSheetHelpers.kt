package com.onesignal

import android.app.Activity
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Gives a bottom sheet [percent] of the window's height and opens it expanded; the
 * dialogs that size themselves call it.
 */
fun Activity.setBottomSheetHeight(dialog: BottomSheetDialog, percent: Int) {
    val height = window.decorView.height.takeIf { it > 0 } ?: resources.displayMetrics.heightPixels
    val sheet = dialog.findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet) ?: return
    sheet.layoutParams = sheet.layoutParams.apply { this.height = height * percent / 100 }
    dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
}
