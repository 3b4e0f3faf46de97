/*
 * Holds the single one-off event, emitted when the action button is clicked.
 */
package com.elredex.presentation.screens.updateapp.mvi

import com.elredex.presentation.base.mvi.News

sealed class UpdateAppNews : News {
    object OpenPlayMarket : UpdateAppNews()
}
