/*
 * Touches pass through onInterceptTouchEvent and onTouchEvent into a ViewDragHelper that moves
 * only decorView, and only horizontally. On release the helper settles the view either back at 0
 * or a full width away, and computeScroll drives each frame of that animation. The listener is
 * told the drag state, the share still shown, and whether the panel ended opened or closed.
 * Callbacks fire only after setOnPanelSlideListener has been called.
 */
package sliderwidget

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import slider.SliderConfig
import slider.SliderInterface

/**
 * Holds a screen's content and lets the user drag it sideways off the screen from the configured
 * edge; a release past slideLength of the width closes it, anything less springs back.
 */
class SliderPanel(context: Context, private val decorView: View, private val config: SliderConfig) :
    FrameLayout(context) {

    interface OnPanelSlideListener {
        fun onStateChanged(state: Int)
        fun onClosed()
        fun onOpened()
        fun onSlideChange(percent: Float)
    }

    private var listener: OnPanelSlideListener? = null
    /**
     * Any slideFrom other than Gravity.RIGHT is treated as sliding from the left.
     */
    private val fromLeft = config.slideFrom != Gravity.RIGHT

    val defaultInterface: SliderInterface = object : SliderInterface {}

    private val dragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = child === decorView

        override fun getViewHorizontalDragRange(child: View) = width

        // From the left the view's offset stays between 0 and width, from the right between -width
        // and 0, so the content cannot be dragged toward the opposite edge.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) =
            if (fromLeft) left.coerceIn(0, width) else left.coerceIn(-width, 0)

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // For example, with width 1000 and slideLength 0.5, a release at left 600 settles at
            // 1000 (closed), while a release at 400 springs back to 0.
            val passed = Math.abs(releasedChild.left) > width * config.slideLength
            val target = if (!passed) 0 else if (fromLeft) width else -width
            settleCapturedViewAt(target)
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            // Gives 1 when fully shown and 0 when fully off; a left of 250 on a width of 1000
            // gives 0.75.
            val percent = 1f - Math.abs(left).toFloat() / width
            listener?.onSlideChange(percent)
        }

        override fun onViewDragStateChanged(state: Int) {
            listener?.onStateChanged(state)
            if (state == ViewDragHelper.STATE_IDLE) {
                // Once the view comes to rest, a left of exactly 0 counts as opened and any other
                // position as closed.
                if (decorView.left == 0) listener?.onOpened() else listener?.onClosed()
            }
        }
    })

    private fun settleCapturedViewAt(left: Int) {
        // The helper returns true while movement remains, and the invalidation then leads to
        // computeScroll, which keeps stepping the animation.
        if (dragHelper.settleCapturedViewAt(left, decorView.top)) postInvalidateOnAnimation()
    }

    fun setOnPanelSlideListener(listener: OnPanelSlideListener) {
        this.listener = listener
    }

    private fun isOnDisabledView(event: MotionEvent): Boolean {
        val rect = Rect()
        return config.touchDisabledViews.any { view ->
            view.isShown && view.getGlobalVisibleRect(rect) && rect.contains(event.rawX.toInt(), event.rawY.toInt())
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Touches on a visible view in touchDisabledViews are never intercepted, so that view
        // keeps its own gestures.
        if (isOnDisabledView(ev)) return false
        // Any exception thrown by the helper is swallowed and treated as not intercepting.
        return runCatching { dragHelper.shouldInterceptTouchEvent(ev) }.getOrDefault(false)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        runCatching { dragHelper.processTouchEvent(event) }
        // Returning true on every event keeps the rest of the gesture coming to this panel.
        return true
    }

    override fun computeScroll() {
        super.computeScroll()
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }
}
