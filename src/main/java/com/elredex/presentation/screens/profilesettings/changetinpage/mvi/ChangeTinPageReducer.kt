/*
 * Turns change-TIN screen actions into a new state and an optional one-shot news event. On
 * opening, it fills every label from the label helper, sends the starting TIN back as news and
 * records whether that TIN was non-empty. Later TIN edits use that flag to decide whether an empty
 * value is an error. Saving turns loading on, and each outcome action (success, failure, empty
 * TIN, network error) turns loading off and sets the error text or sends news.
 */
package com.elredex.presentation.screens.profilesettings.changetinpage.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.stopwatch.ex.rev.R
import labels.LabelHelper

class ChangeTinPageReducer(
    private val labelHelper: LabelHelper
) : Reducer<
        ChangeTinPageState,
        ChangeTinPageAction,
        ChangeTinPageNews
        > {

    // This is set only by OnScreenOpened and persists between reduce calls, so this reducer
    // instance holds screen state outside ChangeTinPageState.
    var isTinHasValue: Boolean = false

    override suspend fun reduce(
        state: ChangeTinPageState,
        action: ChangeTinPageAction
    ): Pair<ChangeTinPageState?, ChangeTinPageNews?> {
        // Both stay null unless a branch assigns them, so the returned pair carries null for
        // whatever the action leaves untouched.
        var newState: ChangeTinPageState? = null
        var news: ChangeTinPageNews? = null
        when (action) {
            is ChangeTinPageAction.OnScreenOpened -> {
                newState = state.copy(
                    toolbarTitle = labelHelper.getLabel(LABEL_TOOLBAR_TITLE),
                    tinTitleLabel = labelHelper.getLabel(LABEL_TIN_TITLE),
                    tinHintLabel = labelHelper.getLabel(LABEL_TIN_HINT),
                    saveButtonLabel = labelHelper.getLabel(LABEL_BUTTON_SAVE)
                )

                news = ChangeTinPageNews.InitTinValue(action.tinValue)
                isTinHasValue = action.tinValue.isNotEmpty()
            }
            is ChangeTinPageAction.OnBackPressed -> {
                news = ChangeTinPageNews.ComeBack
            }
            is ChangeTinPageAction.OnTinChanged -> {
                // The empty-field error applies only when the screen opened with a TIN. Opened
                // with "123" and then cleared gives the empty-TIN label. Opened with "" and left
                // empty gives "". Any non-empty input clears the error.
                val errorText =
                    if (isTinHasValue && action.newTinValue.isNullOrEmpty())
                        labelHelper.getLabel(LABEL_ERROR_TIN_IS_EMPTY)
                    else ""

                newState = state.copy(tinErrorText = errorText)
            }
            is ChangeTinPageAction.OnSaveTinClicked -> {
                // This only turns loading on and produces no news; loading is turned off again by
                // the success, failure, empty-TIN or network-error actions.
                newState = state.copy(isLoading = true)
            }
            is ChangeTinPageAction.AddingTinToUserSuccess -> {
                newState = state.copy(
                    tinErrorText = "",
                    isLoading = false
                )
                news = ChangeTinPageNews.ShowSuccessAndComeBack(
                    labelHelper.getLabel(LABEL_SUCCESS_TIN_CHANGED)
                )
            }
            is ChangeTinPageAction.AddingTinToUserFailure -> {

                val tinErrorMessage = action.errorMessageTin

                // A blank TIN message becomes a single space, so tinErrorText is still non-empty
                // and differs from the no-error value "". The general message goes out separately
                // as ShowError news.
                newState = state.copy(
                    tinErrorText = if (tinErrorMessage.isEmpty()) " "
                    else tinErrorMessage,
                    isLoading = false
                )
                news = ChangeTinPageNews.ShowError(action.errorMessageGeneral)
            }
            // Show the empty TIN error and leave the loading state
            is ChangeTinPageAction.TinNumberIsEmpty -> {
                val errorText = labelHelper.getLabel(LABEL_ERROR_TIN_IS_EMPTY)
                newState = state.copy(
                    tinErrorText = errorText,
                    isLoading = false
                )
            }
            is ChangeTinPageAction.ErrorNetworkConnection -> {
                newState = state.copy(isLoading = false)
                news = ChangeTinPageNews.ShowInfo(
                    R.drawable.ic_network_error,
                    labelHelper.getLabel(LABEL_ERROR_NETWORK)
                )
            }

        }

        return Pair(newState, news)
    }

    companion object {
        private const val LABEL_TOOLBAR_TITLE = "mobile.change_tin_page.toolbar_title"
        private const val LABEL_TIN_TITLE = "mobile.change_tin_page.tin_title_label"
        private const val LABEL_TIN_HINT = "mobile.change_tin_page.tin_hint_label"
        private const val LABEL_ERROR_TIN_IS_EMPTY = "mobile.change_tin_page.tin_empty_error"
        private const val LABEL_BUTTON_SAVE = "mobile.change_tin_page.button_save_label"
        private const val LABEL_SUCCESS_TIN_CHANGED = "mobile.change_tin_page.success_message"
        private const val LABEL_ERROR_NETWORK = "mobile.error.network"
    }

}
