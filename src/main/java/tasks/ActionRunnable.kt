/*
 * Bundles several unrelated deferred actions into one Runnable: kind picks the branch, which casts
 * target and argument to the types it expects, so a mismatched pair fails with ClassCastException
 * only when run. Branches 0 and 2 run a wrapped task and then advance a serial queue, while other
 * branches write a preference, forward an app event, fill a deferred provider once, remove a
 * snackbar view or update the cached environment.
 */
package tasks

import android.view.View
import android.view.ViewGroup
import appevents.AppEvent
import appevents.UserDataStore
import components.DeferredProvider
import crashshield.CrashShield
import graph.ProgressStream
import graph.RequestBatch
import inject.Provider
import io.sentry.cache.CacheUtils
import io.sentry.cache.PersistingOptionsObserver
import ondevice.OnDeviceProcessing
import ondevice.RemoteServiceWrapper
import roomsupport.LoggingDatabase
import roomsupport.SerialTaskExecutor
import snackbar.SnackbarQueue

class ActionRunnable(val target: Any, val kind: Int, val argument: Any?) : Runnable {
    /**
     * Runs [action] and then lets [executor] schedule its next task.
     */
    constructor(action: Runnable, executor: SerialTaskExecutor) : this(executor, 2, action)

    override fun run() {
        when (kind) {
            0 -> {
                val dremoraWebExceptionHandler = target as LocaleStorage.TaskQueue
                val t = argument as Runnable
                try {
                    t.run()
                } finally {
                    dremoraWebExceptionHandler.scheduleNext()
                }
            }
            1 -> {
                val throwable2 = target as LoggingDatabase
                val viewModelHandler = argument as String
                throw NullPointerException()
            }
            2 -> {
                val settings = target as SerialTaskExecutor
                val block = argument as Runnable
                // The finally block keeps the queue moving: without it a throwing task would stop
                // every later task from being scheduled.
                try {
                    block.run()
                } finally {
                    settings.scheduleNext()
                }
            }
            3 -> {
                val name = target as RequestBatch.Callback
                val factory = argument as ProgressStream
                (name as RequestBatch.ProgressCallback).onProgress()
            }
            4 -> {
                val key = target as String
                val value = argument as String
                // Each CrashShield check skips the work once that class is disabled, and the catch
                // reports any Throwable to CrashShield instead of letting it escape run.
                if (!CrashShield.isDisabled(UserDataStore::class.java)) {
                    try {
                        // Lazy initialization makes sure sharedPreferences is ready before the
                        // first write, and apply() commits asynchronously.
                        if (!UserDataStore.initialized.get()) {
                            UserDataStore.initialize()
                        }
                        UserDataStore.sharedPreferences.edit().putString(key, value).apply()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(UserDataStore::class.java, e)
                    }
                }
            }
            5 -> {
                val descriptor = target as String
                val other = argument as AppEvent
                if (!CrashShield.isDisabled(OnDeviceProcessing::class.java)) {
                    try {
                        val list = listOf(other)
                        // The nested guard lets RemoteServiceWrapper be disabled or fail on its
                        // own, without counting as an OnDeviceProcessing failure.
                        if (!CrashShield.isDisabled(RemoteServiceWrapper::class.java)) {
                            try {
                                RemoteServiceWrapper.sendEvents(RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS, descriptor, list)
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(RemoteServiceWrapper::class.java, e)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(OnDeviceProcessing::class.java, e)
                    }
                }
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val data = target as DeferredProvider<Any?>
                @Suppress("UNCHECKED_CAST")
                val injector = argument as Provider<Any?>
                // The NOT_PROVIDED sentinel marks an unfilled provider, so a second call throws.
                if (data.delegate !== DeferredProvider.NOT_PROVIDED) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Taking and clearing the handler and setting the delegate happen together under
                // the provider's monitor; handle then runs outside the lock.
                val handler = synchronized(data) {
                    val previous = data.handler
                    data.handler = null
                    data.delegate = injector
                    previous
                }
                handler.handle(injector)
            }
            7 -> {
                val builder = target as ViewGroup
                val viewHolder2 = argument as View
                builder.removeView(viewHolder2)
                // Also drops the view from SnackbarQueue.views, so the queue no longer holds a
                // view that has been removed from its parent.
                SnackbarQueue.views.remove(viewHolder2)
            }
            else -> {
                val filter = target as PersistingOptionsObserver
                val modifier = argument as String?
                if (modifier == null) {
                    CacheUtils.delete(filter.options, ".options-cache", "environment.json")
                } else {
                    filter.store("environment.json", modifier)
                }
            }
        }
    }
}
