/*
 * Immutable screen state holding the toolbar title, the languages to list and a loading flag, all
 * empty or false by default.
 */
package com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi

import com.elredex.domain.model.language.LanguageModel
import com.elredex.presentation.base.mvi.State

data class ChangeLanguagePageState(
    val toolbarTitle: String = "",
    val listOfLanguage: List<LanguageModel> = emptyList(),
    val isLoading: Boolean = false,
) : State
