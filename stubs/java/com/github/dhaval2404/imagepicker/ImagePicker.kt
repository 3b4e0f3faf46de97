// Stand-in for the dhaval2404 ImagePicker library (com.github.dhaval2404:imagepicker, not served by
// Maven): the builder the upload-photo and SPA screens configure, whose intent opens
// ImagePickerActivity, a plain picker that hands back a small image file.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import com.github.dhaval2404.imagepicker.listener.DismissListener

class ImagePicker {
    companion object {
        /** The result code of a failed pick; the message is in the "extra.error" extra. */
        const val RESULT_ERROR = 64

        fun with(fragment: Fragment): Builder = Builder(fragment)
    }

    class Builder(private val fragment: Fragment) {
        var imageProvider: ImageProvider = ImageProvider.BOTH
        var mimeTypes: Array<String> = emptyArray()
        var maxWidth: Int = 0
        var maxHeight: Int = 0
        var maxSize: Long = 0
        var crop: Boolean = false
        var imageProviderInterceptor: ((ImageProvider) -> Unit)? = null
        var dismissListener: DismissListener? = null

        fun cameraOnly(): Builder = apply { imageProvider = ImageProvider.CAMERA }
        fun galleryOnly(): Builder = apply { imageProvider = ImageProvider.GALLERY }
        fun galleryMimeTypes(mimeTypes: Array<String>): Builder = apply { this.mimeTypes = mimeTypes }
        fun cropSquare(): Builder = apply { crop = true }
        fun maxResultSize(width: Int, height: Int): Builder = apply { maxWidth = width; maxHeight = height }
        fun compress(maxSize: Int): Builder = apply { this.maxSize = maxSize * 1024L }

        /** The picker's intent, for an activity-result launcher. */
        fun createIntent(onResult: (Intent) -> Unit) {
            onResult(intent())
        }

        /** With BOTH the library first asks camera or gallery; the stand-in picks the gallery at once. */
        fun createIntentFromDialog(onResult: (Intent) -> Unit) {
            if (imageProvider == ImageProvider.BOTH) imageProviderInterceptor?.invoke(ImageProvider.GALLERY)
            onResult(intent())
        }

        private fun intent(): Intent {
            val activity: Activity = fragment.requireActivity()
            return Intent(activity, ImagePickerActivity::class.java)
                .putExtra("extra.image_provider", imageProvider.name)
                .putExtra("extra.mime_types", mimeTypes)
        }
    }
}
