/*
 * Holds what the additional screen shows: texts start empty and the icon starts as the large
 * completed-verification drawable until setup replaces them.
 */
package com.elredex.presentation.screens.additionalscreen.mvi

import com.elredex.presentation.base.mvi.State
import com.stopwatch.ex.rev.R

data class AdditionalScreenState(
    val icon: Int = R.drawable.ic_complete_verification_large,
    val title: String = "",
    val description: String = "",
    val infoList: String = "",
    val info: String = "",
    val actionButtonLabel: String = "",
    val skipButtonLabel: String = ""
) : State
