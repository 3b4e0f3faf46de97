/*
 * Turns each SPA screen action into an optional new screen state and an optional one-off news
 * event. Both come back together from a single reduce call. State changes are made only by copying
 * the incoming SpaState, mostly to flip isLoading or set titles and flags. News events carry
 * navigation directions, messages or external intents, with user-facing text looked up through
 * LabelHelper. Several actions raise isLoading and others clear it, so the spinner depends on
 * which actions are dispatched afterwards.
 */
package com.elredex.presentation.screens.spa.mvi

import com.elredex.presentation.base.mvi.Reducer
import com.elredex.presentation.screens.spa.ui.SpaFragmentDirections
import com.stopwatch.ex.rev.R
import labels.LabelHelper

class SpaReducer(private val labelHelper: LabelHelper) : Reducer<SpaState, SpaAction, SpaNews> {
    /**
     * Each branch may set builtState, news, both or neither, and the result pairs whatever was
     * set, leaving null for the rest.
     */
    override suspend fun reduce(state: SpaState, action: SpaAction): Pair<SpaState?, SpaNews?> {
        // Both start null, so actions with empty branches (ReceiveAnalyticsEvent,
        // ReceiveNavigateTo) and anything reaching else return Pair(null, null).
        var builtState: SpaState? = null
        var news: SpaNews? = null

        when (action) {
            is SpaAction.OnScreenOpened -> {
                // On open, the toolbar shows the argument's default title and loading starts. The
                // browser-update and error texts are resolved here through labelHelper, so later
                // branches only toggle flags.
                builtState = state.copy(
                    toolbarTitle = action.spaArgument.defaultTitle,
                    isLoading = true,
                    updateBrowserHeader = labelHelper.getLabel("mobile.spa.browser_update_header"),
                    updateBrowserDescription = labelHelper.getLabel("mobile.spa.browser_update_description"),
                    updateBrowserButton = labelHelper.getLabel("mobile.spa.browser_update_button"),
                    errorTitle = labelHelper.getLabel("mobile.spa.error_placeholder.title")
                )
            }
            is SpaAction.OnClosePressed -> {
                news = SpaNews.ComeBack
            }
            is SpaAction.ReceiveAnalyticsEvent -> {
            }
            is SpaAction.ReceiveNavigateTo -> {
            }
            is SpaAction.CopyToClipboardFromSpa -> {
                // A null content produces no news, so nothing is copied and no confirmation is
                // shown.
                action.content?.let {
                    news =
                        SpaNews.CopyToClipboard(
                            it,
                            "",
                            labelHelper.getLabel("mobile.spa.copied")
                        )
                }
            }
            is SpaAction.ChangeTitleFromSpa -> {
                // A null title becomes an empty string rather than keeping the previous toolbar
                // title.
                builtState = state.copy(toolbarTitle = action.title ?: "")
            }
            is SpaAction.ChangeLanguageFromSpa -> {
                // The language change only raises the loading flag here. OnWebViewUrlLoaded,
                // HideLoading or another branch that copies with isLoading = false must lower it.
                builtState = state.copy(isLoading = true)
            }
            is SpaAction.OnWebViewUrlLoaded -> {
                // A finished page load is what normally ends the loading that OnScreenOpened
                // started.
                builtState = state.copy(isLoading = false)
            }
            is SpaAction.CloseAndShowErrorMessage -> {
                news = SpaNews.ComeBackWithErrorMessage(action.message)
            }
            is SpaAction.OnOpenBlackListedUrl -> {
                news = SpaNews.OpenExternalBrowser(action.uri)
            }
            is SpaAction.OnSuccessDownloadingFile -> {
                news =
                    SpaNews.ShowSuccessDownloadingFileInfo(labelHelper.getLabel("mobile.spa.success_downloading_file"))
            }
            is SpaAction.OnFailDownloadingFile -> {
                news = SpaNews.ShowErrorMessage(labelHelper.getLabel("mobile.error.default"))
            }
            is SpaAction.GetFullUrlSuccess -> {
                // A successful URL resolution emits OpenUrl with the URL and cookie model, and
                // leaves state unchanged.
                news = SpaNews.OpenUrl(action.url, action.cookieModel)
            }
            is SpaAction.GetFullUrlSuccessWithError -> {
                // The with-error variant emits exactly the same OpenUrl news as the plain success.
                news = SpaNews.OpenUrl(action.url, action.cookieModel)
            }
            is SpaAction.GetFullUrlFailed -> {
                // On failure, loading is cleared in the same result that closes the screen with
                // the error message, so both arrive together.
                builtState = state.copy(isLoading = false)
                news = SpaNews.ComeBackWithErrorMessage(action.errorMessage)
            }
            is SpaAction.LogoutFromSpa -> {
                builtState = state.copy(isLoading = true)
            }
            is SpaAction.NetworkError -> {
                // Only news is emitted here, so isLoading keeps whatever value it had before.
                news =
                    SpaNews.ShowInfo(R.drawable.ic_network_error, labelHelper.getLabel("mobile.error.network"))
            }
            is SpaAction.ReceiveSuccessActionFromSpa -> {
                builtState = state.copy(isLoading = true)
            }
            is SpaAction.HideLoading -> {
                builtState = state.copy(isLoading = false)
            }
            is SpaAction.LogoutFinished -> {
                builtState = state.copy(isLoading = false)
                // After logout completes, loading is cleared and the screen navigates to the
                // welcome page.
                news = SpaNews.OpenScreenWithPossibleError(
                    SpaFragmentDirections.spaToWelcomePage()
                )
            }
            is SpaAction.OnChatClicked -> {
                // Loading stays on after a chat click until OpenChat or ShowOpenChatError clears
                // it.
                builtState = state.copy(isLoading = true)
            }
            is SpaAction.OpenChat -> {
                builtState = state.copy(isLoading = false)
                // All five chat parameters from the action are passed through unchanged to the
                // chat screen news.
                news = SpaNews.OpenChatScreen(
                    action.licenceNumber,
                    action.groupId,
                    action.visitorName,
                    action.visitorEmail,
                    action.customParams
                )
            }
            is SpaAction.ShowOpenChatError -> {
                builtState = state.copy(isLoading = false)
                news = SpaNews.ShowErrorMessage(action.message)
            }
            is SpaAction.CloseAndShowSuccessMessage -> {
                builtState = state.copy(isLoading = false)
                news = SpaNews.ComeBackWithSuccessMessage(action.message)
            }
            is SpaAction.OpenCreateAccountMain -> {
                builtState = state.copy(isLoading = false)
                // Each Open* navigation branch clears loading and wraps its direction in
                // OpenScreenWithPossibleError. Arguments such as the account id are handed on as
                // received.
                news = SpaNews.OpenScreenWithPossibleError(
                    SpaFragmentDirections.spaToCreateAccountMain(action.createAccountMainArgument),
                )
            }
            is SpaAction.OpenAccountSettingsLeverage -> {
                builtState = state.copy(isLoading = false)
                news = SpaNews.OpenScreenWithPossibleError(
                    SpaFragmentDirections.spaToAccountSettingsLeverage(action.accountId),
                )
            }
            is SpaAction.OpenPersonalData -> {
                builtState = state.copy(isLoading = false)
                news = SpaNews.OpenScreenWithPossibleError(
                    SpaFragmentDirections.spaToPersonalDataPage(),
                )
            }
            is SpaAction.OpenMainScreen -> {
                builtState = state.copy(isLoading = false)
                news = SpaNews.OpenScreenWithPossibleError(
                    SpaFragmentDirections.spaToMainPage(),
                )
            }
            is SpaAction.ShowUpdateBrowser -> {
                // Setting needShowUpdateBrowser together with clearing loading lets the
                // browser-update texts filled on open be shown.
                builtState = state.copy(isLoading = false, needShowUpdateBrowser = true)
            }
            is SpaAction.OpenPlayMarketApp -> {
                news = SpaNews.OpenPlayMarket(action.packageName)
            }
            is SpaAction.HideWebViewAndShowError -> {
                news = SpaNews.HideWebViewAndShowError
            }
            is SpaAction.OpenMainScreenAndShowMessage -> {
                builtState = state.copy(isLoading = false)
                // This branch navigates to the same main page as OpenMainScreen but also carries
                // the action's message.
                news = SpaNews.OpenScreenWithPossibleSuccessMessage(
                    SpaFragmentDirections.spaToMainPage(),
                    action.message
                )
            }
            else -> Unit
        }
        return Pair(builtState, news)
    }
}
