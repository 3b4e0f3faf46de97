/*
 * Holds the screen's display text, with every field defaulting to an empty string, so the screen
 * shows blanks until the reducer fills the headings and the account values.
 */
package com.elredex.presentation.screens.createaccount.final_.mvi

import com.elredex.presentation.base.mvi.State

data class CreateAccountFinalState(
    val title: String = "",
    val description: String = "",
    val accountNumberTitle: String = "",
    val accountNumberValue: String = "",
    val serverNameTitle: String = "",
    val serverNameValue: String = "",
    val advice: String = "",
    val actionButtonText: String = "",
) : State
