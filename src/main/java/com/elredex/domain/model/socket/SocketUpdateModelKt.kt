/*
 * Turns socket error and info types into display strings. Variants with localization go through
 * LabelHelper, and the others return their own message.
 */
package com.elredex.domain.model.socket

import labels.LabelHelper
import app.domain.grace.defaultIfBlank
/**
 * OtherError yields an empty string, so callers get "" rather than null for unknown errors.
 */
suspend fun SocketErrorType.handleSocketError(labelHelper: LabelHelper): String {
    return when (this) {
        is SocketErrorType.ErrorWithoutLocalization -> {
            message
        }

        is SocketErrorType.ErrorWithLocalization -> {
            // The label key is built from the code, so code 10 gives "mobile.mt_errors.error_10".
            val errorLabelByCode = "mobile.mt_errors.error_$code"
            val errorLabelString = labelHelper.translate(errorLabelByCode)
            // If the translation comes back blank, defaultIfBlank is handed the server message as
            // the fallback.
            errorLabelString.defaultIfBlank(message)
        }

        is SocketErrorType.OtherError -> {
            ""
        }
    }
}

suspend fun SocketInfoType.handleSocketInfo(labelHelper: LabelHelper): String {
    return when (this) {
        is SocketInfoType.InfoWithoutLocalization -> {
            message
        }

        is SocketInfoType.InfoWithLocalization -> {
            // Unlike errors, there is no fallback here, so whatever translate returns is used as
            // is.
            labelHelper.translate(label)
        }
    }
}
