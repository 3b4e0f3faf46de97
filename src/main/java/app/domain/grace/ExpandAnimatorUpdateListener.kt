/*
 * Expand animation step that writes each frame's Int value into the view's height and reassigns
 * layoutParams so the height is laid out.
 */
package app.domain.grace

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

class ExpandAnimatorUpdateListener(private val view: ViewGroup) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        // The view turns visible only once the height is positive, so a start value of 0 stays
        // hidden.
        if (value > 0) {
            view.visibility = View.VISIBLE
        }
        val layoutParams = view.layoutParams
        layoutParams.height = animation.animatedValue as Int
        view.layoutParams = layoutParams
    }
}
