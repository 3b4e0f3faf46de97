/*
 * One-shot events for the screen: navigate with optional NavDirections, or go back.
 */
package com.elredex.presentation.screens.verificationstubscreen.mvi

import androidx.navigation.NavDirections
import com.elredex.presentation.base.mvi.News

sealed class VerificationStubScreenNews : News {
    data class OpenScreen(val navDirections: NavDirections? = null) : VerificationStubScreenNews()

    object ComeBack : VerificationStubScreenNews()
}
