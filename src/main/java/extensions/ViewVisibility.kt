package extensions

import android.view.View
import androidx.core.view.isVisible

/** Shows or hides the child [id] of [parent]. */
fun setChildVisibility(parent: View, id: Int, isVisible: Boolean) {
    parent.findViewById<View>(id)?.isVisible = isVisible
}

/** Folds [view] away (GONE). */
fun collapse(view: View) {
    view.visibility = View.GONE
}

/** Unfolds [view] (VISIBLE). */
fun expand(view: View) {
    view.visibility = View.VISIBLE
}
