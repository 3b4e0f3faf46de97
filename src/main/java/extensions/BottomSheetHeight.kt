/*
 * Sizes a bottom sheet dialog to a share of the window height and opens it fully expanded.
 */
package extensions

import android.app.Activity
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Opens [dialog] expanded at [heightPercent] percent of the [activity]'s window height. */
fun setBottomSheetHeight(activity: Activity, dialog: BottomSheetDialog, heightPercent: Int) {
    // Without the material sheet frame, nothing is changed.
    val sheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
    // The decor view reports 0 before layout, in which case the display height is used.
    val height = activity.window.decorView.height.takeIf { it > 0 } ?: activity.resources.displayMetrics.heightPixels
    // Multiplying first keeps integer precision: 2000 px at 80 gives 1600, while dividing 80 by
    // 100 first would give 0.
    sheet.layoutParams = sheet.layoutParams.apply { this.height = height * heightPercent / 100 }
    BottomSheetBehavior.from(sheet).apply {
        peekHeight = height * heightPercent / 100
        state = BottomSheetBehavior.STATE_EXPANDED
    }
}
