// Stand-in for Firebase Performance's Trace (firebase-perf is not served by Maven): start/stop
// measure the time of a named trace and log it; nothing leaves the device.
package com.google.firebase.perf.metrics

import android.os.SystemClock
import timber.log.Timber

class Trace(private val name: String) {
    private var startedAt = 0L

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        Timber.d("trace %s: %d ms", name, SystemClock.elapsedRealtime() - startedAt)
    }
}
