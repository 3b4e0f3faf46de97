/*
 * Immutable user-block state for the profile menu; its text fields default to empty strings and
 * its colors to grey resource ids.
 */
package com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.model

import com.stopwatch.ex.rev.R

data class ProfileUserBlockUiModel(
    val userToolbarName: String = "",
    val userName: String = "",
    val userStatus: String = "",
    val userStatusLabelColorId: Int = R.color.grey_100,
    val userStatusColorId: Int = R.color.grey_500
)
