package errors

import extensions.toErrorMessage

/** The top-news middleware's name for a failure's messages joined into one. */
fun Map<String, String>?.joinErrors(): String = toErrorMessage()
