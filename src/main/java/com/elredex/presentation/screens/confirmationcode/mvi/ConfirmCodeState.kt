/*
 * Immutable snapshot of the confirmation-code screen, which the reducer replaces through copy;
 * every field defaults to empty, null or false.
 */
package com.elredex.presentation.screens.confirmationcode.mvi

import android.text.Spannable
import com.elredex.presentation.base.mvi.State

data class ConfirmCodeState(
    val toolbarTitle: String = "",
    val headerLabel: String = "",
    val description: Spannable? = null,
    val resendCodeButtonLabel: String = "",
    val confirmButtonLabel: String = "",
    val isDescriptionVisible: Boolean = false,
    val isCodeHasError: Boolean = false,
    val isLoading: Boolean = false
) : State
