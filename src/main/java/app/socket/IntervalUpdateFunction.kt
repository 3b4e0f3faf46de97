package app.socket

/** Gets the measured payload download time (ms) and retunes the account-state interval. */
typealias IntervalUpdateFunction = (Long) -> Unit
