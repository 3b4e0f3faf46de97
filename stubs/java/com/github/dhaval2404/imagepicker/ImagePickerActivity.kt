// Stand-in for the dhaval2404 ImagePicker library (not served by Maven): instead of the camera or
// the gallery, it writes a small PNG to the app's cache and returns it (file:// URI) as the pick.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import java.io.File

class ImagePickerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val result = runCatching {
            val file = File(cacheDir, "picked_${System.currentTimeMillis()}.png")
            val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            Uri.fromFile(file)
        }
        result.onSuccess { setResult(RESULT_OK, Intent().setData(it)) }
            .onFailure { setResult(ImagePicker.RESULT_ERROR, Intent().putExtra("extra.error", it.message)) }
        finish()
    }
}
