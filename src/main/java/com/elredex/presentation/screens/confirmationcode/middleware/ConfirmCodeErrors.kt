package com.elredex.presentation.screens.confirmationcode.middleware

import extensions.errorMessageExcluding

// How ConfirmCodeMiddleware reads the server's field errors (written from that caller).

/** The messages of every error except those under these keys (the code's own field), one a line. */
internal fun List<String>.getErrorTextByKey(errors: Map<String, String>?): String = errorMessageExcluding(this, errors)

/** The first message that says something, or "". */
internal fun Map<String, String>?.firstError(): String = orEmpty().values.firstOrNull { it.isNotBlank() }.orEmpty()
