/*
 * Checks ActivityManager for processes in error state. When this app's own uid is marked
 * NOT_RESPONDING, it captures the main thread's stack as a JSON string and saves it as an
 * AnrReport. lastStackTrace holds the last saved trace, so repeated checks during the same hang do
 * not save it twice.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.anr.report.AnrReport
import app.guard.ReflectionGuard
import app.reflect.ScheduledTask
import kotlin.jvm.internal.j_2
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrWatchdog {

    val uid = Process.myUid()

    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    var lastStackTrace = ""

    val worker = ScheduledTask(3)

    fun checkAnrState(activityManager: ActivityManager) {
        if (!ReflectionGuard.isDisabled(this::class.java)) {
            try {
                // A null list means no process is in an error state, so the check ends here.
                val processes = activityManager.processesInErrorState ?: return
                for (processInfo in processes) {
                    if (processInfo.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && processInfo.uid == uid) {
                        val thread = Looper.getMainLooper().thread

                        val stackTrace = thread.stackTrace
                        val stackTraceString =
                            JSONArray().apply { stackTrace.forEach { put(it.toString()) } }.toString()
                        // Skips the entry when the trace equals the last saved one or j_2.p
                        // returns false for the thread.
                        if (stackTraceString == lastStackTrace || !j_2.p(thread)) {
                            continue
                        }

                        // Set before saving, so a save that throws still suppresses this same
                        // trace on the next check.
                        lastStackTrace = stackTraceString
                        AnrReport(processInfo.shortMsg, stackTraceString).save()
                    }
                }
            } catch (e: Throwable) {
                ReflectionGuard.handleThrowable(this::class.java, e)
            }
        }
    }
}
