/*
 * Holds one additional screen's content: a drawable resource id for the icon plus text fields,
 * each with a default value.
 */
package com.elredex.presentation.screens.additionalscreen.ui.model

import com.stopwatch.ex.rev.R

data class AdditionalScreenUiModel(
    val icon: Int = R.drawable.ic_identity_document_large,
    val title: String = "",
    val description: String = "",
    val additionalInfo: String = "",
    val info: String = "",
    val actionButton: String = "",
    val skipButton: String = "",
)
