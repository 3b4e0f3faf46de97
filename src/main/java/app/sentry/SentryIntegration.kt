/*
 * Gathers unrelated single-method callbacks into one class with no fields: an uptime clock,
 * device-type detection, reading one long from a cursor, scheduling a model task after a feature
 * check, JSON parsing and handling of a stored event. The companion holds static helpers for
 * naming message types, combining hashes, building a checked query, copying maps and sending
 * events. No method reads state set by another.
 */
package app.sentry

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Build
import android.os.SystemClock
import android.util.JsonReader
import app.graphql.ArgumentQuery
import crashguard.ReflectionGuard
import eventstore.EventStore
import events.TrackedEvent
import graphqlapi.Optional
import io.sentry.l1_2
import io.sentry.m1_2
import io.sentry.protocol.q_2
import io.sentry.transport.d_2
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import kotlin.jvm.internal.k_2
import ml.ModelPredictor
import mltasks.TaskRunnable
import platform.PlatformInfo
import reportjson.ReportJsonTransform
import sdk.SdkSettings
import sdkinternal.FeatureChecker
import sink.EventSink
import transform.Transforms

class SentryIntegration :
    Transforms.Function, FeatureChecker.Callback, EventStore.Function<Cursor, Long>, PlatformInfo.Extractor,
    ReportJsonTransform.ObjectParser, d_2, m1_2 {
    override fun h(): Long {
        // Uptime in milliseconds since boot; it stops during deep sleep and ignores wall-clock
        // changes.
        return SystemClock.uptimeMillis()
    }

    override fun getDeviceType(context: Context): String {
        val sdkVersion: Int = Build.VERSION.SDK_INT
        val pm: PackageManager = context.getPackageManager()
        // Features are checked in the order TV, watch, automotive, embedded, so the first match
        // wins; embedded is checked only on API 26 and later, and no match gives an empty string.
        return if (pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION)) "tv" else if (pm.hasSystemFeature(
                PackageManager.FEATURE_WATCH
            )
        ) "watch" else if (pm.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)
        ) "auto" else if ((sdkVersion >= Build.VERSION_CODES.O
                    && pm.hasSystemFeature(PackageManager.FEATURE_EMBEDDED))
        ) "embedded" else ""
    }

    override fun apply(cursor: Cursor): Long {
        // Advances the cursor one row and returns its first column; an empty cursor gives 0, the
        // same as a stored zero.
        return if (cursor.moveToNext()) cursor.getLong(0) else 0L
    }

    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            if (!ReflectionGuard.isDisabled(ModelPredictor::class.java)) {
                try {
                    val task = TaskRunnable(1)
                    // Failures to schedule the task are ignored.
                    try {
                        SdkSettings.getExecutor().execute(task)
                    } catch (e: Exception) {
                    }
                } catch (e: Throwable) {
                    // Only throwables from creating the task reach the guard, since executor
                    // errors are swallowed above.
                    ReflectionGuard.handleThrowable(ModelPredictor::class.java, e)
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun parseJson(jsonReader: JsonReader): Any {
        val parsed: Any = ReportJsonTransform.parseObject(jsonReader)
        return parsed
    }

    override fun e(storedEvent: l1_2) {
        // Reads of storedEvent.r happen while holding the lock on storedEvent.o; r!! throws if r
        // is null.
        synchronized(storedEvent.o) {
            val eventTOScope =
                androidx.biometric.m_2(13, storedEvent)
            eventTOScope.b(storedEvent.r)
            storedEvent.r!!
            val scope: q_2? = storedEvent.r!!.a
            storedEvent.r!!.e?.let {
                io.sentry.c_2.e
            }
        }
    }

    companion object {
        @JvmStatic
        fun toTypeName(type: Int): String {
            // Unknown types return the text "null", not a null reference.
            when (type) {
                1 -> return "IAM"
                2 -> return "NOTIFICATION"
                else -> return "null"
            }
        }

        @JvmStatic
        fun toSourceName(type: Int): String {
            when (type) {
                1 -> return "iam"
                2 -> return "notification"
                else -> {
                    // Unlike toTypeName, an unknown type throws instead of returning a fallback.
                    throw NullPointerException()
                }
            }
        }

        @JvmStatic
        fun combineHash(value: Optional<*>, offset: Int, multiplier: Int): Int {
            // Example: hashCode 5, offset 3 and multiplier 7 give (5 + 3) * 7 = 56; large values
            // wrap on Int overflow.
            return (value.hashCode() + offset) * multiplier
        }

        @JvmStatic
        fun checkedQuery(paramName: String, value: String?, argument: String): ArgumentQuery {
            // Rejects a null value under the given parameter name.
            k_2.f(paramName, value)
            // Only argument reaches the query; value is used solely for the null check.
            return ArgumentQuery(argument)
        }

        @JvmStatic
        fun <K, V> immutableCopy(map: HashMap<K, V>): Map<K, V> {
            // The map is copied before wrapping, so later changes to the caller's map do not show
            // through.
            return Collections.unmodifiableMap(HashMap(map))
        }

        @JvmStatic
        fun dispatchEvent(sentryEvent: TrackedEvent, sentry: EventSink, pending: EventSink) {
            // The event is submitted before pending is flushed.
            sentry.submit(sentryEvent.payload())
            EventSinks.flush(pending)
        }
    }

}
