package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing around every row of a list, in pixels; written from its caller (the account-type slide). */
class ItemSpacingDecoration(
    private val top: Int = 0,
    private val right: Int = 0,
    private val left: Int = 0,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, 0)
    }
}
