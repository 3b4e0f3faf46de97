package slider

/** Told of a SliderPanel's slides; onSlideClosed returns true when it handled the close itself. */
interface SliderListener {
    fun onSlideChange(percent: Float)
    fun onSlideOpened()
    fun onSlideClosed(): Boolean
    fun onSlideStateChanged(newState: Int)
}
