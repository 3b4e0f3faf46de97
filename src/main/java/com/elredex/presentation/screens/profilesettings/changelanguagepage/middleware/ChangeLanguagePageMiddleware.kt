/*
 * Handles the actions of a language settings screen and returns the action that reports each
 * outcome, or null for any other action. Opening the screen checks the network and loads the
 * available languages into a shared list. Clicking a language works on that list: it moves the
 * selection, saves the chosen code, sends an analytics event and then downloads translations. Both
 * branches check the network first, and they turn any exception other than cancellation into a
 * failure action that carries a default label.
 */
package com.elredex.presentation.screens.profilesettings.changelanguagepage.middleware

import android.content.Context
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.language.LanguageModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageAction
import languages.GetAllLanguagesUseCase
import labels.LabelHelper
import app.preferences.DefaultPreference
import app.profile.state.UserRepositoryHolder as DownloadTranslationUseCase
import app.domain.grace.AppUtils
import analytics.SendAnalyticsEvent
import extensions.toErrorMessage as errorsToList
import kotlin.coroutines.cancellation.CancellationException
class ChangeLanguagePageMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val getAllLanguagesUseCase: GetAllLanguagesUseCase,
    private val downloadTranslationUseCase: DownloadTranslationUseCase,
    private val defaultPreference: DefaultPreference,
    private val sendAnalyticsEvent: SendAnalyticsEvent
) : Middleware<ChangeLanguagePageAction>() {

    /**
     * Holds the list from the last successful load, or the list with the moved selection after a
     * click; a click reads it, so it relies on an earlier load.
     */
    var listOfLanguage = listOf<LanguageModel>()

    override suspend fun effect(action: ChangeLanguagePageAction): ChangeLanguagePageAction? {
        return when (action) {

            is ChangeLanguagePageAction.OnScreenOpened -> {
                if (!AppUtils.isNetworkConnected(context)) {
                    return ChangeLanguagePageAction.ErrorNetworkConnection
                } else {
                    try {
                        when (val result = getAllLanguagesUseCase.repository.getAvailableLanguages()) {
                            is Result.Success -> {
                                // The list is stored even when the success also carries errors, so
                                // a later click still has data to work on.
                                listOfLanguage = result.value
                                // A success with a non-empty error list becomes the with-error
                                // variant, which carries both the languages and the converted
                                // messages.
                                if (result.errors.isNullOrEmpty()) {
                                    ChangeLanguagePageAction.GetLanguagesSuccess(result.value)
                                } else {
                                    ChangeLanguagePageAction.GetLanguagesSuccessWithError(
                                        result.value,
                                        result.errors.errorsToList()
                                    )
                                }
                            }
                            is Result.Failure -> {
                                ChangeLanguagePageAction.GetLanguagesFailure(result.errors.errorsToList())
                            }
                        }
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so coroutine cancellation still propagates;
                        // without this, the general Exception catch below would turn it into a
                        // failure action.
                        throw e
                    } catch (e: Exception) {
                        ChangeLanguagePageAction.GetLanguagesFailure(labelHelper.getString("mobile.error.default"))
                    }
                }
            }

            is ChangeLanguagePageAction.OnLanguageClicked -> {
                // Takes the code of the entry currently marked as selected.
                val languageSelected = listOfLanguage.first { it.isLanguageSelected }.languageCode
                // Tapping the language that is already selected reports success with the unchanged
                // list, and nothing is saved, sent or downloaded.
                if (languageSelected == action.language.languageCode) {
                    return ChangeLanguagePageAction.SetLanguageSuccess(listOfLanguage)
                } else {
                    // Move the selection from the current language to the clicked one
                    val movedList = listOfLanguage.map {
                        // The old selection is cleared by code and the new one is set by name. For
                        // example, with [en selected, fr, de], clicking fr gives [en false, fr
                        // true, de unchanged].
                        if (it.isLanguageSelected && it.languageCode != action.language.languageCode) it.copy(
                            isLanguageSelected = false
                        ) else if (it.languageName == action.language.languageName) it.copy(
                            isLanguageSelected = true
                        ) else it.copy()
                    }

                    // The moved selection is stored only online; offline the current one stays, so
                    // the same language tapped again later is still saved and downloaded.
                    if (!AppUtils.isNetworkConnected(context)) {
                        return ChangeLanguagePageAction.ErrorNetworkConnection
                    } else {
                        // The list, the saved code and the analytics event are all updated before
                        // the download. A download failure therefore still leaves the new language
                        // saved and selected.
                        listOfLanguage = movedList
                        defaultPreference.saveLanguageCode(action.language.languageCode.value)
                        sendAnalyticsEvent(AnalyticsEvent.OnLanguageChanged(action.language.languageCode.value))
                        try {
                            when (val result = downloadTranslationUseCase.repository.downloadAllTranslations()) {
                                is Result.Success -> {
                                    if (result.errors.isNullOrEmpty()) {
                                        // Reports the moved list so the screen can show the new
                                        // selection.
                                        ChangeLanguagePageAction.SetLanguageSuccess(
                                            listOfLanguage
                                        )
                                    } else {
                                        ChangeLanguagePageAction.SetLanguageSuccessWithError(
                                            listOfLanguage,
                                            result.errors.errorsToList()
                                        )
                                    }
                                }
                                is Result.Failure -> {
                                    // On failure, the list and preference have already changed, so
                                    // only the error messages go back.
                                    ChangeLanguagePageAction.SetLanguageFailure(result.errors.errorsToList())
                                }
                            }
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            // Any other exception from the download maps to the default error
                            // label.
                            ChangeLanguagePageAction.SetLanguageFailure(labelHelper.getString("mobile.error.default"))
                        }
                    }
                }
            }
            else -> null
        }
    }
}
