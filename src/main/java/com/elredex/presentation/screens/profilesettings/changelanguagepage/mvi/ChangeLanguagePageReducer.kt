/*
 * Maps each change-language action to a copied state and an optional one-shot news item, and
 * returns both in a ReducerResult. Loading starts when the screen opens or a language is clicked,
 * and ends on every result or network-error action. Errors surface as ShowError news, or as
 * ShowInfo news with an icon for network loss.
 */
package com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.stopwatch.ex.rev.R
import labels.LabelHelper
import com.elredex.presentation.base.mvi.ReducerResult

class ChangeLanguagePageReducer(
    private val labelHelper: LabelHelper
) : Reducer<ChangeLanguagePageState, ChangeLanguagePageAction, ChangeLanguagePageNews> {
    override suspend fun reduce(
        state: ChangeLanguagePageState,
        action: ChangeLanguagePageAction
    ): ReducerResult<ChangeLanguagePageState?, ChangeLanguagePageNews?> {
        // Both stay null unless a branch assigns them, so OnBackPressed yields only news and
        // unmatched actions yield neither.
        var newState: ChangeLanguagePageState? = null
        var newEffect: ChangeLanguagePageNews? = null
        when (action) {

            is ChangeLanguagePageAction.OnScreenOpened -> {
                // The title is read through labelHelper on open, and isLoading is set here; only a
                // later result action clears it.
                val toolbarTitle = labelHelper.getLabel("mobile.change_language.toolbar_title")
                newState = state.copy(
                    toolbarTitle = toolbarTitle,
                    isLoading = true
                )
            }

            is ChangeLanguagePageAction.OnLanguageClicked -> {
                newState = state.copy(isLoading = true)
            }

            is ChangeLanguagePageAction.OnBackPressed -> {
                newEffect = ChangeLanguagePageNews.ComeBack
            }

            is ChangeLanguagePageAction.GetLanguagesSuccess -> {
                newState = state.copy(
                    listOfLanguage = action.languages,
                    isLoading = false
                )
            }

            is ChangeLanguagePageAction.GetLanguagesSuccessWithError -> {
                newState = state.copy(
                    listOfLanguage = action.languages,
                    isLoading = false
                )
                // A partial success with an empty message updates the list silently. For example,
                // an empty errorMessage gives no news, while a non-empty one is shown.
                if (action.errorMessage.isNotEmpty())
                    newEffect = ChangeLanguagePageNews.ShowError(action.errorMessage)
            }

            is ChangeLanguagePageAction.GetLanguagesFailure -> {
                // A full failure clears any languages already shown, unlike SetLanguageFailure,
                // which keeps the current list.
                newState = state.copy(
                    listOfLanguage = emptyList(),
                    isLoading = false
                )
                newEffect = ChangeLanguagePageNews.ShowError(action.errorMessage)
            }

            is ChangeLanguagePageAction.SetLanguageSuccess -> {
                // The title is fetched again from labelHelper rather than kept from state, so any
                // label change since opening is picked up.
                newState = state.copy(
                    toolbarTitle = labelHelper.getLabel("mobile.change_language.toolbar_title"),
                    listOfLanguage = action.languages,
                    isLoading = false
                )
            }

            is ChangeLanguagePageAction.SetLanguageSuccessWithError -> {
                newState = state.copy(
                    toolbarTitle = labelHelper.getLabel("mobile.change_language.toolbar_title"),
                    listOfLanguage = action.languages,
                    isLoading = false
                )
                if (action.errorMessage.isNotEmpty())
                    newEffect = ChangeLanguagePageNews.ShowError(action.errorMessage)
            }

            is ChangeLanguagePageAction.SetLanguageFailure -> {
                newState = state.copy(isLoading = false)
                newEffect = ChangeLanguagePageNews.ShowError(action.errorMessage)
            }

            is ChangeLanguagePageAction.ErrorNetworkConnection -> {
                newState = state.copy(isLoading = false)
                // Network errors use a fixed label key and icon instead of a message carried by
                // the action.
                val message = labelHelper.getLabel("mobile.error.network")
                newEffect = ChangeLanguagePageNews.ShowInfo(R.drawable.ic_network_error, message)
            }

            else -> Unit
        }
        return ReducerResult(newState, newEffect)
    }
}
