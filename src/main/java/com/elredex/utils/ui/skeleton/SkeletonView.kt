/*
 * Inflates the skeleton layout into itself and exposes its sflRoot view as a ShimmerFrameLayout;
 * the cast throws if that view has another type.
 */
package com.elredex.utils.ui.skeleton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.stopwatch.ex.rev.R

class SkeletonView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    var shimmerLayout = View.inflate(context, R.layout.skeleton_view, this).findViewById<View>(R.id.sflRoot) as ShimmerFrameLayout

}
