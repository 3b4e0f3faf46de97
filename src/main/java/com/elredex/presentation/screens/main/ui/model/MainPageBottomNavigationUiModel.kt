/*
 * Holds one bottom navigation entry: an Int id, a title and an Int icon.
 */
package com.elredex.presentation.screens.main.ui.model

data class MainPageBottomNavigationUiModel(
    val id: Int,
    val title: String,
    val icon: Int
)
