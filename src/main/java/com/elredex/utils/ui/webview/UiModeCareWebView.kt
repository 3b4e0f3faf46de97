package com.elredex.utils.ui.webview

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A WebView built on its own copy of the configuration: creating a WebView loads its resources,
 * which on some Android versions resets the screen's light/dark ui mode to the system one; with a
 * separate configuration context the app's chosen theme stays.
 */
class UiModeCareWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context.createConfigurationContext(Configuration(context.resources.configuration)), attrs, defStyleAttr)
