package compat

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat

/** Colours of the app's resources as the screens read them (through ContextCompat). */
object ResourceCompat {
    fun getColorStateList(context: Context, colorRes: Int): ColorStateList? = ContextCompat.getColorStateList(context, colorRes)

    object ColorHelper {
        fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
    }

    object ColorResolver {
        fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
    }
}
