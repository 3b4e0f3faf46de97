package com.onesignal

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts the text on the clipboard under the label. */
fun Activity.copyTextToClipboard(text: String, label: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
}
