/*
 * Gathers small helpers: interface implementations that delegate or return fresh values, plus
 * companion utilities for gated logging, unit conversion, number and currency formatting,
 * collection-to-array copying, hashing, reflective view flag writes and class loading. Shared
 * mutable state lives in companion fields and in j_2. logLevel gates every log helper,
 * viewFlagsField and viewFlagsFieldFetched hold one reflective lookup, and c() keeps its cached
 * answer in j_2 under that object's lock. Both array-copy helpers run the same grow-or-shrink
 * loop, so a collection whose size changes during iteration is still copied whole. setVisibility
 * does its field lookup on its first call only.
 */
package app.util

import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.u0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.m0_2
import com.google.android.gms.internal.measurement.t9_2
import com.onesignal.p3_2
import com.onesignal.s0_2
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.l0_2
import io.sentry.transport.d_2
import java.lang.reflect.Field
import java.math.RoundingMode
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.Timer
import java.util.TreeMap
import k3.j_2
import k3.k_2
import kotlinx.coroutines.delay
import kotlin.reflect.KClass
import nb.n_2
import si.t_2
import app.ui.r_2
import unnamed.a_2
import v7.MeasurementFlags
import v7.b2_2
import yj.Session

class AppUtils : d_2, k_2, n_2, l0_2, b2_2 {

    override fun a(): Any? {
        val flags = MeasurementFlags.a
        return t9_2.s.a().j()
    }

    /**
     * Wraps the options in io.sentry.transport.k_2 and hands that, the options' transport gate and
     * the given session to the b_2 constructor, so each call builds a new transport.
     */
    override fun b(options: SentryOptions, session: i5.s_2): io.sentry.transport.e_2 {
        return io.sentry.transport.b_2(options, io.sentry.transport.k_2(options), options.transportGate, session)
    }

    override fun c(): Boolean {
        synchronized(j_2.a) {
            // refresh the cached result every 30 calls or after 30 seconds
            if (j_2.c++ >= 30 || SystemClock.uptimeMillis() > j_2.d + 30000) {
                j_2.c = 0
                j_2.d = SystemClock.uptimeMillis()
                // A null result from list() counts as an empty array, so the cached answer becomes
                // true when the listing is missing or has fewer than 800 entries.
                j_2.e = (j_2.b.list() ?: arrayOf()).size < 800
            }
            return j_2.e
        }
    }

    override fun d(size: g3.f_2): Boolean {
        val width = size.a
        val height = size.b
        // both dimensions must be larger than 100
        return (if (width is g3.b_2.a_2) width.a else Int.MAX_VALUE) > 100 &&
            (if (height is g3.b_2.a_2) height.a else Int.MAX_VALUE) > 100
    }

    override fun h(): Long {
        return SystemClock.uptimeMillis()
    }

    override fun j(): Any {
        // Each call returns a new, empty, naturally ordered map, so keys put into it must be
        // mutually Comparable or insertion throws ClassCastException.
        return TreeMap<Any, Any>()
    }

