/*
 * When an animation ends, sets the view's height back to WRAP_CONTENT so it sizes to its content
 * again.
 */
package app.domain.grace

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup

class WrapContentAnimatorListener(private val view: ViewGroup) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
