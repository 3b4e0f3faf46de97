/*
 * Defines the closed set of inputs for the language settings screen: three user events, plus
 * results of loading and setting languages, each as success, success-with-error or failure.
 */
package com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi

import com.elredex.domain.model.language.LanguageModel
import com.elredex.presentation.base.mvi.Action

sealed class ChangeLanguagePageAction : Action {

    object OnScreenOpened : ChangeLanguagePageAction()

    data class OnLanguageClicked(val language: LanguageModel) : ChangeLanguagePageAction()

    object OnBackPressed : ChangeLanguagePageAction()

    data class GetLanguagesSuccess(val languages: List<LanguageModel>) : ChangeLanguagePageAction()

    /**
     * Carries both a language list and an error message, so one result can supply data and report
     * a problem at the same time.
     */
    data class GetLanguagesSuccessWithError(
        val languages: List<LanguageModel>,
        val errorMessage: String
    ) : ChangeLanguagePageAction()

    data class GetLanguagesFailure(
        val errorMessage: String
    ) : ChangeLanguagePageAction()

    /**
     * Setting a language yields a whole language list, not only the chosen entry.
     */
    data class SetLanguageSuccess(val languages: List<LanguageModel>) : ChangeLanguagePageAction()

    data class SetLanguageSuccessWithError(
        val languages: List<LanguageModel>,
        val errorMessage: String
    ) : ChangeLanguagePageAction()

    data class SetLanguageFailure(
        val errorMessage: String
    ) : ChangeLanguagePageAction()

    object ErrorNetworkConnection : ChangeLanguagePageAction()
}
