/*
 * Exposes methods that scripts in a WebView page can call once an instance is added as a
 * JavaScript interface. Each method forwards its argument unchanged to the matching contract
 * method, so all behaviour lives in the contract. WebView runs these calls on its own background
 * thread, not the main thread.
 */
package com.elredex.presentation.screens.spa.ui.javascript

import android.webkit.JavascriptInterface

class SpaJavaScriptInterface(val contract: SpaJavaScriptContract) {

    @JavascriptInterface
    fun changeLang(lang: String?) {
        contract.changeLanguage(lang)
    }

    @JavascriptInterface
    fun changeTitle(title: String?) {
        contract.changeTitle(title)
    }

    @JavascriptInterface
    fun onPageLoaded(pageName: String) {
        contract.onPageLoaded(pageName)
    }

    @JavascriptInterface
    fun onPageRendered(pageName: String) {
        contract.onPageRendered(pageName)
    }

    @JavascriptInterface
    fun copyToClipboard(text: String?) {
        contract.copyToClipboard(text)
    }

    @JavascriptInterface
    fun logout() {
        contract.logout()
    }

    @JavascriptInterface
    fun navigateTo(value: String) {
        contract.navigateTo(value)
    }

    @JavascriptInterface
    fun onAnalyticsEventReceived(json: String) {
        // The payload is passed on as a raw JSON string, and parsing is left to the contract.
        contract.onAnalyticsEventReceived(json)
    }

    @JavascriptInterface
    fun onCloseSpa(message: String) {
        contract.onCloseSpa(message)
    }

    @JavascriptInterface
    fun convertBase64ToFileAndStoreIt(base64Data: String) {
        contract.convertBase64ToFileAndStoreIt(base64Data)
    }

    @JavascriptInterface
    fun onSuccessAction(action: String) {
        contract.onSuccessAction(action)
    }

    @JavascriptInterface
    fun userHasBeenBlocked() {
        contract.userHasBeenBlocked()
    }
}
