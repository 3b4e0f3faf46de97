/*
 * Adapts a no-argument Kotlin function to the image picker's dismiss listener and runs it on each
 * dismissal.
 */
package app.dialog2

import com.github.dhaval2404.imagepicker.listener.DismissListener as DismissCallback

class DismissCallbackAdapter(
    @JvmField val onDismissCallback: Function0<*>
) : DismissCallback {
    override fun onDismiss() {
        onDismissCallback.invoke()
    }
}
