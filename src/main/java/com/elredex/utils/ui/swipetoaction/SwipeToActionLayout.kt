package com.elredex.utils.ui.swipetoaction

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs

/**
 * A row whose front (last) child slides left to uncover the action views behind it (the other
 * children, at the row's right end). A drag past half the actions' width opens the row, a shorter
 * one closes it again.
 */
class SwipeToActionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var lockDrag = false
    private var onOpened: ((SwipeToActionLayout) -> Unit)? = null

    var isOpened = false
        private set

    private val front: View? get() = if (childCount > 1) getChildAt(childCount - 1) else null
    private val actionsWidth: Int get() = (0 until childCount - 1).maxOfOrNull { getChildAt(it).width } ?: 0

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = !lockDrag && child === front

        override fun getViewHorizontalDragRange(child: View) = actionsWidth

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) = left.coerceIn(-actionsWidth, 0)

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val open = -releasedChild.left > actionsWidth / 2 || xvel < -1000f
            dragHelper.settleCapturedViewAt(if (open) -actionsWidth else 0, releasedChild.top)
            setOpened(open)
            invalidate()
        }
    })

    /** While locked, the row stays as it is and taps go to its views. */
    fun setLockDrag(lock: Boolean) {
        lockDrag = lock
    }

    fun open(animate: Boolean = true) = moveTo(-actionsWidth, animate, true)

    fun close(animate: Boolean = true) = moveTo(0, animate, false)

    internal fun setOnOpenedListener(listener: ((SwipeToActionLayout) -> Unit)?) {
        onOpened = listener
    }

    private fun moveTo(left: Int, animate: Boolean, open: Boolean) {
        val view = front ?: return
        if (animate && dragHelper.smoothSlideViewTo(view, left, view.top)) {
            postInvalidateOnAnimation()
        } else {
            view.offsetLeftAndRight(left - view.left)
        }
        setOpened(open)
    }

    private fun setOpened(open: Boolean) {
        val changed = open != isOpened
        isOpened = open
        if (changed && open) onOpened?.invoke(this)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (isOpened) front?.offsetLeftAndRight(-actionsWidth - (front?.left ?: 0))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        !lockDrag && dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (lockDrag) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        // Horizontal moves stay here; a tap still reaches the row's views.
        if (event.actionMasked == MotionEvent.ACTION_MOVE && abs(front?.left ?: 0) > 0) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }
}
