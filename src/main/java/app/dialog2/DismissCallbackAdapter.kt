package app.dialog2

import app.dialog.DismissCallback

/**
 * Each onDismiss call invokes the wrapped callback once, with no arguments.
 */
class DismissCallbackAdapter(
    @JvmField val onDismissCallback: li.a_2<*>
) : DismissCallback {
    override fun onDismiss() {
        onDismissCallback.invoke()
    }
}
