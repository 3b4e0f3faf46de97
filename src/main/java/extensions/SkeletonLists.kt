package extensions

import android.view.View

/** The list form of setVisibleWithSkeleton: every skeleton view stands in for the one view while loading. */
fun setVisibleWithSkeleton(skeletonViews: List<View>, view: View, isVisible: Boolean) {
    skeletonViews.forEach { it.visibility = if (isVisible) View.VISIBLE else View.GONE }
    view.visibility = if (isVisible) View.INVISIBLE else View.VISIBLE
}
