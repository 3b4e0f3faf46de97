/*
 * Carries an error flag, an optional message and optional seconds until expiry.
 */
package com.elredex.domain.model.confirmationcode

data class GenerateConfirmationCodeAnswerModel(
    val hasError: Boolean,
    val errorMessage: String?,
    val secondsToExpire: Int?
)
