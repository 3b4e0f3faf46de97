package vibration

import android.view.View
import app.domain.grace.AppUtils

/**
 * Haptic feedback for a tapped view, through the app's vibrate helper. [contextName] names the
 * view's context that is used; it changes nothing.
 */
object VibrationUtils {
    fun vibrate(view: View, contextName: String) = AppUtils.vibrate(view.context)
}

fun vibrate(view: View, contextName: String) = VibrationUtils.vibrate(view, contextName)
