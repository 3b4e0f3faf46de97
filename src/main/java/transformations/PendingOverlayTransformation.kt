/*
 * Lays a grey veil over a profile picture as a Coil transformation: the input bitmap is copied
 * into a mutable ARGB_8888 bitmap, and a rectangle the size of that copy is painted across it in a
 * colour resource made partly transparent.
 */
package transformations

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import coil.size.Size
import coil.transform.Transformation
import com.stopwatch.ex.rev.R

/**
 * A profile photo still under review: the picture under a half-transparent grey veil (Coil
 * transformation).
 */
class PendingOverlayTransformation(private val context: Context) : Transformation {
    /**
     * A fixed key, so Coil caches the output of every instance under the same name.
     */
    override val cacheKey: String = "PendingOverlayTransformation"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // Canvas can only draw on a mutable bitmap, so a mutable copy is made and the input is
        // left as it is.
        val output = input.copy(Bitmap.Config.ARGB_8888, true)
        val paint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.grey_500)
            // Set after color, because setting a colour also sets the paint's alpha; 140 of 255
            // lets the picture show through.
            alpha = 140
        }
        Canvas(output).drawRect(0f, 0f, output.width.toFloat(), output.height.toFloat(), paint)
        return output
    }
}
