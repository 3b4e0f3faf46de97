/*
 * Holds the URL and title handed to the terminal screen.
 */
package com.elredex.presentation.screens.terminal.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TerminalArgument(
    val url: String,
    val title: String
) : Parcelable
