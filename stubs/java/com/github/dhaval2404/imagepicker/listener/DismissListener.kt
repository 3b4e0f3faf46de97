// Stand-in for the dhaval2404 ImagePicker library (not served by Maven): called when the
// camera-or-gallery dialog closes.
package com.github.dhaval2404.imagepicker.listener

fun interface DismissListener {
    fun onDismiss()
}
