/*
 * Routes the WebView's file-chooser requests to the contract, handing it the callback that
 * receives the picked file URIs.
 */
package com.elredex.presentation.screens.spa.ui.client

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class SpaWebChromeClient(val contract: SpaWebChromeClientContract) :
    WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        contract.onShowFileChoose(filePathCallback)
        // Returning true tells WebView the request is taken, so the callback must be invoked
        // later.
        return true
    }
}
