package slider

import android.view.Gravity
import android.view.View

/**
 * How a SliderPanel slides: from which edge (a Gravity, LEFT or RIGHT), the share of its width
 * past which a release closes it, the views whose touches it leaves alone, and who hears of it.
 */
class SliderConfig {
    var closeListener: SliderListener? = null
    var slideFrom: Int = Gravity.LEFT
    var slideLength: Float = 0.5f
    var doesNotAllCapture: Boolean = false
    var touchDisabledViews: List<View> = emptyList()
}
