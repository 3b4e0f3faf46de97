/*
 * Dispatches one of several deferred jobs picked by kind, casting target to what that branch
 * needs. Kind 0 syncs app locales with the platform once on API 33 and above, kind 1 resets Room
 * invalidation tracking, kinds 3 to 5 forward to a single method, kind 6 records a layout's
 * height, and the fallback detaches frame-metrics listeners.
 */
package tasks

import android.content.ComponentName
import android.content.Context
import android.os.Build
import androidx.room.InvalidationTracker
import androidx.work.impl.background.systemalarm.SystemAlarmDispatcher
import dialog.DialogController
import installations.InstallationsClient
import io.sentry.android.core.ActivityFramesTracker
import localelist.AppLocales
import localelist.PlatformLocales
import localelist.SdkLevel
import roomsupport.LoggingStatement
import widget.MeasuringLayout
import java.util.Arrays

class DispatchRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val context = target as Context
                // Below API 33 the platform has no per-app locale service, so only the checked
                // flag is set.
                if (Build.VERSION.SDK_INT >= 33) {
                    val componentName = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    // The enabled state of the metadata holder component serves as a persisted
                    // marker: once it is enabled, the sync is not repeated on later runs.
                    if (context.packageManager.getComponentEnabledSetting(componentName) != android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        // If no live delegate yields a locale service the result is EMPTY; the
                        // else branch falls back to requestedAppLocales.
                        var storedApplicationLocales = if (SdkLevel.isAtLeast33()) {
                            // Use the locale service of the first live delegate that has a context.
                            var localeManager: Any? = null
                            for (reference in CompatDelegate.activityDelegates) {
                                val lockOwner = reference.get() ?: continue
                                val context2 = lockOwner.contextForDelegate()
                                if (context2 != null) {
                                    localeManager = context2.getSystemService("locale")
                                    break
                                }
                            }
                            if (localeManager != null) {
                                val resultLocales = CompatDelegate.LocaleManagerCalls.getApplicationLocales(localeManager)
                                AppLocales(PlatformLocales(resultLocales))
                            } else {
                                AppLocales.EMPTY
                            }
                        } else {
                            CompatDelegate.requestedAppLocales ?: AppLocales.EMPTY
                        }
                        // Only when the platform holds no app locales are the ones saved by
                        // LocaleStorage pushed to it, so a choice already made on the platform
                        // wins.
                        if (storedApplicationLocales.locales.isEmpty()) {
                            val appLocales = LocaleStorage.readLocales(context)
                            val localeManager2 = context.getSystemService("locale")
                            if (localeManager2 != null) {
                                CompatDelegate.LocaleManagerCalls.setApplicationLocales(localeManager2, CompatDelegate.LocaleListCalls.forLanguageTags(appLocales))
                            }
                        }
                        // DONT_KILL_APP keeps the process running while the component state
                        // changes.
                        context.packageManager.setComponentEnabledSetting(componentName, android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED, android.content.pm.PackageManager.DONT_KILL_APP)
                    }
                }
                // This flag is set on every path, including below API 33, so callers see the check
                // as done.
                CompatDelegate.frameworkSyncChecked = true
            }
            1 -> {
                val databaseWriteLock = target as InvalidationTracker
                // Lock order is trackerLock first, then the table tracker; clearing triggerStates
                // and setting needsSync marks the tracker for a fresh sync.
                synchronized(databaseWriteLock.trackerLock) {
                    databaseWriteLock.initialized = false
                    val tableTracker = databaseWriteLock.observedTableTracker
                    synchronized(tableTracker) {
                        Arrays.fill(tableTracker.triggerStates, false)
                        tableTracker.needsSync = true
                    }
                    // Closes the cleanup statement if one was prepared, after the tracker state
                    // has been reset.
                    databaseWriteLock.cleanupStatement?.close()
                    Unit
                }
            }
            2 -> {
                val statement = target as LoggingStatement
                throw NullPointerException()
            }
            3 -> {
                val force = target as SystemAlarmDispatcher
                SystemAlarmDispatcher.dequeueAndCheckForCompletion(force)
                Unit
            }
            4 -> {
                val snapHelper = target as DialogController
                snapHelper.update()
                Unit
            }
            5 -> {
                val textView = target as InstallationsClient
                textView.refresh(false)
                Unit
            }
            6 -> {
                val layout = target as MeasuringLayout
                // Records the height at the moment the runnable runs, not at the moment it was
                // posted.
                layout.lastHeight = layout.height
            }
            else -> {
                val options = target as ActivityFramesTracker
                val sentryFrameMetricsCollector = options.frameMetricsAggregator
                val impl = sentryFrameMetricsCollector.mInstance
                val activities = impl.mActivities
                // Detach the listener from every activity that is still alive and drop it from the list.
                var index = activities.size
                // Walks from the end so removeAt does not shift the indexes still to be visited;
                // entries whose activity was collected are left in place.
                while (--index >= 0) {
                    val reference = activities[index]
                    val activity = reference.get()
                    if (reference.get() != null) {
                        activity!!.window.removeOnFrameMetricsAvailableListener(impl.mListener)
                        activities.removeAt(index)
                    }
                }
            }
        }
    }
}