    fun setVisibility(view: View, v: Int) {
        // The flag is set even when the lookup fails, so a missing field is never looked up again
        // and every later call leaves the view untouched.
        if (!viewFlagsFieldFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }

            viewFlagsFieldFetched = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                val vis = field.getInt(view)
                // clear the visibility bits before applying the new value
                val other = vis and 0xc.inv()
                // Worked example: stored flags 0x10C with v = 0x4 give 0x100 after masking and
                // 0x104 after the OR, so bits outside the mask are kept.
                val flags = other or v
                viewFlagsField!!.setInt(view, flags)
            } catch (ignored: IllegalAccessException) {
            }
        }
    }

    companion object {

        @JvmField
        var logLevel: Int = Log.WARN

        @JvmField
        var cachedHolder: Session? = null

        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsFieldFetched: Boolean = false

        @JvmField
        var instance: AppUtils? = null

        /**
         * These are distinct objects, but the class has no instance fields, so they behave alike
         * and share the companion state.
         */
        @JvmField
        val DEFAULT = AppUtils()

        @JvmField
        val SHARED = AppUtils()

        @JvmField
        val MAIN = AppUtils()

        @JvmField
        val COMMON = AppUtils()

        @JvmField
        val GLOBAL = AppUtils()

        /**
         * Returned by toObjectArray for empty input, so callers can get this same zero-length
         * array back.
         */
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOf()

        @JvmStatic
        fun isLoggable(level: Int): Boolean = logLevel <= level

        @JvmStatic
        fun logVerbose(tag: String, msg: String) {
            if (isLoggable(Log.VERBOSE)) {
                Log.v(tag, msg)
            }
        }

        @JvmStatic
        fun logDebug(tag: String, msg: String) {
            if (isLoggable(Log.DEBUG)) {
                Log.d(tag, msg)
            }
        }

        @JvmStatic
        fun logWarning(tag: String, msg: String) {
            if (isLoggable(Log.WARN)) {
                a_2.C0(tag, msg)
            }
        }

        @JvmStatic
        fun logError(tag: String, msg: String) {
            if (isLoggable(Log.ERROR)) {
                a_2.y(tag, msg)
            }
        }

        @JvmStatic
        fun logErrorWithException(tag: String, msg: String, tr: Throwable) {
            if (isLoggable(Log.ERROR)) {
                a_2.z(tag, msg, tr)
            }
        }

        @JvmStatic
        suspend fun repeatWithDelay(
            count: Int,
            onTick: suspend (Int) -> Unit,
            onFinish: suspend () -> Unit,
        ) {
            // Ticks receive 0 to count-1, each after a one-second wait, so count 3 ends after
            // about three seconds; a zero or negative count calls onFinish at once.
            repeat(count) { counter ->
                delay(1000L)
                onTick(counter)
            }
            onFinish()
        }

        @JvmStatic
        fun dpToPx(dp: Float, context: Context): Int {
            // The result is truncated toward zero: with density 2.625, 10dp gives 26.25 and
            // returns 26.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.resources.displayMetrics
            ).toInt()
        }

        @JvmStatic
        fun pxToDp(px: Float, context: Context): Int {
            // Truncates as well: 100px at density 2.625 is 38.09 and returns 38.
            return (px / context.resources.displayMetrics.density).toInt()
        }

        @JvmStatic
        fun toStringOrDash(aValue: Double?): String {
            // Only null and NaN become the dash; infinities still print as "Infinity" or
            // "-Infinity".
            return if (aValue == null || aValue.isNaN()) "—" else aValue.toString()
        }

        @JvmStatic
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size == 0) return EMPTY_ARRAY
            val iterator = collection.iterator()
            if (!iterator.hasNext()) return EMPTY_ARRAY
            // Sized from collection.size, but the loop below trims or enlarges the array if
            // iteration yields fewer or more elements than that.
            var result = arrayOfNulls<Any?>(size)
            var i = 0
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    if (!iterator.hasNext()) return result
                    // the collection grew meanwhile: enlarge by about half
                    var newSize = (i * 3 + 1) ushr 1
                    if (newSize <= i) {
                        if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = java.util.Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    return java.util.Arrays.copyOf(result, i)
                }
            }
        }

        @JvmStatic
        fun offsetSecondSegment(input: String, offset: Int, delimiter: Char): String {
            // The input is left unchanged unless the delimiter occurs exactly once: "a:b:c" splits
            // into three parts and text without the delimiter into one.
            val parts = input.split(delimiter).toMutableList()

            if (parts.size != 2) {
                return input
            }

            parts[1] = t_2.l0(offset, parts[1])

            return parts.joinToString(delimiter.toString())
        }

        @JvmStatic
        fun scheduleTrigger(
            timerTask: s0_2,
            triggerId: String,
            delay: Long
        ) {
            p3_2.b(6, "scheduleTrigger: $triggerId delay: $delay", null)
            // Each call creates its own named Timer and thread, and the task runs once after delay
            // milliseconds.
            Timer("trigger_timer:$triggerId").schedule(timerTask, delay)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun toTypedArray(collection: Collection<*>, dst: Array<Any?>): Array<Any?> {
            val size = collection.size

            if (size == 0) {
                // As with Collection.toArray(T[]), an empty source writes null at index 0 of a
                // non-empty dst to mark where the contents end.
                if (dst.isNotEmpty()) {
                    dst[0] = null
                }
                return dst
            }

            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                if (dst.isNotEmpty()) {
                    dst[0] = null
                }
                return dst
            }

            var result = if (size <= dst.size) {
                dst
            } else {
                // The new array has dst's runtime component type, so the elements must be
                // assignable to it or the store throws ArrayStoreException.
                java.lang.reflect.Array.newInstance(dst.javaClass.componentType, size) as Array<Any?>
            }
            var i = 0
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    if (!iterator.hasNext()) return result
                    // the collection grew meanwhile: enlarge by about half
                    var newSize = (i * 3 + 1) ushr 1
                    if (newSize <= i) {
                        if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = java.util.Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // When dst had spare room, a null is written right after the last element: a
                    // dst of size 5 filled with 3 elements gets dst[3] = null. A dst filled
                    // exactly has no terminator.
                    if (result === dst) {
                        dst[i] = null
                        return dst
                    }
                    return java.util.Arrays.copyOf(result, i)
                }
            }
        }

        @JvmStatic
        fun getCodeForOsVersion(supportedOSVersion: List<Int>): Int {
            // Only the first element is examined: [4, 9] gives 65. An empty list, 0 or negative
            // values fall to the else branch, which also gives 65.
            when (supportedOSVersion.firstOrNull()) {
                in 1..2 -> return 45
                in 3..5 -> return 65
                in 6..Int.MAX_VALUE -> return 80
                else -> return 65
            }
        }

        @JvmStatic
        fun sha256Hex(input: String): String {
            return try {
                val digest = MessageDigest.getInstance("SHA-256")
                digest.update(input.toByteArray(Charsets.UTF_8))
                val hashBytes = digest.digest()
                // A SHA-256 digest is 32 bytes, so a successful result is 64 lowercase hex
                // characters.
                hashBytes.toHex()
            } catch (err: NoSuchAlgorithmException) {
                // On failure the exception's message is returned in place of a hash, or an empty
                // string when the message is null.
                err.message.orEmpty()
            }
        }

        @JvmStatic
        fun scaleByDensity(context: Context, px: Int): Float {
            val density = context.resources.displayMetrics.density
            // No rounding is done here, unlike dpToPx and pxToDp, which truncate to Int.
            return px * density
        }

        @JvmStatic
        fun ByteArray.toHex(): String {
            val builder = StringBuilder()
            for (byte in this) {
                // Adding 256 makes every value take three hex digits, and substring(1) keeps the
                // last two: byte -1 gives 511, "1ff", then "ff"; byte 5 gives 261, "105", then
                // "05".
                builder.append(((byte.toInt() and 0xff) + 256).toString(16).substring(1))
            }
            return builder.toString()
        }

        @JvmStatic
        fun <VM_T : ViewModel> Fragment.factoryProvider(
            context: KClass<VM_T>,
            storeProducer: () -> ViewModelStore,
            factoryProducer: () -> ViewModelProvider.Factory,
        ): m0_2<VM_T> {
            // Passes the class and both producers through unchanged, plus u0_2 built from the
            // receiver Fragment.
            return m0_2(
                context,
                storeProducer,
                factoryProducer,
                u0_2(this)
            )
        }

        @JvmStatic
        fun Any?.unwrapValue(): Any? = when (this) {
            is r_2 -> a_2.v(this.a)
            else -> this
        }

        @JvmStatic
        fun Double?.orZero(): Double = this ?: 0.0

        @JvmStatic
        fun Int?.orZero(): Int = this ?: 0

        @JvmStatic
        fun Long?.orZero(): Long = this ?: 0

        @JvmStatic
        fun stripFormatting(
            value: String,
            groupingSeparator: String,
            currencySymbol: String,
        ): String {
            // All occurrences are removed, the currency symbol first: "$1,234.50" with "," and "$"
            // becomes "1234.50".
            return value
                .replace(currencySymbol, "")
                .replace(groupingSeparator, "")
        }


        @JvmStatic
        fun formatDecimal(aValue: Double?,
                          maxFractionDigits: Int? = null,
                          minFractionDigits: Int? = null
        ): String {
            // A null value yields the literal "0", with no fraction digits and no separator.
            if(aValue == null) return "0"

            val loc = Locale.ENGLISH
            val nf = java.text.NumberFormat.getInstance(loc)

            val df = nf as java.text.DecimalFormat
            val dfs = java.text.DecimalFormatSymbols(loc)
            dfs.setDecimalSeparator('.')
            dfs.setGroupingSeparator('\u00A0') // non-breaking space
            df.setDecimalFormatSymbols(dfs)

            df.setDecimalSeparatorAlwaysShown(minFractionDigits == null || minFractionDigits > 0)
            df.setMinimumFractionDigits(if (minFractionDigits != null && minFractionDigits in 0..16) minFractionDigits else 2)
            // The maximum is set after the minimum, and DecimalFormat lowers the minimum to match
            // a smaller maximum: minFractionDigits 4 with the default maximum of 2 prints two
            // digits.
            df.setMaximumFractionDigits(if (maxFractionDigits != null && maxFractionDigits in 0..16) maxFractionDigits else 2)
            df.setGroupingUsed(true)
            df.setRoundingMode(RoundingMode.HALF_EVEN)

            // Example: 1234567.125 with defaults gives "1 234 567.12" with a non-breaking space,
            // because HALF_EVEN rounds the exact .125 toward the even 2.
            return df.format(aValue)
        }

        @JvmStatic
        fun formatCurrency(
            aValue: Double?,
            aCurrency: String
        ): String {
            val loc = Locale.ENGLISH
            val nf = java.text.NumberFormat.getInstance(loc)

            val df = nf as java.text.DecimalFormat
            val dfs = java.text.DecimalFormatSymbols(loc)
            dfs.setDecimalSeparator('.')
            dfs.setGroupingSeparator('\u00A0') // non-breaking space
            df.setDecimalFormatSymbols(dfs)

            df.setDecimalSeparatorAlwaysShown(true)
            df.setMaximumFractionDigits(2)
            df.setMinimumFractionDigits(2)
            df.setGroupingUsed(true)

            val aggregateValue = aValue.orZero()
            // A null amount formats as zero, so null with "EUR" gives "0.00 EUR", and 1234.5 gives
            // "1 234.50 EUR". Rounding here is DecimalFormat's default, HALF_EVEN.
            return df.format(aggregateValue) + " " + aCurrency
        }

        @JvmStatic
        fun SentryOptions?.isClassLoadable(fqdn: String): Boolean {
            // With a null receiver the logger is null, so a failed lookup is not logged.
            return loadClass(fqdn, this?.logger) != null
        }


        @JvmStatic
        fun loadClass(fqdn: String, logger: ILogger?): Class<*>? {
            try {
                // Class.forName also initializes the class, so errors thrown by its static
                // initializers reach the catch blocks below.
                return Class.forName(fqdn)
            } catch (e: ClassNotFoundException) {
                logger?.h(SentryLevel.DEBUG, "Class not available:".plus(fqdn), e)
            } catch (e: UnsatisfiedLinkError) {
                logger?.h(SentryLevel.ERROR, "Failed to load (UnsatisfiedLinkError) ".plus(fqdn), e)
            } catch (e: Throwable) {
                // Any other Throwable is logged at ERROR and also turned into a null return, so
                // callers cannot tell the failure causes apart.
                logger?.h(SentryLevel.ERROR, "Failed to initialize ".plus(fqdn), e)
            }
            return null
        }
    }
}
