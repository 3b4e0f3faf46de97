// Stand-in for Firebase Performance (com.google.firebase:firebase-perf, not served by Maven):
// the one member the app calls, startTrace, giving a trace that measures locally and sends nothing.
package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

object FirebasePerformance {
    @JvmStatic
    fun startTrace(traceName: String): Trace = Trace(traceName).apply { start() }
}
