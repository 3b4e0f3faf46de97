package app.listener

/** The single-click listener under the package the currency picker imports it from. */
typealias OnSingleClickListener = listeners.OnSingleClickListener
