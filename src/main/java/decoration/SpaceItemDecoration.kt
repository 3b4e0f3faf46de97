package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing of a list's rows: [verticalSpace] below every row but the last, [startSpace]/[endSpace] at the sides. */
class SpaceItemDecoration(
    private val verticalSpace: Int,
    private val startSpace: Int,
    private val endSpace: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val last = parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(startSpace, 0, endSpace, if (last) 0 else verticalSpace)
    }
}
