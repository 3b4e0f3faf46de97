/*
 * Holds the icon and the texts that the verification stub screen shows.
 */
package com.elredex.presentation.screens.verificationstubscreen.ui.model

import androidx.annotation.DrawableRes
import com.stopwatch.ex.rev.R

/**
 * Every field has a default, so a bare instance can be built.
 */
data class VerificationStubScreenUiModel(
    @DrawableRes
    val icon: Int = R.drawable.ic_identity_document_large,
    val title: String = "",
    val description: String = "",
    val actionButtonLabel: String = "",
    val skipButtonLabel: String = ""
)
