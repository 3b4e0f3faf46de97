/*
 * One-shot events the terminal store emits for the fragment to act on once: loading a URL,
 * navigating back, or showing an error message.
 */
package com.elredex.presentation.screens.terminal.mvi

import com.elredex.presentation.base.mvi.News

sealed class TerminalNews : News {
    data class OpenUrl(val url: String) : TerminalNews()

    object ComeBack : TerminalNews()
    data class ShowErrorMessage(val message: String = "") : TerminalNews()
    data class ComeBackWithErrorMessage(val message: String = "") : TerminalNews()
}
