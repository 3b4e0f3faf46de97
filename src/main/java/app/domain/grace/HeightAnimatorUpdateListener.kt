/*
 * On each animation frame, copies the animator's Int value into the view's height, and reassigns
 * layoutParams so the view lays out again.
 */
package app.domain.grace

import android.animation.ValueAnimator
import android.view.ViewGroup

class HeightAnimatorUpdateListener(private val view: ViewGroup) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val layoutParams = view.layoutParams
        layoutParams.height = animation.animatedValue as Int
        view.layoutParams = layoutParams
    }
}
