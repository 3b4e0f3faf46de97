/*
 * A ServiceFactory whose create assembles a Service from registry lookups, plus a companion of
 * static helpers. The code helpers map integers to integers or booleans and throw
 * NullPointerException on unknown codes. The name helpers map integers to text and return the text
 * "null" on unknown codes. The parsers turn names back into integers and throw
 * IllegalArgumentException on unknown names. None of the helpers keep state, so they can be called
 * in any order.
 */
package app.mapping

import android.content.Context
import android.view.View
import app.domain.grace.AppUtils
import dependency.Dependency
import holder.ContextHolder
import provider.Provider
import registry.ServiceFactory
import registry.ServiceRegistry
import service.Service
import service.ServiceKey
import socket.SocketRepository

class ServiceMapper : ServiceFactory {
    /**
     * Resolves the four dependencies from the registry in argument order. The Dependency entry is
     * unwrapped with get() before being passed, while the key and provider use their own registry
     * lookups.
     */
    override fun create(serviceRegistry: ServiceRegistry): Any {
        return Service(
            serviceRegistry.get(Context::class.java),
            serviceRegistry.get(Dependency::class.java).get(),
            serviceRegistry.getKey(ServiceKey::class.java),
            serviceRegistry.getProvider(Provider::class.java)
        )
    }

    companion object {
        @JvmStatic
        fun mapCode(code: Int): Int {
            // This is not an identity map: 1→1, 2→0, 3→3, 4→2. Any other code throws
            // NullPointerException instead of returning a default.
            return when (code) {
                1 -> 1
                2 -> 0
                3 -> 3
                4 -> 2
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun mapLongCode(code: Int): Long {
            // Shifts each code down by one, so 3 gives 2L; codes outside 1–5 throw
            // NullPointerException.
            return when (code) {
                1 -> 0L
                2 -> 1L
                3 -> 2L
                4 -> 3L
                5 -> 4L
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun isEnabledCode(code: Int): Boolean {
            // Codes 1 and 2 are enabled and 3 and 4 are not; anything else throws.
            return when (code) {
                1 -> true
                2 -> true
                3 -> false
                4 -> false
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun isFlagCode(code: Int): Boolean {
            // Codes 1 and 3 give true, and codes 2 and 4 give false; anything else throws.
            return when (code) {
                1 -> true
                2 -> false
                3 -> true
                4 -> false
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun illegalState(repositoryName: String, repository: SocketRepository, holderName: String, holder: ContextHolder, message: String): IllegalStateException {
            return IllegalStateException(message)
        }

        @JvmStatic
        fun buildString(prefix: String, value: Int, suffix: String): String {
            // Concatenates with no separator, so ("id=", 7, ";") gives "id=7;".
            return "$prefix$value$suffix"
        }

        @JvmStatic
        fun appendLong(prefix: String, value: Long): String {
            return "$prefix$value"
        }

        @JvmStatic
        fun joinStrings(first: String, second: String, third: String): String {
            return first + second + third
        }

        @JvmStatic
        fun appendToBuilder(prefix: String, value: Int, suffix: String): StringBuilder {
            // Returns the builder itself rather than a String, so callers can keep appending to
            // it.
            return StringBuilder(prefix).append(value).append(suffix)
        }

        @JvmStatic
        fun newBuilder(first: String, second: String): StringBuilder {
            return StringBuilder().append(first).append(second)
        }

        @JvmStatic
        fun doNothing() {
        }

        @JvmStatic
        fun applyLocale(view: View, expression: String) {
            AppUtils.vibrate(view.getContext())
        }

        @JvmStatic
        fun logLevelName(level: Int): String {
            // Accepts only levels 1 to 7; any other value throws NullPointerException.
            return when (level) {
                1 -> "NONE"
                2 -> "FATAL"
                3 -> "ERROR"
                4 -> "WARN"
                5 -> "INFO"
                6 -> "DEBUG"
                7 -> "VERBOSE"
                else -> throw NullPointerException()
            }
        }

        // Unknown codes yield the text "null" rather than a null reference.
        @JvmStatic
        fun positionName(position: Int): String {
            return when (position) {
                1 -> "TOP_BANNER"
                2 -> "BOTTOM_BANNER"
                3 -> "CENTER_MODAL"
                4 -> "FULL_SCREEN"
                else -> "null"
            }
        }

        @JvmStatic
        fun resultName(result: Int): String {
            // Unlike the code tables above, this method, jsonTokenName and messageTypeName never
            // throw; their fallback matches positionName's.
            return when (result) {
                1 -> "OK"
                2 -> "TRANSIENT_ERROR"
                3 -> "FATAL_ERROR"
                4 -> "INVALID_PAYLOAD"
                else -> "null"
            }
        }

        @JvmStatic
        fun jsonTokenName(token: Int): String {
            // Token codes 1 to 12 map in sequence to the twelve token names.
            return when (token) {
                1 -> "BEGIN_ARRAY"
                2 -> "END_ARRAY"
                3 -> "BEGIN_OBJECT"
                4 -> "END_OBJECT"
                5 -> "NAME"
                6 -> "STRING"
                7 -> "NUMBER"
                8 -> "LONG"
                9 -> "BOOLEAN"
                10 -> "NULL"
                11 -> "END_DOCUMENT"
                12 -> "ANY"
                else -> "null"
            }
        }

        @JvmStatic
        fun messageTypeName(type: Int): String {
            return when (type) {
                1 -> "EVENT"
                2 -> "FLUSH"
                else -> "null"
            }
        }

        @JvmStatic
        fun parseErrorLevel(name: String?): Int {
            // The null check runs before matching, so a null name fails with NullPointerException
            // while an unknown name fails with IllegalArgumentException.
            if (name == null) {
                throw NullPointerException("Name is null")
            }
            return when {
                // Matching is exact and case-sensitive, so "q" is rejected while "Q" gives 3.
                name.equals("L") -> 1
                name.equals("M") -> 2
                name.equals("Q") -> 3
                name.equals("H") -> 4
                else -> throw IllegalArgumentException("No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.$name")
            }
        }

        @JvmStatic
        fun parsePosition(name: String?): Int {
            if (name == null) {
                throw NullPointerException("Name is null")
            }
            return when {
                // This reverses positionName for codes 1–4, so parsePosition(positionName(3))
                // returns 3. The "null" text that positionName gives for other codes is rejected
                // here.
                name.equals("TOP_BANNER") -> 1
                name.equals("BOTTOM_BANNER") -> 2
                name.equals("CENTER_MODAL") -> 3
                name.equals("FULL_SCREEN") -> 4
                else -> throw IllegalArgumentException("No enum constant com.onesignal.WebViewManager.Position.$name")
            }
        }
    }
}
