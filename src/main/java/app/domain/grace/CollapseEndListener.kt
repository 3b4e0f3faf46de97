/*
 * After a collapse animation ends, zeroes the view's height and sets it GONE so it takes no layout
 * space.
 */
package app.domain.grace

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

class CollapseEndListener(private val view: ViewGroup) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.layoutParams.height = 0
        view.visibility = View.GONE
    }
}
