package listeners

import android.os.SystemClock
import android.view.View
import app.domain.grace.AppUtils

/**
 * A click listener that ignores the taps that follow a handled one within [interval] ms, so a
 * double tap opens a screen or sends a request once.
 */
abstract class OnSingleClickListener(private val interval: Long = DEFAULT_INTERVAL) : View.OnClickListener {
    private var lastClickTime = 0L

    abstract fun onSingleClick(v: View)

    final override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < interval) return
        lastClickTime = now
        onSingleClick(v)
    }

    companion object {
        const val DEFAULT_INTERVAL = 600L
    }
}

fun View.safeClick(action: (View) -> Unit) = setOnClickListener(object : OnSingleClickListener() {
    override fun onSingleClick(v: View) = action(v)
})

/** As [safeClick], with a short vibration on each handled tap. */
fun View.setOnSingleVibrateClickListener(action: (View) -> Unit) = setOnClickListener(object : OnSingleClickListener() {
    override fun onSingleClick(v: View) {
        AppUtils.vibrate(v.context)
        action(v)
    }
})
