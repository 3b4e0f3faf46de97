package clipboard

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts [content] on the system clipboard under [label]. */
fun Activity.copyToClipboard(content: String, label: String) {
    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .setPrimaryClip(ClipData.newPlainText(label, content))
}
