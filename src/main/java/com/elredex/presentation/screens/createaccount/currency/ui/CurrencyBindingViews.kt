package com.elredex.presentation.screens.createaccount.currency.ui

import androidx.viewbinding.ViewBinding

/** `binding { child -> ... }`: runs the block on the screen's binding while its view exists. */
internal operator fun <B : ViewBinding> B?.invoke(block: (B) -> Unit) {
    this?.let(block)
}
