package com.elredex.presentation.screens.spa.ui.javascript

/** The page's calls that SpaJavaScriptInterface passes to its screen (written from SpaFragment and the interface). */
interface SpaJavaScriptContract {
    fun userHasBeenBlocked()
    fun onCloseSpa(message: String)
    fun changeTitle(title: String?)
    fun logout()
    fun copyToClipboard(content: String?)
    fun onSuccessAction(action: String)
    fun changeLanguage(languageTag: String?)
    fun navigateTo(value: String)
    fun onPageLoaded(pageName: String)
    fun onPageRendered(pageName: String)
    fun onAnalyticsEventReceived(json: String)
    fun convertBase64ToFileAndStoreIt(base64Data: String)
}
