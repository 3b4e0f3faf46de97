package slider

/** A handle on a SliderPanel, kept by the fragment that set it up. */
interface SliderInterface
