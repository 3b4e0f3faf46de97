package app.ui

/** The markets tab imports the single-click listener from here. */
typealias OnSingleClickListener = listeners.OnSingleClickListener
