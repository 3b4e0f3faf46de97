package transactions

/** Where the result message of a trade request is shown: over the screen or not at all. */
enum class ToastDisplayingType { SHOW, HIDE }
