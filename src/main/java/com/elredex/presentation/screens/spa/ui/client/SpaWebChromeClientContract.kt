package com.elredex.presentation.screens.spa.ui.client

import android.net.Uri
import android.webkit.ValueCallback

/** What SpaWebChromeClient hands back to its screen (written from SpaFragment and the client). */
interface SpaWebChromeClientContract {
    fun onShowFileChoose(callback: ValueCallback<Array<Uri>>?)
}
