/*
 * Adds or removes one full-screen overlay with a centred spinner on the fragment's root view,
 * finding it again by its tag. Showing twice therefore keeps a single overlay, and hiding removes
 * it.
 */
package extensions

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment

// The screens' modal progress: a spinner over the whole screen that takes the touches while it shows.

private const val LOADER_TAG = "modal_progress"

fun Fragment.renderLoader(isVisible: Boolean) {
    // Before the view exists, or when its root is not a ViewGroup, nothing happens.
    val root = view as? ViewGroup ?: return
    val existing = root.findViewWithTag<FrameLayout>(LOADER_TAG)
    if (!isVisible) {
        existing?.let { root.removeView(it) }
        return
    }
    if (existing != null) return
    val overlay = FrameLayout(root.context).apply {
        tag = LOADER_TAG
        // The clickable overlay takes the touches, so views beneath cannot be pressed while it
        // shows.
        isClickable = true
        isFocusable = true
        addView(ProgressBar(context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
    // Added as the last child, so in an overlapping root it draws over the others.
    root.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
}

fun Fragment.setShowModalProgress(isVisible: Boolean) = renderLoader(isVisible)
