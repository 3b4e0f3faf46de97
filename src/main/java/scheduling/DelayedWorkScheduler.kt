/*
 * Arms a 90-minute timeout per token that asks the launcher to stop that token's work, and lets
 * callers disarm it. The lock-guarded map links each token to the exact runnable handed to the
 * scheduler, so cancel can pass that same instance back.
 */
package scheduling

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import work.RunnableScheduler
import workimpl.DefaultRunnableScheduler
import workimpl.StartStopToken
import workimpl.WorkLauncher
import workimpl.WorkLauncherImpl

/**
 * Keeps one timeout runnable per token, scheduled after a fixed delay and cancelled on request.
 */
class DelayedWorkScheduler(
    runnableScheduler: DefaultRunnableScheduler,
    launcher: WorkLauncherImpl,
) {
    val runnableScheduler: RunnableScheduler = runnableScheduler
    val launcher: WorkLauncher = launcher

    // timeout after 90 minutes
    val timeoutMillis = TimeUnit.MINUTES.toMillis(90)

    val lock = Any()
    val scheduled = LinkedHashMap<StartStopToken, Runnable>()

    public fun schedule(token: StartStopToken) {
        val job = Runnable { launcher.stopWork(token) }
        synchronized(lock) {
            // Scheduling the same token again replaces the stored runnable, so cancel then reaches
            // only the newest one.
            scheduled.put(token, job)
        }
        runnableScheduler.scheduleWithDelay(job, timeoutMillis)
    }

    public fun cancel(token: StartStopToken) {
        val job = synchronized(lock) {
            scheduled.remove(token)
        }
        if (job != null) {
            runnableScheduler.cancel(job)
        }
    }
}
