package app.util

import android.content.Context
import app.domain.grace.AppUtils

/** Small helpers of the accounts picker: the network check and a capitalised word. */
object CommonUtils {
    fun isNetworkConnected(context: Context): Boolean = AppUtils.isNetworkConnected(context)

    fun capitalize(value: String): String = value.replaceFirstChar { it.uppercase() }
}
